/*
 * Chooses the Client implementation at runtime: ModernClient when VersionCheck.isAtLeast(9) holds,
 * otherwise LegacyClient.
 */
package platform;

import clientapi.Client;

import legacyclient.LegacyClient;

import modernclient.ModernClient;

import versioncheck.VersionCheck;

public abstract class ClientFactory {
    public static Client create() {
        return VersionCheck.isAtLeast(9) ? new ModernClient() : new LegacyClient();
    }
}
