/*
 * Turns a MediaProjection into a stream of Bitmaps. start reads the first scale and frame-rate
 * settings, builds the capture on a private HandlerThread, and then collects every setting flow
 * into atomic fields on a child scope. All ImageReader and VirtualDisplay work runs on that
 * handler's thread, so the reader, the display and lastFrameAt are touched by one thread only.
 * stop cancels the collectors and then, on that same thread, releases the display and the reader
 * and ends the thread.
 */
package app.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import app.settings.data.ReadOnlySettings
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Captures the screen: the projection shows it on a VirtualDisplay whose surface is an
 * ImageReader's, and each image becomes a Bitmap in bitmaps. The collectors keep the values it
 * takes from the settings: scalePercent is the scale of the capture in percent (0 is full size)
 * and maxFrameRate the most frames per second (0 is every frame); a change of either
 * reconfigures the capture.
 */
class BitmapCapture(
    private val context: Context,
    private val settings: ReadOnlySettings,
    private val projection: MediaProjection,
    private val bitmaps: MutableStateFlow<Bitmap>,
    scope: CoroutineScope
) {
    /**
     * Atomic because the collectors write these fields while the capture thread reads them. A
     * scale outside 1 to 99 means full size.
     */
    @JvmField val scalePercent = AtomicInteger(0)
    @JvmField val maxFrameRate = AtomicInteger(0)
    @JvmField val levelValue = AtomicInteger(0)
    @JvmField val amountValue = AtomicInteger(0)
    @JvmField val switchValue = AtomicBoolean(false)
    @JvmField val sizeValue = AtomicInteger(0)
    @JvmField val countValue = AtomicInteger(0)
    @JvmField val limitValue = AtomicInteger(0)
    @JvmField val rateValue = AtomicInteger(0)
    @JvmField val flagValue = AtomicBoolean(false)

    /**
     * A supervisor child of the caller's job. Cancelling the caller's scope ends the collectors,
     * stop cancels only these, and one failing collector leaves the others running.
     */
    private val job = SupervisorJob(scope.coroutineContext[Job])
    private val collectScope = CoroutineScope(scope.coroutineContext + job)
    /**
     * Started at construction, so every instance holds a live thread until stop.
     */
    private val thread = HandlerThread("BitmapCapture").apply { start() }
    private val handler = Handler(thread.looper)

    private var imageReader: ImageReader? = null
    private var virtualDisplay: VirtualDisplay? = null
    /**
     * The elapsedRealtime of the last delivered frame, used to drop frames that arrive too soon.
     */
    private var lastFrameAt = 0L

    suspend fun start() {
        // first() suspends until the setting has a value, so the first configure uses the stored
        // scale rather than 0.
        scalePercent.set(settings.resolution.first())
        maxFrameRate.set(settings.frameRate.first())
        // Posted only after both values are set, so configure reads them.
        handler.post { configure() }
        collect(settings.resolution, BitmapCaptureXCollector(this, null))
        collect(settings.frameRate, BitmapCaptureYCollector(this, null))
        collect(settings.bitrate, BitmapCaptureZCollector(this, null))
        collect(settings.brightness, BitmapCaptureActiveCollector(this, null))
        collect(settings.subtitles, BitmapCaptureFlagCollectorB(this, null))
        collect(settings.quality, BitmapCaptureCCollector(this, null))
        collect(settings.opacity, BitmapCaptureDCollector(this, null))
        collect(settings.delay, BitmapCaptureECollector(this, null))
        collect(settings.timeout, BitmapCaptureFCollector(this, null))
        collect(settings.keepScreenOn, BitmapCaptureFlagCollector(this, null))
    }

    /** Builds the capture again for the current scale. */
    fun reconfigure() {
        handler.post { configure() }
    }

    fun stop() {
        // The collectors stop first. A configure already queued still runs before the release,
        // because the handler keeps post order.
        job.cancel()
        handler.post {
            virtualDisplay?.release()
            virtualDisplay = null
            imageReader?.close()
            imageReader = null
            // quitSafely lets the messages queued before it finish, then ends the thread; anything
            // posted later is dropped.
            thread.quitSafely()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> collect(flow: Flow<T>, collector: Any) {
        // The collector must be a suspend function that takes T; the generic part of the cast is
        // not checked at runtime.
        flow.onEach(collector as suspend (T) -> Unit).launchIn(collectScope)
    }

    // A projection gives one VirtualDisplay, so a new size resizes it onto a new ImageReader.
    private fun configure() {
        val metrics = context.resources.displayMetrics
        // Example: a scale of 50 on a 1080 by 2400 screen gives a 540 by 1200 capture; a scale of
        // 0 or 120 gives full size.
        val scale = scalePercent.get().let { if (it in 1..99) it else 100 }
        // maxOf keeps each side at 1 pixel or more, because ImageReader rejects a zero size.
        val width = maxOf(1, metrics.widthPixels * scale / 100)
        val height = maxOf(1, metrics.heightPixels * scale / 100)
        // A maxImages of 2 lets acquireLatestImage drop an older queued frame in favour of the
        // newest.
        val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        // Images arrive on the capture thread, the same thread that closes and replaces readers.
        reader.setOnImageAvailableListener({ onImage(it) }, handler)
        val display = virtualDisplay
        if (display == null) {
            virtualDisplay = projection.createVirtualDisplay(
                "BitmapCapture", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler
            )
        } else {
            display.resize(width, height, metrics.densityDpi)
            // The display moves to the new surface before the old reader is closed below, so it
            // never draws into a closed surface.
            display.surface = reader.surface
        }
        imageReader?.close()
        imageReader = reader
    }

    private fun onImage(reader: ImageReader) {
        val image = try {
            reader.acquireLatestImage()
        } catch (e: IllegalStateException) {
            // acquireLatestImage throws IllegalStateException when the reader's images are all
            // held; that frame is skipped.
            null
        } ?: return
        val fps = maxFrameRate.get()
        val now = SystemClock.elapsedRealtime()
        // Example: an fps of 30 gives a 33 ms minimum gap, so an image arriving 20 ms after the
        // last one is closed unused. An fps of 0 passes every image.
        if (fps > 0 && now - lastFrameAt < 1000L / fps) {
            image.close()
            return
        }
        // Set only for kept frames, so the gap is measured between delivered frames.
        lastFrameAt = now
        val plane = image.planes[0]
        val width = image.width
        val height = image.height
        // A row may be longer than the image; the extra pixels are cut off.
        val rowWidth = plane.rowStride / plane.pixelStride
        val bitmap = Bitmap.createBitmap(rowWidth, height, Bitmap.Config.ARGB_8888)
        // The bitmap's row length equals rowStride in bytes, so each buffer row lands on one
        // bitmap row.
        bitmap.copyPixelsFromBuffer(plane.buffer)
        // Closed once copied, so the reader can reuse its buffer for later frames.
        image.close()
        // Cropping makes a second bitmap. When the rows have no padding, the first bitmap is used
        // directly.
        bitmaps.value = if (rowWidth == width) bitmap else Bitmap.createBitmap(bitmap, 0, 0, width, height)
    }
}
