package cast.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class Vector3PairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Vector3 start = null;
        Vector3 finish = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    start = SafeParcelReader.createParcelable(parcel, header, Vector3.CREATOR);
                    break;
                case '\u0003':
                    finish = SafeParcelReader.createParcelable(parcel, header, Vector3.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Vector3Pair(start, finish);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Vector3Pair[size];
    }
}
