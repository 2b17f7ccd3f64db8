package app.compat;

import app.platform.PlatformCompat;

import collections.KotlinIntrinsics;

public class ThrowableSuppressor extends PlatformCompat {

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        KotlinIntrinsics.checkParameterNotNull(cause, "cause");
        KotlinIntrinsics.checkParameterNotNull(exception, "exception");
        if(isSdkAtLeast(19)){
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    private boolean isSdkAtLeast(int require) {
        Integer sdkVersion = SdkVersion.sdkVersion;
        return sdkVersion == null || (sdkVersion >= require);
    }

    private static final class SdkVersion {
        public static final SdkVersion instance = new SdkVersion();
        public static final Integer sdkVersion;

        static {
            Integer foundVersion;
            try {
                Object sdkInt = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object)null);
                foundVersion = (Integer)(sdkInt instanceof Integer ? sdkInt : null);
            } catch (Throwable e) {
                foundVersion = null;
            }

            Integer version = foundVersion;
            sdkVersion = version != null && version > 0 ? version : null;
        }
    }
}
