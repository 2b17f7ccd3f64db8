/*
 * Returns KotlinVersion.CURRENT as text, or null when KotlinVersion cannot be loaded at runtime.
 */
package library.version;

import kotlin.KotlinVersion;

public abstract class VersionInfo {
    public static String getVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError ignored) {
        }
        return null;
    }
}
