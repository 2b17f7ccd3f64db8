/*
 * Two callbacks for the end of an ad load: success, or failure carrying a zze.
 */
package app.ads;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdLoadCallback extends IInterface {
    void onAdFailedToLoad(zze error);

    void onAdLoaded();
}
