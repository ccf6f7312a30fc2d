/*
 * Starts and stops web mirroring through MirrorService. Starting needs a screen-capture consent
 * Intent. When none is held, start asks the user for one with request code CONSENT_REQUEST and
 * returns without starting anything. When one is held, start clears it and passes it to the
 * service, so a later start asks the user again.
 */
package actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import app.mirror.service.MirrorService

/** What the web mirroring buttons do. */
sealed class CastAction {

    /** Starts web mirroring with the screen-capture consent the user gave. */
    object CastSessionOpener : CastAction() {

        const val CONSENT_REQUEST = 277

        /** The consent Intent the user granted last; used once. */
        @JvmField
        var consent: Intent? = null

        /** Without a consent at hand, asks the user for one; the activity comes back here with it. */
        fun start(activity: Activity) {
            // Copied to a local so the null check can smart-cast it; the mutable field itself
            // cannot be smart-cast.
            val consent = consent
            if (consent == null) {
                val manager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                activity.startActivityForResult(manager.createScreenCaptureIntent(), CONSENT_REQUEST)
                return
            }
            // Cleared before the service starts, so the same consent is never handed to a second
            // session.
            this.consent = null
            MirrorService.start(activity, consent)
        }
    }

    /** Stops web mirroring: capture, stream server and service. */
    object CastSessionCloser : CastAction() {

        fun stop(activity: Activity) {
            activity.stopService(Intent(activity, MirrorService::class.java))
        }
    }
}
