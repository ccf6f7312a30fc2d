/*
 * After a half-second pause, turns the permission intent into a MediaProjection and registers the
 * machine's projection callback, dispatched on the main thread.
 */
package app.mirror.state

import android.app.Activity
import android.content.Intent
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.delay

internal suspend fun projectionStarter(
    machine: AppStateMachineImpl,
    intent: Intent
): MediaProjection {

    delay(500)

    // RESULT_OK is always passed, so the intent is taken as an approved result.
    val projection: MediaProjection = machine.projectionManager.getMediaProjection(Activity.RESULT_OK, intent)

    projection.registerCallback(machine.projectionCallback, Handler(Looper.getMainLooper()))

    return projection
}
