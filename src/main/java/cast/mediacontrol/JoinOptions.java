/*
 * A parcelable value that holds one connection type, written to a SafeParcel as field 2. Equality,
 * hashing and the text form all depend on that single int.
 */
package cast.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class JoinOptions extends AbstractSafeParcelable {

    /**
     * 0 prints as STRONG and 2 as INVISIBLE; any other value prints as UNKNOWN.
     */
    public final int connectionType;

    @Override
    public final int hashCode() {
        // Hashes the same single field that equals compares, so equal options always hash alike.
        return Arrays.hashCode(new Object[]{this.connectionType});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 2 is the key a reader must use to find this value again.
        SafeParcelWriter.writeInt(parcel, 2, connectionType);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public JoinOptions(int connectionType) {
        this.connectionType = connectionType;
    }

    public JoinOptions() {
        // The no-argument form gives type 0, which toString reports as STRONG.
        this.connectionType = 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof JoinOptions)) {
            return false;
        } else {
            JoinOptions opts = (JoinOptions) other;
            return this.connectionType == opts.connectionType;
        }
    }

    @Override
    public final String toString() {
        String type;
        // For example, a connection type of 1 matches no case and is shown as
        // joinOptions(connectionType=UNKNOWN).
        switch (connectionType) {
            case 0:
                type = "STRONG";
                break;
            case 2:
                type = "INVISIBLE";
                break;
            default:
                type = "UNKNOWN";
                break;
        }

        return String.format("joinOptions(connectionType=%s)", type);
    }

    /**
     * Android uses this factory to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<JoinOptions> CREATOR = new JoinOptionsCreator();
}
