package cast.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import cast.mediacontrol.b_2;

public final class MediaLoadOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long playPosition = 0L;
        String customData = null;
        long mediaStatusRequestId = 0L;
        boolean markActive = false;
        String[] activeTrackIds = null;
        boolean markPaused = false;
        boolean markFinished = false;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    playPosition = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0003':
                    customData = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    mediaStatusRequestId = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0005':
                    markActive = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\u0006':
                    activeTrackIds = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case '\u0007':
                    markPaused = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\b':
                    markFinished = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new b_2(playPosition, customData, mediaStatusRequestId, markActive, activeTrackIds, markPaused, markFinished);
    }

    @Override
    public final Object[] newArray(int size) {
        return new b_2[size];
    }
}
