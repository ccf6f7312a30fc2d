/*
 * An immutable parcelable triple of floats, written as SafeParcel fields 2, 3 and 4.
 * Vector3Creator reads those same ids back, so x, y and z round-trip through a Parcel. Any field
 * absent from the parcel comes back as 0.0. equals compares the three components, and hashCode
 * hashes the same three.
 */
package cast.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class Vector3 extends AbstractSafeParcelable {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Vector3)) {
            return false;
        } else {
            Vector3 that = (Vector3) other;
            // The floats are compared with ==, as primitives.
            return x == that.x && y == that.y && z == that.z;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{x, y, z});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 2, 3 and 4 must stay in step with the cases in Vector3Creator; changing one side
        // alone swaps or drops components.
        SafeParcelWriter.writeFloat(parcel, 2, x);
        SafeParcelWriter.writeFloat(parcel, 3, y);
        SafeParcelWriter.writeFloat(parcel, 4, z);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Parcel readers use this factory to rebuild instances; it is Vector3Creator.
     */
    public static final Parcelable.Creator<Vector3> CREATOR = new Vector3Creator();
    public final float x;
    public final float y;
    public final float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
