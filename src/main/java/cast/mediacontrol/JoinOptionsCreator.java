package cast.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class JoinOptionsCreator implements Parcelable.Creator<JoinOptions> {

    @Override
    public final JoinOptions createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int connectionType = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    connectionType = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new JoinOptions(connectionType);
    }

    @Override
    public final JoinOptions[] newArray(int size) {
        return new JoinOptions[size];
    }
}
