package cast.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import cast.mediacontrol.a_2;
import cast.mediacontrol.q;

public final class MediaInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String contentId = null;
        String contentType = null;
        long streamType = 0L;
        String contentUrl = null;
        String appId = null;
        String tracks = null;
        String customData = null;
        String duration = null;
        String userId = null;
        q queueData = null;
        long entitlement = 0L;
        String atvEntitlement = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    contentId = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    contentType = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    streamType = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0005':
                    contentUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    appId = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0007':
                    tracks = SafeParcelReader.createString(parcel, header);
                    break;
                case '\b':
                    customData = SafeParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    duration = SafeParcelReader.createString(parcel, header);
                    break;
                case '\n':
                    userId = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u000b':
                    entitlement = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\f':
                    atvEntitlement = SafeParcelReader.createString(parcel, header);
                    break;
                case '\r':
                    queueData = SafeParcelReader.createParcelable(parcel, header, q.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new a_2(contentId, contentType, streamType, contentUrl, appId, tracks, customData, duration, userId, entitlement, atvEntitlement, queueData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2[size];
    }
}
