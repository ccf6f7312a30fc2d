// Stand-in for the Cast SDK's parcelable nested in a MediaInfo (shrunk name q); it carries no field
// the app reads, so it writes none and skips whatever a parcel holds for it.
package cast.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class q extends AbstractSafeParcelable {
    public static final Parcelable.Creator<q> CREATOR = new Parcelable.Creator<q>() {
        @Override
        public q createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new q();
        }

        @Override
        public q[] newArray(int size) {
            return new q[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
