/*
 * Reads a zzu from a safe-parcel stream with these fields: 1 id string, 2 long timestamp, 3 nested
 * zze, 4 bundle, and strings in fields 5 to 8. Unset fields stay null or 0, unknown ids are
 * skipped by size, and the values reach the zzu constructor in field-id order.
 */
package app.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzu;

import safeparcel.SafeParcelReader;

public final class AdRequestInfoParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String id = null;
        zze error = null;
        Bundle extras = null;
        String name = null;
        String description = null;
        String source = null;
        String label = null;
        long timestamp = 0;
        // The defaults are set before the object header is read, but the end offset is still known
        // before the loop begins, which is all the loop needs.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    // Field 3 is decoded by zze.CREATOR, the creator AdLoadCallbackStub also uses
                    // for load errors. A repeated id 3 replaces the earlier value.
                    error = (zze) SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                    break;
                case 4:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 5:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    source = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The four strings from fields 5 to 8 share a type, so swapping any of them here would
        // compile and silently mislabel them.
        return new zzu(id, timestamp, error, extras, name, description, source, label);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzu[size];
    }
}
