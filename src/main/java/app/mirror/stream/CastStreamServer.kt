package app.mirror.stream

import android.content.Context
import android.graphics.Bitmap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import model.CastError
import model.Device
import model.Session
import repository.CastRepository
import app.settings.data.ReadOnlySettings

class CastStreamServer(
    applicationContext: Context,
    scope: og.c_2,
    settingsReadOnly: ReadOnlySettings,
    bitmaps: MutableStateFlow<Bitmap>,
    repository: CastRepository,
) {

    var lastFrame: ByteArray? = null
    var server: zb.c_2? = null

    val scope: CoroutineScope = scope
    val settings: ReadOnlySettings = settingsReadOnly
    val bitmaps: StateFlow<Bitmap> = bitmaps
    val repository: CastRepository = repository

    /**
     * The extra buffer lets emit return without suspending while up to 64 events wait for slow
     * collectors.
     */
    val eventChannel = MutableSharedFlow<CastEvent>(extraBufferCapacity = 64)
    val eventFlow: SharedFlow<CastEvent> = eventChannel.asSharedFlow()

    val generator = WebSideNotificationBitmapGenerator(applicationContext, settingsReadOnly)

    /**
     * The lambda lets FrameCache call stop() on this server.
     */
    val frameCache: FrameCache = FrameCache(settingsReadOnly) { stop() }

    val stopSignal = AtomicReference<CompletableDeferred<Unit>?>(null)

    /**
     * With a running server, the returned deferred is kept in stopSignal and left incomplete here.
     * With no server it completes at once.
     */
    fun stop(): CompletableDeferred<Unit> {
        val stopped = CompletableDeferred<Unit>()
        val server = this.server
        if (server != null) {
            stopSignal.set(stopped)
            server.d()
            // Clearing the field makes a repeated call take the no-server branch and complete
            // immediately.
            this.server = null
        } else {
            stopped.complete(Unit)
        }
        return stopped
    }

    fun sendEvent(event: CastEvent) {
        scope.launch {
            eventChannel.emit(event)
        }
    }

    sealed class CastEvent {
        sealed class Lifecycle : CastEvent() {
            object Stopped : Lifecycle()
        }

        class ErrorEvent(val error: CastError) : CastEvent()

        sealed class DataEvent : CastEvent() {
            class DevicesUpdated(val devices: List<Device>) : DataEvent()
            class SessionsUpdated(val sessions: List<Session>) : DataEvent()
        }

        /**
         * Logging an event prints only its class name, such as DevicesUpdated, never the carried
         * lists or error.
         */
        final override fun toString(): String {
            return this::class.java.simpleName
        }
    }
}
