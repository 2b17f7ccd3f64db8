/*
 * Converts a binder into a MuteThisAdListener. Null stays null, a local object registered under
 * the IMuteThisAdListener descriptor is returned as is, and anything else is wrapped in
 * MuteThisAdListenerProxy so calls go over the binder.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.wi;

public abstract class MuteThisAdListenerStub extends wi implements MuteThisAdListener {

    public static MuteThisAdListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
        if (queryLocalInterface instanceof MuteThisAdListener) {
            return (MuteThisAdListener) queryLocalInterface;
        }
        return new MuteThisAdListenerProxy(iBinder);
    }

    protected MuteThisAdListenerStub() {
        super(null);
    }
}
