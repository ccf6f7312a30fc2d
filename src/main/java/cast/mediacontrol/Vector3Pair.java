/*
 * Holds two Vector3 endpoints as a parcelable value, written as SafeParcel fields 2 and 3.
 * Vector3PairCreator reads them back through Vector3.CREATOR. equals checks both endpoints with
 * x7.a_2.e, and hashCode hashes the same two.
 */
package cast.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class Vector3Pair extends AbstractSafeParcelable {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Vector3Pair)) {
            return false;
        } else {
            Vector3Pair that = (Vector3Pair) other;
            return x7.a_2.e(start, that.start) && x7.a_2.e(end, that.end);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same two endpoints that equals compares.
        return Arrays.hashCode(new Object[]{start, end});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null endpoint writes no field, and Vector3PairCreator then
        // leaves that endpoint null on read.
        SafeParcelWriter.writeParcelable(parcel, 2, start, flags, false);
        // Field ids 2 and 3 must match the start and finish cases in Vector3PairCreator.
        SafeParcelWriter.writeParcelable(parcel, 3, end, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public static final Parcelable.Creator<Vector3Pair> CREATOR = new Vector3PairCreator();
    public final Vector3 start;
    public final Vector3 end;

    public Vector3Pair(Vector3 start, Vector3 end) {
        this.start = start;
        this.end = end;
    }
}
