/*
 * Forwards onMuteThisAd across a binder as IMuteThisAdListener code 1.
 * MuteThisAdListenerStub.asInterface creates it when the listener is not local.
 */
package app.ads;

import android.os.IBinder;

import com.google.android.gms.internal.ads.vi;

public final class MuteThisAdListenerProxy extends vi implements MuteThisAdListener {
    MuteThisAdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");

    }

    @Override // app.ads.MuteThisAdListener
    public final void onMuteThisAd() {
        K0(1, x0());
    }
}
