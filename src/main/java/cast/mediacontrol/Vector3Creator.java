package cast.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class Vector3Creator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float x = 0.0F;
        float y = 0.0F;
        float z = 0.0F;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    x = SafeParcelReader.readFloat(parcel, header);
                    break;
                case '\u0003':
                    y = SafeParcelReader.readFloat(parcel, header);
                    break;
                case '\u0004':
                    z = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Vector3(x, y, z);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Vector3[size];
    }
}
