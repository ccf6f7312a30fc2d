/*
 * Builds the environment each casting test runs in and tears it down afterwards. The constructor
 * starts the TvRenderer, points discovery at it, fakes Wi-Fi and MIME lookups and resets static
 * cast state. close stops all of it and clears the shared state. Screens must be opened through
 * start or follow so that close can destroy them. Waits go through await, which moves the main
 * looper on while the TV and server threads answer.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DLNAService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.callbacks.CastState;
import app.permissions.BooleanStateHolder;
import tv.TvRenderer;

/**
 * Shared setup of the casting tests: the TV stand-in on 127.0.0.1 with discovery pointed at it,
 * Wi-Fi reporting this machine's loopback address, the platform's MIME types, and media files.
 */
final class CastRig {
    static final String TV_NAME = "Living Room TV";

    final Application app = RuntimeEnvironment.getApplication();
    final TvRenderer tv;
    final File dir;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    CastRig() throws IOException {
        // The TV's ports are read back through ssdpPort and httpPort rather than fixed here.
        tv = new TvRenderer(0, 0, TV_NAME, InetAddress.getLoopbackAddress());
        tv.start();
        // Discovery is pointed at the TV's SSDP port on loopback through system properties, which
        // close clears again.
        System.setProperty(DiscoveryManager.ADDRESS_PROPERTY, "127.0.0.1:" + tv.ssdpPort());
        System.setProperty(DiscoveryManager.INTERVAL_PROPERTY, "200");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The platform MIME map is filled for the extensions used here; the tests expect
        // audio/x-wav for .wav in the TV's log.
        shadowOf(mime).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(mime).addExtensionMimeTypeMapping("mp4", "video/mp4");
        shadowOf(mime).addExtensionMimeTypeMapping("wav", "audio/x-wav");
        // Starts with the network reported up, and asserts that the app saw it.
        wifi(true);
        // The state a fresh process starts with.
        CastState.connectedDevice = null;
        CastState.castConnected = false;
        CastState.bufferingDialog = null;
        ActivityAudioCastingScreenApex.mediaControl = null;
        ActivityAudioCastingScreenApex.isCasting = false;
        ActivityAudioCastingScreenApex.isStopRequested = false;
        ActivityAudioCastingScreenApex.currentPosition = 0;
        ActivityAudioCastingScreenApex.totalDuration = 0;
        ActivityVideoCastingScreenApex.mediaControl = null;
        ActivityVideoCastingScreenApex.isMediaLaunched = false;
        ActivityVideoCastingScreenApex.isLoading = false;
        ActivityVideoCastingScreenApex.currentPosition = 0;
        ActivityVideoCastingScreenApex.totalDuration = 0;
        dir = new File(app.getCacheDir(), "cast-media");
        dir.mkdirs();
    }

    /** Ends the screens, the TV and the servers, and leaves Wi-Fi up and no TV picked for later tests. */
    void close() {
        destroyAll();
        // Wi-Fi is reported up again in case a test took it down.
        wifi(true);
        CastState.connectedDevice = null;
        System.clearProperty(DiscoveryManager.ADDRESS_PROPERTY);
        System.clearProperty(DiscoveryManager.INTERVAL_PROPERTY);
        tv.close();
        // Discovery is initialised here so that there is an instance to stop, then stopped so it
        // doesn't outlive the test.
        DiscoveryManager.init(app);
        DiscoveryManager.getInstance().stop();
        // Shared listeners are stopped and cleared so that the next test's screens register fresh
        // ones.
        if (CastState.castListener != null) {
            CastState.castListener.stop();
            CastState.castListener = null;
        }
        if (CastState.playbackListener != null) {
            CastState.playbackListener.stop();
            CastState.playbackListener = null;
        }
    }

    /** The casting hub, open on the TV as if it had been picked from the list. */
    ActivityScreenCastingApex hub() {
        String base = "http://127.0.0.1:" + tv.httpPort();
        // The device is set before the hub starts, so the hub opens already on this TV, with DLNA
        // control at the TV's HTTP port.
        CastState.connectedDevice = new ConnectableDevice(TV_NAME,
                new DLNAService(base + "/AVTransport/control", base + "/RenderingControl/control"));
        return start(ActivityScreenCastingApex.class);
    }

    /** Reports the Wi-Fi network up or lost to the app's registered callbacks, as the system does. */
    void wifi(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            if (up) {
                callback.onAvailable(network);
            } else {
                callback.onLost(network);
            }
        }
        // The looper is idled so that posted work runs before the shared state is checked.
        idle();
        assertEquals(up, BooleanStateHolder.state.getValue());
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the TV and the app answer on their own threads. */
    static void await(String what, BooleanSupplier condition) {
        // Each round moves looper time on by 20 ms, checks, then sleeps 20 ms of real time; after
        // 15 s of real time, fail throws and ends the loop.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Lets the main looper's clock move on too, so that posted frames lay out new views.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the TV to log an action line that contains every part. */
    void awaitTv(String... parts) {
        // The parts must all sit on one line: "SetAVTransportURI" and "/second.wav -> 200
        // audio/x-wav" match only if they are logged together.
        await("the TV to log " + String.join(" ", parts), () -> tv.actions.stream()
                .anyMatch(line -> java.util.Arrays.stream(parts).allMatch(line::contains)));
    }

    /** The TV's action lines from now on: it clears what it logged so far. */
    void forgetTv() {
        tv.actions.clear();
    }

    static Intent fired(Activity from, Class<? extends Activity> expected) {
        // Takes the next started Intent off the shadow's queue, so each call checks a different
        // start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app, screen));
    }

    /** Starts a screen as the system does; close() destroys what is still alive. */
    <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives the screen through create, start and resume, as the system does on launch.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Starts the screen that the given one fired, with that Intent. */
    <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = fired(from, expected);
        // The firing screen's posted work runs before the new screen is created.
        idle();
        return start(expected, intent);
    }

    void destroyAll() {
        for (ActivityController<?> controller : opened) {
            // destroy skips screens that are already destroyed, so a screen a test destroyed
            // itself is not torn down twice.
            destroy(controller.get());
        }
    }

    /** Ends a screen that has finished, as the system then does. */
    void destroy(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen && !screen.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    File picture(String name) throws IOException {
        // A 1x1 PNG.
        byte[] png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8"
                + "BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);
        return write(name, png);
    }

    /** An 8 kHz, 8-bit mono WAV of this many milliseconds. */
    File wav(String name, int ms) throws IOException {
        // 8000 samples per second at one byte each is 8 bytes per ms, so 1000 ms gives 8000 data
        // bytes and a file of 8044.
        int data = ms * 8;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // A standard 44-byte PCM header: RIFF size 36 + data, a 16-byte fmt chunk with format 1,
        // one channel, 8000 Hz, 8000 bytes per second, block 1 and 8 bits, then the data size; the
        // samples stay zero.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(data);
        return write(name, b.array());
    }

    /** An MP4 header whose movie box says this many milliseconds. */
    File mp4(String name, int ms) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(128);
        // Big-endian, as MP4 expects: box size 128, type mvhd, zero version and flags, zero
        // creation and modification times, and timescale 1000, so the duration equals ms; the rest
        // of the 128 bytes stays zero.
        b.putInt(128).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(ms);
        return write(name, b.array());
    }

    static List<String> paths(File... files) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }

    private File write(String name, byte[] bytes) throws IOException {
        // An existing file of the same name is overwritten.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }
}
