/*
 * Serves the device screen to a browser as an MJPEG stream over a Ktor CIO server. start() reads
 * port, quality and border color from the settings, builds the HTML page and the stream route, and
 * launches an encoder coroutine. That coroutine compresses each bitmap from the StateFlow to JPEG,
 * stores it in lastJpeg and emits it to frames, which every open stream collects. stop() parks a
 * deferred in stopSignal, and the ApplicationStopped handler cancels the encoder and completes it.
 * Errors and other events reach listeners through eventFlow, emitted on scope by sendEvent.
 */
package app.mirror.stream

import android.content.Context
import android.graphics.Bitmap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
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
import app.capture.WebSideNotificationBitmapGenerator
import io.ktor.http.ContentType
import io.ktor.server.application.ApplicationStopped
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.defaultheaders.DefaultHeaders
import io.ktor.server.request.userAgent
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import java.io.ByteArrayOutputStream
import java.net.BindException
import java.net.Inet4Address
import java.net.NetworkInterface
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.first
import net.remoteSocketAddress

class CastStreamServer(
    applicationContext: Context,
    scope: CoroutineScope,
    settingsReadOnly: ReadOnlySettings,
    bitmaps: MutableStateFlow<Bitmap>,
    repository: CastRepository,
) {

    /**
     * Latest JPEG bytes, written by the encoder alongside lastJpeg; null until the first bitmap
     * has been encoded.
     */
    var lastFrame: ByteArray? = null
    /**
     * Set only after server.start succeeds and cleared by stop; stop treats null as nothing
     * running and completes at once.
     */
    var server: EmbeddedServer<*, *>? = null

    val scope: CoroutineScope = scope
    val settings: ReadOnlySettings = settingsReadOnly
    val bitmaps: StateFlow<Bitmap> = bitmaps
    val repository: CastRepository = repository

    /**
     * Replay is zero, so events emitted while nobody collects eventFlow are dropped; up to 64 can
     * wait for slow collectors before emit suspends sendEvent's coroutine.
     */
    val eventChannel = MutableSharedFlow<CastEvent>(extraBufferCapacity = 64)
    val eventFlow: SharedFlow<CastEvent> = eventChannel.asSharedFlow()

    val generator = WebSideNotificationBitmapGenerator(applicationContext, settingsReadOnly)

    /**
     * FrameCache receives a callback that calls stop(); FrameCache decides when to invoke it.
     */
    val frameCache: FrameCache = FrameCache(settingsReadOnly) { stop() }

    /**
     * Holds the deferred of the pending stop(), so its caller can await the engine's
     * ApplicationStopped rather than just the stop request.
     */
    val stopSignal = AtomicReference<CompletableDeferred<Unit>?>(null)

    /** The JPEG of the latest bitmap, written first to each new stream. */
    val lastJpeg = AtomicReference<ByteArray>()

    /** JPEGs of the bitmaps while the server runs; slow streams drop frames downstream. */
    val frames = MutableSharedFlow<ByteArray>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The address a browser opens, once the server runs. */
    @Volatile
    var address: String? = null

    /**
     * The bitmap-compressing coroutine; it is cancelled on engine stop and on a failed start so it
     * stops emitting frames.
     */
    private var encoder: Job? = null

    /**
     * Starts the server on the settings' port: the page at "/" registers the browser in frameCache
     * and shows STREAM_PATH, which streams the bitmaps as JPEGs at the settings' quality. A fault is
     * sent as an ErrorEvent.
     */
    suspend fun start() {
        // Port and border color are read once here and only change on the next start, while
        // quality is reread for every frame in the encoder.
        val port = settings.port.first()
        // Compressed once per start and sent in place of a live frame to any stream whose session
        // is no longer in frameCache.
        val jpegEnd = jpeg(generator.generateNotificationBitmap(2), settings.quality.first())
        val page = page(settings.borderColor().first())
        // A failed bind also ends the engine's own job: the handler keeps it from the thread, and
        // the catch below reports it as an ErrorEvent.
        val server = scope.embeddedServer(CIO, port = port, parentCoroutineContext = CoroutineExceptionHandler { _, _ -> }) {
            install(DefaultHeaders)
            // If stopSignal still holds null, for example when the engine stops without stop()
            // being called, only the encoder is cancelled.
            monitor.subscribe(ApplicationStopped) {
                encoder?.cancel()
                stopSignal.get()?.complete(Unit)
            }
            routing {
                get("/") {
                    // This registration is what admits the browser to STREAM_PATH:
                    // jpegStreamHandler answers 404 to an address and user-agent pair that
                    // frameCache does not contain.
                    frameCache.register(remoteSocketAddress(call.request), call.request.userAgent().orEmpty())
                    call.respondText(page, ContentType.Text.Html)
                }
                get(
                    STREAM_PATH,
                    jpegStreamHandler(
                        frameCache,
                        ContentType.parse("multipart/x-mixed-replace; boundary=$BOUNDARY"),
                        frames,
                        "--$BOUNDARY\r\n".toByteArray(),
                        lastJpeg,
                        "Content-Type: image/jpeg\r\nContent-Length: ".toByteArray(),
                        "\r\n\r\n".toByteArray(),
                        jpegEnd,
                    )
                )
            }
        }
        // Launched before server.start; a StateFlow hands its current value to a new collector, so
        // the current bitmap is encoded at once and lastJpeg can be filled before the first stream
        // opens.
        encoder = scope.launch {
            bitmaps.collect { bitmap ->
                val bytes = jpeg(bitmap, settings.quality.first())
                lastFrame = bytes
                lastJpeg.set(bytes)
                // frames buffers one item with DROP_OLDEST, so this emit never suspends and a slow
                // stream never holds back the encoder.
                frames.emit(bytes)
            }
        }
        try {
            server.start(wait = false)
        } catch (e: Exception) {
            encoder?.cancel()
            // Walks the whole cause chain, so a BindException wrapped in another exception still
            // yields AddressInUse(port) rather than StartFailed.
            val inUse = generateSequence<Throwable>(e) { it.cause }.any { it is BindException }
            sendEvent(CastEvent.ErrorEvent(if (inUse) CastError.AddressInUse(port) else CastError.StartFailed(e)))
            return
        }
        this.server = server
        address = "http://${localAddress() ?: "localhost"}:$port"
    }

    private fun jpeg(bitmap: Bitmap, quality: Int): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        return out.toByteArray()
    }

    private fun page(color: Int): String = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
<title>Screen Mirroring</title></head>
<body style="margin:0;height:100vh;display:flex;align-items:center;justify-content:center;background:${String.format("#%06X", color and 0xFFFFFF)}">
<img src="$STREAM_PATH" alt="Screen" style="max-width:100%;max-height:100%"></body></html>"""

    /** The device's own IPv4 address on the local network, if it has one. */
    private fun localAddress(): String? = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .filter { it.isUp && !it.isLoopback }
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet4Address && it.isSiteLocalAddress }
        ?.hostAddress

    /**
     * Returns a deferred that ApplicationStopped completes while a server runs, or one already
     * completed otherwise. A second call finds server null and returns a completed deferred.
     */
    fun stop(): CompletableDeferred<Unit> {
        val stopped = CompletableDeferred<Unit>()
        val server = this.server
        if (server != null) {
            stopSignal.set(stopped)
            server.stop()
            this.server = null
        } else {
            stopped.complete(Unit)
        }
        return stopped
    }

    fun sendEvent(event: CastEvent) {
        // Emits on scope so the caller never suspends, even when the event buffer is full.
        scope.launch {
            eventChannel.emit(event)
        }
    }

    companion object {
        const val STREAM_PATH = "/stream.mjpeg"
        const val BOUNDARY = "mirrorframe"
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
         * Gives only the simple class name, such as "Stopped" or "ErrorEvent", and leaves out
         * fields like the error or device lists.
         */
        final override fun toString(): String {
            return this::class.java.simpleName
        }
    }
}
