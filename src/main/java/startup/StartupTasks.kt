/*
 * Holds startup work as singletons; Boot.run only starts MirrorService, and anything after that is
 * up to the service.
 */
package startup

import android.content.Context
import android.content.Intent
import app.mirror.service.MirrorService

/** Work the app does when the system starts it. */
sealed class StartupTasks {

    /** After boot: starts the mirroring service, whose server waits for the user to start capture. */
    object Boot : StartupTasks() {
        fun run(context: Context) {
            context.startService(Intent(context, MirrorService::class.java))
        }
    }
}
