/*
 * Dispatches IAdLoader transactions to an AdLoader that a subclass implements, writing a
 * no-exception status into reply before any result.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.wi;
import com.google.android.gms.internal.ads.xi;

public abstract class AdLoaderStub extends wi implements AdLoader {

    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override // com.google.android.gms.internal.ads.wi
    protected final boolean o6(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        zzl request = (zzl) xi.a(data, zzl.CREATOR);
                        // For code 5 the int follows the zzl in data, so the request has to be
                        // read first.
                        int readInt = data.readInt();
                        xi.c(data);
                        loadAds(request, readInt);
                        reply.writeNoException();
                    } else {
                        String name = getResponseAdapterClassName();
                        reply.writeNoException();
                        reply.writeString(name);
                    }
                } else {
                    boolean loading = isLoading();
                    reply.writeNoException();
                    int typeMarker = xi.b;
                    reply.writeInt(loading ? 1 : 0);
                }
            } else {
                String name = getMediationAdapterClassName();
                reply.writeNoException();
                reply.writeString(name);
            }
        } else {
            zzl request = (zzl) xi.a(data, zzl.CREATOR);
            xi.c(data);
            loadAd(request);
            reply.writeNoException();
        }
        return true;
    }
}
