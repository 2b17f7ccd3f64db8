/*
 * Client side of IMuteThisAdReason: getDescription uses code 1 and getId code 2, each reading one
 * string from the reply.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.vi;

public final class MuteThisAdReasonProxy extends vi implements MuteThisAdReasonService {

    MuteThisAdReasonProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override // app.ads.MuteThisAdReasonService
    public final String getDescription() {
        Parcel reply = G0(1, x0());
        // The string is read before recycle, because a recycled Parcel goes back to the pool and
        // may be reused.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override // app.ads.MuteThisAdReasonService
    public final String getId() {
        Parcel reply = G0(2, x0());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
