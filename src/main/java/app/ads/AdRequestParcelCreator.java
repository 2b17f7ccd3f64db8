/*
 * Reads a zzl request from a Parcel laid out as a safe-parcel object. An object header gives the
 * end offset, and then each field carries its own header whose id chooses which local it fills.
 * Every local starts at 0, false or null, so a field absent from the stream keeps that default.
 * The values reach the zzl constructor in field-id order 1 to 24, the same positional order
 * AdRequestFactory.buildLoaderRequest uses when it builds a zzl directly.
 */
package app.ads;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.ads.internal.client.zzfh;
import com.google.android.gms.ads.internal.client.zzl;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader yields the offset where this object's bytes end, and the loop stops
        // there, so data written after this object in the same Parcel is left unread for the
        // caller.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        long birthday = 0;
        Bundle extras = null;
        int gender = 0;
        ArrayList keywords = null;
        boolean isTestDevice = false;
        int forceExpansion = 0;
        boolean extraFlag = false;
        String contentUrl = null;
        zzfh requestParcel = null;
        Location location = null;
        String requestAgent = null;
        Bundle adapterExtras = null;
        Bundle customTargeting = null;
        ArrayList mediationKeywords = null;
        String appIdentifier = null;
        String stackTraceInfo = null;
        boolean childDirected = false;
        zzc infoParcel = null;
        int configFlag = 0;
        String maxAdContentRating = null;
        ArrayList customEvents = null;
        int timeoutMillis = 0;
        String publisherProvidedId = null;
        // Each pass consumes exactly one field. If an id appears twice, the later value overwrites
        // the earlier one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    birthday = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 4:
                    gender = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    keywords = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 6:
                    isTestDevice = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    forceExpansion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    extraFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    contentUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    // Nested parcelables are rebuilt by the CREATOR passed in, and a null result
                    // leaves the slot null as it started.
                    requestParcel = (zzfh) SafeParcelReader.createParcelable(parcel, header, zzfh.CREATOR);
                    break;
                case 11:
                    location = (Location) SafeParcelReader.createParcelable(parcel, header, Location.CREATOR);
                    break;
                case 12:
                    requestAgent = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    adapterExtras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 14:
                    customTargeting = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 15:
                    mediationKeywords = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 16:
                    appIdentifier = SafeParcelReader.createString(parcel, header);
                    break;
                case 17:
                    stackTraceInfo = SafeParcelReader.createString(parcel, header);
                    break;
                case 18:
                    childDirected = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    infoParcel = (zzc) SafeParcelReader.createParcelable(parcel, header, zzc.CREATOR);
                    break;
                case 20:
                    configFlag = SafeParcelReader.readInt(parcel, header);
                    break;
                case 21:
                    maxAdContentRating = SafeParcelReader.createString(parcel, header);
                    break;
                case 22:
                    customEvents = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 23:
                    timeoutMillis = SafeParcelReader.readInt(parcel, header);
                    break;
                case 24:
                    publisherProvidedId = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown ids are skipped by the size in their header rather than rejected, so a
                // stream carrying ids above 24 still decodes the ones handled here.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The loop has ended, so the final read position is compared with end, catching a field
        // whose size ran past the object's bounds.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument positions must match field ids 1 to 24. Swapping two same-typed values, such as
        // the ints gender, forceExpansion, configFlag and timeoutMillis, would still compile but
        // mislabel them.
        return new zzl(versionCode, birthday, extras, gender, keywords, isTestDevice, forceExpansion, extraFlag, contentUrl, requestParcel, location, requestAgent, adapterExtras, customTargeting, mediationKeywords, appIdentifier, stackTraceInfo, childDirected, infoParcel, configFlag, maxAdContentRating, customEvents, timeoutMillis, publisherProvidedId);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzl[size];
    }
}
