/*
 * Acts on a yes/no outcome: when it is true, it gets the system screen-capture consent intent and
 * launches it for a result under the activity's mirroringRequestCode. When it is false, it does
 * nothing.
 */
package app.listeners

import android.content.Context
import android.media.projection.MediaProjectionManager
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity
import kotlin.jvm.internal.Lambda

class ScreenCaptureCallback(
    val activity: MainActivity
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) {
            val mediaProjectionManager =
                activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val captureIntent = mediaProjectionManager.createScreenCaptureIntent()
            activity.startActivityForResult(captureIntent, activity.mirroringRequestCode)
        }
    }
}
