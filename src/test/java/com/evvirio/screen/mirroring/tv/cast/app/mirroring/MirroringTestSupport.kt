/*
 * Helpers the mirroring tests share. They change the app's settings through the repository
 * registered in Koin, pick a port, and poll for asynchronous results while running the Robolectric
 * main looper. They also talk to the local HTTP server with plain HttpURLConnection, including
 * pulling single frames out of its MJPEG stream. The two nested shadows take effect only when a
 * test lists them in @Config; with them, a consent Intent yields a MediaProjection whose virtual
 * displays are only counted. That counter is static and shared by every test in the process, so a
 * test that checks it resets it first.
 */
package com.evvirio.screen.mirroring.tv.cast.app.mirroring

import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import androidx.datastore.preferences.core.Preferences
import android.os.Looper
import android.view.Surface
import app.settings.data.SettingsImpl
import app.settings.data.SettingsRepository
import java.io.DataInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Settings, a free port, an HTTP client on 127.0.0.1 and a screen-capture projection. */
object MirroringTestSupport {

    /**
     * Looked up from Koin's global context on each access and cast to SettingsImpl, so Koin must
     * already be started, and any other repository implementation makes this throw
     * ClassCastException.
     */
    val settings: SettingsImpl
        get() = GlobalContext.get().get<SettingsRepository>() as SettingsImpl

    /**
     * runBlocking makes the write finish before set returns, so a service or server started on the
     * next line reads the new value.
     */
    fun <T> set(key: Preferences.Key<T>, value: T) =
        runBlocking { settings.setValue(key, value) }

    /** Points the port setting at a port that is free now, and returns it. */
    fun useFreePort(): Int {
        // Port 0 lets the OS choose; use closes the socket at once, so nothing holds the port
        // afterwards.
        val port = ServerSocket(0).use { it.localPort }
        set(SettingsRepository.Keys.port, port)
        return port
    }

    /** Idles the main looper until the condition holds; the server and machine run on their own threads. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is 20 seconds; idling the main looper before each check lets callbacks
        // posted from background threads run before the condition is read.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // fail throws AssertionError, so hitting the deadline ends the test with the given
        // description.
        fail("timed out waiting for $what")
    }

    fun get(port: Int, path: String): HttpURLConnection =
        (URL("http://127.0.0.1:$port$path").openConnection() as HttpURLConnection).apply {
            // These timeouts make a dead or stalled server fail the call instead of hanging the
            // test; nothing connects until responseCode or inputStream is read.
            connectTimeout = 5000
            readTimeout = 10_000
        }

    /**
     * Any IOException, such as a refused connection after the server stopped, counts as not
     * serving, and so does any status other than 200.
     */
    fun isServing(port: Int): Boolean = try {
        get(port, "/").responseCode == 200
    } catch (e: java.io.IOException) {
        false
    }

    /** Reads the next JPEG of a multipart MJPEG stream. */
    fun nextJpeg(stream: InputStream): ByteArray {
        // Scans byte by byte for the part header; on a mismatch the match restarts at 1 if the
        // byte is 'C', else at 0, so "CContent-Length: " is still found.
        val marker = "Content-Length: ".toByteArray()
        var matched = 0
        while (matched < marker.size) {
            val b = stream.read()
            if (b < 0) fail("stream ended")
            matched = if (b.toByte() == marker[matched]) matched + 1 else if (b.toByte() == marker[0]) 1 else 0
        }
        val length = StringBuilder()
        // Collects the decimal length up to the carriage return that ends the header line, so
        // "Content-Length: 2048\r\n\r\n" gives "2048".
        while (true) {
            val c = stream.read().toChar()
            if (c == '\r') break
            length.append(c)
        }
        // Skips the "\n\r\n" left before the body, which holds only when Content-Length is the
        // part's last header.
        stream.skip(3)
        // readFully blocks until exactly that many bytes arrive and throws EOFException if the
        // stream ends first.
        return ByteArray(length.toString().trim().toInt()).also { DataInputStream(stream).readFully(it) }
    }

    /** Gives the consent Intent a projection, as the system would. */
    @Implements(MediaProjectionManager::class)
    class ShadowProjectionManager {
        /**
         * The constructor is reached by reflection because the SDK does not expose it; resultCode
         * and resultData are ignored, so any result yields a projection with no IMediaProjection
         * behind it.
         */
        @Implementation
        fun getMediaProjection(resultCode: Int, resultData: Intent): MediaProjection =
            ReflectionHelpers.callConstructor(
                MediaProjection::class.java,
                ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()),
                ClassParameter.from(IMediaProjection::class.java, null)
            )
    }

    /** A projection that counts the displays asked of it and gives none: Robolectric's image readers give no images. */
    @Implements(MediaProjection::class)
    class ShadowProjection {
        companion object {
            /**
             * Volatile because createVirtualDisplay may run on a capture thread while waitFor
             * reads the count on the test thread.
             */
            @Volatile
            @JvmStatic
            var displays = 0
        }

        /**
         * Empty, so building a projection with a null IMediaProjection calls into nothing.
         */
        @Implementation
        fun __constructor__(context: Context, impl: IMediaProjection?, displayManager: DisplayManager?) {
        }

        @Implementation
        fun createVirtualDisplay(
            name: String, width: Int, height: Int, dpi: Int, flags: Int, surface: Surface?,
            callback: VirtualDisplay.Callback?, handler: Handler?
        ): VirtualDisplay? {
            // Returning null gives the caller no VirtualDisplay, so the capture produces no
            // frames.
            displays++
            return null
        }

        /**
         * The callback methods and stop do nothing, so nothing ever reports this projection as
         * stopped.
         */
        @Implementation
        fun registerCallback(callback: MediaProjection.Callback, handler: Handler?) {
        }

        @Implementation
        fun unregisterCallback(callback: MediaProjection.Callback) {
        }

        @Implementation
        fun stop() {
        }
    }
}
