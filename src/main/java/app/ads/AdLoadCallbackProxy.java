/*
 * Sends IAdLoadCallback calls across a binder. Codes 1 and 2 are the ones AdLoadCallbackStub maps
 * to onAdLoaded and onAdFailedToLoad.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.vi;
import com.google.android.gms.internal.ads.xi;

public final class AdLoadCallbackProxy extends vi implements AdLoadCallback {

    AdLoadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override // app.ads.AdLoadCallback
    public final void onAdLoaded() {
        K0(1, x0());
    }

    @Override // app.ads.AdLoadCallback
    public final void onAdFailedToLoad(zze error) {
        Parcel data = x0();
        // Code 2 carries the error, which the receiving stub reads back with zze.CREATOR.
        xi.d(data, error);
        K0(2, data);
    }
}
