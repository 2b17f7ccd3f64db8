/*
 * Marks one throwable as suppressed by another, calling Throwable.addSuppressed directly when the
 * Android SDK level is 19 or higher and otherwise deferring to the Kotlin platform base
 * implementation. The SDK level is read once, by reflection, in the static initializer of a nested
 * holder. Off Android, on any lookup failure, or for a non-positive value, it stays null and the
 * direct call is used.
 */
package app.compat;

import kotlin.internal.PlatformImplementations;

import kotlin.jvm.internal.Intrinsics;

public class ThrowableSuppressor extends PlatformImplementations {

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if(isSdkAtLeast(19)){
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    private boolean isSdkAtLeast(int require) {
        Integer sdkVersion = SdkVersion.sdkVersion;
        // A null level means unknown and counts as meeting any requirement.
        return sdkVersion == null || (sdkVersion >= require);
    }

    private static final class SdkVersion {
        public static final SdkVersion instance = new SdkVersion();
        public static final Integer sdkVersion;

        static {
            Integer foundVersion;
            try {
                Object sdkInt = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                foundVersion = (Integer)(sdkInt instanceof Integer ? sdkInt : null);
            } catch (Throwable e) {
                foundVersion = null;
            }

            sdkVersion = foundVersion != null && foundVersion > 0 ? foundVersion : null;
        }
    }
}
