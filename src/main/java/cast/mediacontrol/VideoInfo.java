/*
 * An immutable parcelable holding three ints: width, height and depth, written as SafeParcel
 * fields 2, 3 and 4. equals and hashCode both use all three values, so two instances with the same
 * dimensions are interchangeable as keys.
 */
package cast.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

import cast.internal.Logger;

public final class VideoInfo extends AbstractSafeParcelable {

    public static final Parcelable.Creator<VideoInfo> CREATOR = new VideoInfoCreator();

    public static final Logger logger = new Logger("VideoInfo", null);
    public final int width;
    public final int height;
    public final int depth;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoInfo)) {
            return false;
        } else {
            VideoInfo that = (VideoInfo) other;
            // All three dimensions must match. The comparison order does not affect the result.
            return height == that.height && width == that.width && depth == that.depth;
        }
    }

    @Override
    public final int hashCode() {
        // The array order is height, width, depth. It differs from field order, but it still
        // covers exactly the fields that equals compares.
        return Arrays.hashCode(new Object[]{height, width, depth});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 2, 3 and 4 carry width, height and depth. A reader must map them in that order, or
        // the dimensions come back swapped.
        SafeParcelWriter.writeInt(parcel, 2, width);
        SafeParcelWriter.writeInt(parcel, 3, height);
        SafeParcelWriter.writeInt(parcel, 4, depth);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public VideoInfo(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }
}
