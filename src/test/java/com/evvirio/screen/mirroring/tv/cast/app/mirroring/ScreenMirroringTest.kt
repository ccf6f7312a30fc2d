/*
 * End-to-end Robolectric tests of screen mirroring. They open MainActivity or
 * ActivityScreenMirroring, click through the TV and web tabs, and run the MirrorService the app
 * asked to start. They then check the app's HTTP server and MJPEG stream over real sockets on
 * 127.0.0.1. The projection shadows in @Config make the capture produce no images, so frames are
 * pushed by writing bitmaps into the state machine inside the service. Tests that need a server
 * pick a free port before anything starts, and set CastSessionOpener.consent first when the start
 * click should skip the consent request.
 */
package com.evvirio.screen.mirroring.tv.cast.app.mirroring

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import java.net.HttpURLConnection
import java.net.URL
import java.net.ServerSocket
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import actions.CastAction.CastSessionOpener
import app.mirror.error.StreamFailure
import app.mirror.service.MirrorService
import app.mirror.state.AppStateMachine
import app.mirror.state.AppStateMachineImpl
import app.mirror.state.StreamState
import app.mirroring.ui.MirroringGuideFragment
import app.mirroring.ui.WebMirrorFragment
import app.settings.data.SettingsRepository
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity
import com.evvirio.screen.mirroring.tv.cast.app.databinding.StreamAddressBinding
import com.evvirio.screen.mirroring.tv.cast.app.mirrorcasting.ui.activity.WebMirrorStreamingLayout
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.MirroringTestSupport.get
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.MirroringTestSupport.isServing
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.MirroringTestSupport.nextJpeg
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.MirroringTestSupport.set
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.MirroringTestSupport.useFreePort
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.MirroringTestSupport.waitFor
import model.CastError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import startup.StartupTasks

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [MirroringTestSupport.ShadowProjectionManager::class, MirroringTestSupport.ShadowProjection::class])
class ScreenMirroringTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds the controller of the service this test ran, so later start commands reach the same
     * instance and tearDown can destroy it; it is null until a start is run, or after a test
     * destroys the service itself.
     */
    private var service: ServiceController<MirrorService>? = null

    @After
    fun tearDown() {
        // Destroying the service also brings its server down, as the web-tab test waits for, so
        // ports and threads do not outlive the test.
        service?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The consent is static, so a value left here would let the next test's start click skip
        // the consent request.
        CastSessionOpener.consent = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup takes the activity through create, start and resume; idle then runs work those steps
     * posted, such as fragment transactions.
     */
    private fun openScreen(intent: Intent? = null): ActivityScreenMirroring =
        Robolectric.buildActivity(ActivityScreenMirroring::class.java, intent).setup().get().also { idle() }

    private fun webPage(screen: ActivityScreenMirroring): WebMirrorFragment {
        screen.binding.webBtn.performClick()
        idle()
        // Pages carry the tag f plus their position, so f1 is the page at position 1, the one
        // webBtn selects, as the first test checks through currentItem.
        return screen.supportFragmentManager.findFragmentByTag("f1") as WebMirrorFragment
    }

    /** Runs the service the app started, as the system would. */
    private fun runStartedService(): Intent {
        val started = shadowOf(app).nextStartedService
        assertEquals(MirrorService::class.java.name, started.component!!.className)
        // An existing controller is reused, so a second start, as in the port test, reaches
        // onStartCommand of the same service instead of creating another.
        service = (service ?: Robolectric.buildService(MirrorService::class.java, started).create())
            .withIntent(started).startCommand(0, 1)
        return started
    }

    /**
     * Reads the service's private machine field by reflection, so a service must have been run
     * first, and renaming that field breaks these tests.
     */
    private fun machine(): AppStateMachineImpl =
        MirrorService::class.java.getDeclaredField("machine").apply { isAccessible = true }.get(service!!.get()) as AppStateMachineImpl

    /**
     * The bitmap is 64 by 48, so colorOf's sample point 32, 24 is its centre.
     */
    private fun solid(color: Int) = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** The colour of a decoded JPEG's centre, rounded to full channels. */
    private fun colorOf(jpeg: ByteArray): Int {
        val pixel = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size).getPixel(32, 24)
        // Each channel becomes 0 below 128 and 255 from 128 up, so JPEG noise such as 252, 3, 1
        // still compares equal to Color.RED.
        return Color.rgb(Color.red(pixel) / 128 * 255, Color.green(pixel) / 128 * 255, Color.blue(pixel) / 128 * 255)
    }

    @Test
    fun opensFromMainScreenAfterConsentAndSwitchesTabs() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.btnScreenMirroring.performClick()
        idle()
        val consentRequest = shadowOf(main).nextStartedActivityForResult
        assertEquals(277, consentRequest.requestCode)
        // Returning RESULT_OK for the consent request is what makes the main screen start the
        // mirroring screen that is read next.
        shadowOf(main).receiveResult(consentRequest.intent, Activity.RESULT_OK, Intent())
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ActivityScreenMirroring::class.java.name, opened.component!!.className)

        val screen = openScreen(opened)
        webPage(screen)
        assertEquals(1, screen.binding.viewPager.currentItem)
        screen.binding.tvBtn.performClick()
        idle()
        assertEquals(0, screen.binding.viewPager.currentItem)
    }

    @Test
    fun webTabStreamsWhatIsCapturedUntilStopped() {
        val port = useFreePort()
        // The counter is static, so it is reset before this test expects exactly one display.
        MirroringTestSupport.ShadowProjection.displays = 0
        // With consent already present, the play click starts the service directly, carrying the
        // consent extra checked below.
        CastSessionOpener.consent = Intent()
        val web = webPage(openScreen())
        assertEquals(app.getString(R.string.start_web_merroing), web.binding.tvPlay.text)

        web.binding.tvPlay.performClick()
        assertTrue(runStartedService().hasExtra(MirrorService.EXTRA_CONSENT))
        waitFor("stop button") { web.binding.tvPlay.text == app.getString(R.string.stop_web_mirrirung) }
        waitFor("the capture's display") { MirroringTestSupport.ShadowProjection.displays == 1 }

        val page = get(port, "/")
        assertEquals(200, page.responseCode)
        assertTrue(page.inputStream.bufferedReader().readText().contains("src=\"/stream.mjpeg\""))
        // Robolectric's image readers give no images: the frames go where the capture puts its own.
        val bitmaps = machine().bitmaps
        // Set before the stream opens, so the first JPEG read must be red.
        bitmaps.value = solid(Color.RED)
        val stream = get(port, "/stream.mjpeg")
        assertTrue(stream.contentType.startsWith("multipart/x-mixed-replace"))
        val capture = Executors.newSingleThreadScheduledExecutor()
        stream.inputStream.use { input ->
            assertEquals(Color.RED, colorOf(nextJpeg(input)))
            // A fresh blue bitmap is posted every 50 ms from another thread, as a capture would,
            // so the next JPEG read must be blue.
            capture.scheduleAtFixedRate({ bitmaps.value = solid(Color.BLUE) }, 0, 50, TimeUnit.MILLISECONDS)
            assertEquals(Color.BLUE, colorOf(nextJpeg(input)))
        }
        capture.shutdownNow()

        web.binding.tvPlay.performClick()
        // Robolectric only records the stop request, so the test destroys the service itself and
        // clears the field so tearDown does not destroy it twice.
        assertEquals(MirrorService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service!!.destroy()
        service = null
        waitFor("start button") { web.binding.tvPlay.text == app.getString(R.string.start_web_merroing) }
        // The server stops asynchronously, hence the poll until the port stops answering.
        waitFor("the server to stop") { !isServing(port) }
    }

    @Test
    fun webTabObservesOnlyWhileItsViewLives() {
        val screen = openScreen()
        val web = webPage(screen)
        // Detaching destroys the fragment's view; having no observers left on the screen model's
        // LiveData shows the tab observes only for its view's lifetime.
        screen.supportFragmentManager.beginTransaction().detach(web).commitNow()
        assertFalse(screen.model.liveData!!.hasObservers())

        // Reattaching builds a new view, which must come back visible and in the start state.
        screen.supportFragmentManager.beginTransaction().attach(web).commitNow()
        idle()
        assertEquals(View.VISIBLE, web.binding.tvPlay.visibility)
        assertEquals(app.getString(R.string.start_web_merroing), web.binding.tvPlay.text)
    }

    @Test
    fun addressPanelShowsTheStreamsAddressToCopyAndShare() {
        val port = useFreePort()
        CastSessionOpener.consent = Intent()
        val screen = openScreen()
        val web = webPage(screen)
        val panel = web.childFragmentManager.findFragmentById(R.id.streamAddress) as WebMirrorStreamingLayout
        val address = StreamAddressBinding.bind(panel.requireView())
        assertEquals(View.GONE, address.root.visibility)

        web.binding.tvPlay.performClick()
        runStartedService()
        waitFor("the address") { address.root.visibility == View.VISIBLE }
        val shown = address.addressText.text.toString()
        // The shown address must end in the chosen port and answer 200 when fetched exactly as
        // shown.
        assertTrue(shown.endsWith(":$port"))
        assertEquals(200, (URL(shown).openConnection() as HttpURLConnection).responseCode)

        // Tapping the address copies it to the clipboard and shows a toast; share opens a chooser
        // that wraps the same text.
        address.addressText.performClick()
        assertEquals(shown, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.stream_fragment_copied), ShadowToast.getTextOfLatestToast())
        address.shareButton.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(shown, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Replaces the Wi-Fi NetworkInfo that the ConnectivityManager shadow reports, so the TV tab
     * sees Wi-Fi as connected or not.
     */
    private fun wifi(screen: Activity, connected: Boolean) {
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(screen.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(
            ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state)
        )
    }

    private fun tvPage(screen: ActivityScreenMirroring) =
        screen.supportFragmentManager.findFragmentByTag("f0") as MirroringGuideFragment

    @Test
    fun tvTabOpensWirelessDisplaySettingsOnWifi() {
        val screen = openScreen()
        wifi(screen, true)
        tvPage(screen).binding.startBtn.performClick()
        // Robolectric by default records a started activity even when nothing resolves it, so on
        // Wi-Fi the first choice, wireless display settings, is what gets recorded.
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun bootWithAutoStartRunsTheServerWaitingForStart() {
        val port = useFreePort()
        set(SettingsRepository.Keys.autoStart, true)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        // When the boot broadcast starts the service with autoStart on, it carries no consent
        // extra.
        assertFalse(runStartedService().hasExtra(MirrorService.EXTRA_CONSENT))
        waitFor("the page") { isServing(port) }
        get(port, "/").inputStream.close()
        get(port, "/stream.mjpeg").inputStream.use { input ->
            val frame = nextJpeg(input).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            // Even without consent, the stream serves a decodable JPEG wider than one pixel.
            assertTrue(frame.width > 1)
        }
        waitFor("waiting for start") { machine().streamState.status == StreamState.Status.PERMISSION_PENDING }
        // While it waits for permission, the service shows no foreground notification.
        assertNull(shadowOf(service!!.get()).lastForegroundNotification)
    }

    // Rules the jobs rest on.

    @Test
    fun tvTabFallsBackToCastSettingsAndWithoutWifiOpensWifiSettings() {
        val screen = openScreen()
        wifi(screen, true)
        // With checkActivities on, starting an activity that nothing resolves throws
        // ActivityNotFoundException, so the wireless display intent fails and only the cast
        // settings intent registered below can open.
        shadowOf(app).checkActivities(true)
        val cast = Intent("android.settings.CAST_SETTINGS")
        shadowOf(app.packageManager).addResolveInfoForIntent(cast, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "android"; name = "CastSettings" }
        })
        tvPage(screen).binding.startBtn.performClick()
        assertEquals(cast.action, shadowOf(screen).nextStartedActivity.action)

        // Starts are recorded again whatever resolves them; with Wi-Fi off, the tap must open
        // Wi-Fi settings and show the toast.
        shadowOf(app).checkActivities(false)
        wifi(screen, false)
        tvPage(screen).binding.startBtn.performClick()
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(screen).nextStartedActivity.action)
        assertEquals("Please connect to Wifi", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startWithoutConsentAsksForItAndStartsOnlyOnceGiven() {
        val screen = openScreen()
        val web = webPage(screen)
        web.binding.tvPlay.performClick()
        val declined = shadowOf(screen).nextStartedActivityForResult
        // With no consent stored, the click only asks for it, and no service starts until a result
        // arrives; a cancelled result starts nothing.
        assertEquals(CastSessionOpener.CONSENT_REQUEST, declined.requestCode)
        assertNull(shadowOf(app).nextStartedService)
        shadowOf(screen).receiveResult(declined.intent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(app).nextStartedService)

        web.binding.tvPlay.performClick()
        val consent = Intent("consent")
        // RESULT_OK starts the service with this same Intent as its consent extra, and the static
        // consent is cleared afterwards.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, consent)
        val started = shadowOf(app).nextStartedService
        assertEquals(MirrorService::class.java.name, started.component!!.className)
        assertEquals("consent", started.getParcelableExtra<Intent>(MirrorService.EXTRA_CONSENT)!!.action)
        assertNull(CastSessionOpener.consent)
    }

    @Test
    fun stopWhileStoppedLeavesTheServerRunningAndStopsOnce() {
        val port = useFreePort()
        // The machine is built straight from the settings with an empty callback, without any
        // service.
        val machine = AppStateMachineImpl(app, MirroringTestSupport.settings) {}
        machine.start()
        waitFor("the server") { machine.streamState.status == StreamState.Status.SERVER_STARTED }
        // StopStream while nothing streams must leave the server up; StartStream without consent
        // then only waits for permission.
        machine.sendEvent(AppStateMachine.Event.StopStream)
        machine.sendEvent(AppStateMachine.Event.StartStream)
        waitFor("waiting for start") { machine.streamState.status == StreamState.Status.PERMISSION_PENDING }
        assertTrue(isServing(port))

        machine.destroy()
        waitFor("the machine to end") { machine.streamState.status == StreamState.Status.DESTROYED }
        assertFalse(isServing(port))
        // A second destroy must not throw, and stopping the already stopped server returns a job
        // that has already completed.
        machine.destroy()
        assertTrue(machine.server.stop().isCompleted)
    }

    @Test
    fun portSettingPicksThePortAndATakenPortIsAnErrorUntilStartedAgain() {
        // Exceptions escaping any thread are collected here, so the final assertion proves the
        // busy port showed up as state, not as a thread crash.
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        // Keeping this socket open holds the port, so the server's bind fails.
        val taken = ServerSocket(0)
        val port = taken.localPort
        set(SettingsRepository.Keys.port, port)
        StartupTasks.Boot.run(app)
        runStartedService()
        waitFor("the error") { machine().streamState.status == StreamState.Status.ERROR }
        assertEquals(StreamFailure.Server(CastError.AddressInUse(port)), machine().streamState.error)

        // Once the port is freed, the next boot, delivered to the same service, must serve on it
        // and report an address ending with that port.
        taken.close()
        StartupTasks.Boot.run(app)
        runStartedService()
        waitFor("the page") { isServing(port) }
        assertTrue(machine().streamState.details!!.endsWith(":$port"))
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(emptyList<Throwable>(), uncaught)
    }
}
