package cast.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VideoInfoCreator implements Parcelable.Creator<VideoInfo> {

    @Override
    public final VideoInfo createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int width = 0;
        int height = 0;
        int depth = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0004':
                    depth = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VideoInfo(width, height, depth);
    }

    @Override
    public final VideoInfo[] newArray(int size) {
        return new VideoInfo[size];
    }
}
