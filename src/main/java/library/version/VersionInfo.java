/*
 * Returns BuildInfo.VERSION as text, or null when BuildInfo cannot be loaded at runtime.
 */
package library.version;

import runtime.BuildInfo;

public abstract class VersionInfo {
    public static String getVersion() {
        try {
            return BuildInfo.VERSION.toString();
        } catch (NoClassDefFoundError ignored) {
        }
        return null;
    }
}
