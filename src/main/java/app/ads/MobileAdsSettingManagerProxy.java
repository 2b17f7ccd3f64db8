/*
 * Wraps a binder under the IMobileAdsSettingManagerCreator descriptor, and only code in this
 * package can construct it.
 */
package app.ads;

import android.os.IBinder;

import com.google.android.gms.internal.ads.vi;

public final class MobileAdsSettingManagerProxy extends vi {
    MobileAdsSettingManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    }
}
