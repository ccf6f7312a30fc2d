/*
 * start launches stateMachineLauncher over eventFlow, relays server errors as Failure events and
 * queues StartServer. Every event passes through sendEvent into an unlimited channel, mirrored in
 * pendingEvents. Each transition takes the current StreamState and returns the next copy. The
 * capture writes frames into bitmaps and the server streams whatever bitmaps holds, so the two
 * meet only through that flow.
 */
package app.mirror.state

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import app.capture.BitmapCapture
import app.mirror.error.StreamFailure
import app.mirror.stream.CastStreamServer
import app.mirroring.state.MirrorState
import app.settings.data.ReadOnlySettings
import java.util.Deque
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import repository.CastRepository

/**
 * Owns the stream server, the projection and the capture. Events are handled one at a time by
 * stateMachineLauncher; every change of the public state goes to onStateChange.
 */
class AppStateMachineImpl(
    context: Context,
    val settings: ReadOnlySettings,
    private val onStateChange: (MirrorState) -> Unit
) : AppStateMachine {

    /**
     * These are events the machine and its server raise for themselves. Extending Event puts them
     * in the same channel and the same transition table as the public events.
     */
    sealed class InternalEvent : AppStateMachine.Event() {
        object RestartServer : InternalEvent()
        object StartServer : InternalEvent()
        class Failure(val error: StreamFailure) : InternalEvent()
        object ProjectionStopped : InternalEvent()
        class Update(val value: String?) : InternalEvent()
        object Refresh : InternalEvent()
        object Destroy : InternalEvent()
    }

    private val applicationContext: Context = context.applicationContext

    /**
     * The SupervisorJob keeps one failing child, such as the error relay, from cancelling the
     * others; the cancel in start ends them all.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val projectionManager: MediaProjectionManager =
        applicationContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

    /**
     * When the projection ends outside stopProjection, the machine hears it as ProjectionStopped.
     */
    val projectionCallback = object : MediaProjection.Callback() {
        override fun onStop() {
            sendEvent(InternalEvent.ProjectionStopped)
        }
    }

    /**
     * Volatile because MirrorService reads it on the main thread while transitions run on Default
     * threads.
     */
    @Volatile
    var streamState = StreamState()
    var previousStreamState = StreamState()

    /** Events sent and not yet handled, in the order of eventFlow. */
    val pendingEvents: Deque<AppStateMachine.Event> = ConcurrentLinkedDeque()

    /** The consent the user gave for the next capture; each one serves a single projection. */
    @Volatile
    var projectionIntent: Intent? = null

    private val events = Channel<AppStateMachine.Event>(Channel.UNLIMITED)
    val eventFlow: Flow<AppStateMachine.Event> = events.receiveAsFlow()

    /** What the capture produces and the server streams; a notice image while nothing is captured. */
    val bitmaps = MutableStateFlow(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

    val server = CastStreamServer(applicationContext, scope, settings, bitmaps, CastRepository())

    private var projection: MediaProjection? = null
    private var capture: BitmapCapture? = null

    val isActive: Boolean
        get() = scope.isActive

    /** Runs the machine and starts the server; the machine ends after destroy or a fault. */
    fun start() {
        scope.launch {
            try {
                stateMachineLauncher(this@AppStateMachineImpl)
            } finally {
                // Whether the launcher returns or throws, the scope is cancelled, which stops the
                // error relay and turns isActive false.
                scope.cancel()
            }
        }
        scope.launch {
            server.eventFlow.collect { event ->
                if (event is CastStreamServer.CastEvent.ErrorEvent) {
                    sendEvent(InternalEvent.Failure(StreamFailure.Server(event.error)))
                }
            }
        }
        sendEvent(InternalEvent.StartServer)
    }

    override fun sendEvent(event: AppStateMachine.Event, timeout: Long) {
        // A delayed event is sent later, with no timeout, from a coroutine in scope. If the scope
        // is cancelled first, the event is lost.
        if (timeout > 0) {
            scope.launch {
                delay(timeout)
                sendEvent(event)
            }
            return
        }
        // The lock keeps pendingEvents in the channel's order. Because destroy shares it, no event
        // can enter between Destroy and the close. The channel is unlimited, so trySend fails only
        // after the close, and such an event is dropped without trace.
        synchronized(pendingEvents) {
            if (events.trySend(event).isSuccess) pendingEvents.addLast(event)
        }
    }

    /** Releases everything; no event is handled after Destroy. */
    override fun destroy() {
        synchronized(pendingEvents) {
            sendEvent(InternalEvent.Destroy)
            events.close()
        }
    }

    fun onStateChanged(publicState: MirrorState) = onStateChange(publicState)

    suspend fun startServer(state: StreamState): StreamState {
        // The notice image goes out first, so a browser that connects before any capture has
        // something to show.
        bitmaps.value = server.generator.generateNotificationBitmap(1)
        server.start()
        // A server that failed to start has sent an ErrorEvent, which sets the error.
        if (server.server == null) return state.copy(status = StreamState.Status.ERROR)
        return state.copy(status = StreamState.Status.SERVER_STARTED, details = server.address)
    }

    suspend fun restartServer(state: StreamState): StreamState {
        // The old server is stopped completely before the new one starts. A projection that is
        // still held keeps the status at STREAMING.
        server.stop().await()
        server.start()
        val status = if (projection != null) StreamState.Status.STREAMING else StreamState.Status.SERVER_STARTED
        return state.copy(status = status, details = server.address)
    }

    suspend fun startProjection(state: StreamState, intent: Intent): StreamState {
        // Cleared before projectionStarter runs, so the consent is not reused even if starting the
        // projection throws.
        projectionIntent = null
        val projection = projectionStarter(this, intent)
        this.projection = projection
        capture = BitmapCapture(applicationContext, settings, projection, bitmaps, scope).also { it.start() }
        return state.copy(status = StreamState.Status.STREAMING)
    }

    suspend fun stopStreaming(state: StreamState): StreamState {
        stopProjection()
        // Back to the notice image, so browsers stop seeing the last captured frame.
        bitmaps.value = server.generator.generateNotificationBitmap(1)
        return state.copy(status = StreamState.Status.SERVER_STARTED)
    }

    suspend fun releaseResources(state: StreamState): StreamState {
        stopProjection()
        server.stop().await()
        return state
    }

    fun applyUpdate(state: StreamState, value: String?): StreamState = state.copy(details = value)

    fun refresh(state: StreamState): StreamState = state.copy(details = server.address)

    fun resync(state: StreamState): StreamState {
        onStateChanged(state.toPublicState())
        return state
    }

    // The callback goes first, so a projection stopped here sends no ProjectionStopped.
    private fun stopProjection() {
        // The capture is stopped before the projection it reads from. Every step is null-safe, so
        // a second call does nothing.
        capture?.stop()
        capture = null
        projection?.unregisterCallback(projectionCallback)
        projection?.stop()
        projection = null
    }
}
