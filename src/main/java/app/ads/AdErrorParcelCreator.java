/*
 * Reads a zzs from a safe-parcel stream with four fields: 1 version code, 2 int error code, 3
 * string message and 4 long timestamp. Absent fields keep 0 or null, and the constructor takes
 * them in id order.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzs;

import safeparcel.SafeParcelReader;

public final class AdErrorParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String message = null;
        long timestamp = 0;
        int versionCode = 0;
        int errorCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // The nested checks act as a switch on field id. Any id other than 1 to 4 is skipped
            // by its header's size, so the fields after it still line up.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            timestamp = SafeParcelReader.readLong(parcel, header);
                        }
                    } else {
                        message = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    errorCode = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // The read position is checked against the end offset from the object header only after
        // every field has been consumed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzs(versionCode, errorCode, message, timestamp);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzs[size];
    }
}
