/*
 * Receiving side of IAdLoadCallback. Code 1 calls onAdLoaded, and code 2 reads a zze through
 * zze.CREATOR and calls onAdFailedToLoad. Other codes return false without touching reply, while
 * handled ones write a no-exception status and return true.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.wi;
import com.google.android.gms.internal.ads.xi;

public abstract class AdLoadCallbackStub extends wi implements AdLoadCallback {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override // com.google.android.gms.internal.ads.wi
    protected final boolean o6(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            onAdLoaded();
        } else if (code != 2) {
            return false;
        } else {
            zze error = (zze) xi.a(data, zze.CREATOR);
            xi.c(data);
            onAdFailedToLoad(error);
        }
        reply.writeNoException();
        return true;
    }
}
