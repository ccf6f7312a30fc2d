/*
 * Parcelable markers carried in an Intent extra; being objects, they have no fields to write.
 */
package app.mirroring.screen

import android.os.Parcel
import android.os.Parcelable
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.ActivityScreenMirroring
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Which part of the mirroring screen an Intent opens (extra "EXTRA_PARCELABLE"). */
sealed class ScreenExtra : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Nothing is written, and createFromParcel returns the same Mirror object, so the unparcelled
     * extra equals the one sent.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    /** The web mirroring tab. */
    object Mirror : ScreenExtra() {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Mirror> {
            override fun createFromParcel(source: Parcel): Mirror = Mirror
            override fun newArray(size: Int): Array<Mirror?> = arrayOfNulls(size)
        }

        /** Shows the web tab, after the screen has set up its pages. */
        fun open(activity: ActivityScreenMirroring) {
            // Dispatchers.Main is not immediate, so the click is posted and runs after the current
            // main-thread work, such as the rest of onCreate.
            CoroutineScope(Dispatchers.Main).launch {
                activity.onClick(activity.binding.webBtn)
            }
        }
    }
}
