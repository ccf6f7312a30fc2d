/*
 * Exercises the device discovery screen against the TV that CastRig provides. Each test builds a
 * fresh rig in setUp and closes it in tearDown, so no test inherits another's TV, sockets or
 * static cast state. The tests reach discovery either through the main screen's casting button or
 * by starting it directly. They wait for the TV to be listed, then tap it to reach the casting
 * hub, whose buttons open the media screens. Two tests cover an empty list: discovery pointed at a
 * socket that never answers, and a TV closed partway through.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting;

import static com.evvirio.screen.mirroring.tv.cast.app.casting.CastRig.await;
import static com.evvirio.screen.mirroring.tv.cast.app.casting.CastRig.fired;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.connectsdk.discovery.DiscoveryManager;
import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityAudioFiles;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import app.callbacks.CastState;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    private CastRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new CastRig();
    }

    @After
    public void tearDown() {
        rig.close();
    }

    /**
     * Reads the device name from the txt view inside the row at that child index. The row must
     * already be laid out, so callers wait for the child count before calling this.
     */
    private static String label(ActivityDeviceDiscoveryApex screen, int row) {
        return ((TextView) screen.binding.rvDevices.getChildAt(row).findViewById(R.id.txt)).getText().toString();
    }

    @Test
    public void castingButtonOpensDiscoveryWhichListsTheTvByName() {
        MainActivity main = rig.start(MainActivity.class);
        main.binding.btnScreenCasting.performClick();
        ActivityDeviceDiscoveryApex discovery = rig.follow(main, ActivityDeviceDiscoveryApex.class);
        // The wait is on the list's child count rather than the device list, so the row view
        // exists before label reads it.
        await("the TV in the list", () -> discovery.binding.rvDevices.getChildCount() == 1);
        assertEquals(CastRig.TV_NAME, label(discovery, 0));
        assertEquals(View.GONE, discovery.binding.layoutNoDevices.getVisibility());
    }

    @Test
    public void pickingTheTvOpensTheHubWhoseButtonsOpenPicturesVideosAndMusic() {
        ActivityDeviceDiscoveryApex discovery = rig.start(ActivityDeviceDiscoveryApex.class);
        await("the TV in the list", () -> discovery.binding.rvDevices.getChildCount() == 1);
        discovery.binding.rvDevices.getChildAt(0).performClick();
        // Picking a device finishes discovery, so the hub is reached by following the intent
        // discovery fired, not by returning to it.
        assertTrue(discovery.isFinishing());
        ActivityScreenCastingApex hub = rig.follow(discovery, ActivityScreenCastingApex.class);
        assertEquals("Connected to " + CastRig.TV_NAME, hub.getBinding().txtStatus.getText().toString());
        assertTrue(CastState.connectedDevice.isConnected());

        // Granting all three media permissions first tests the buttons on the path where access is
        // already held.
        shadowOf(rig.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        hub.getBinding().btnCastImages.performClick();
        // Pictures and videos open the same screen and differ only in the tab extra: 0 for
        // pictures, 1 for videos. The default of -1 makes a missing extra fail the check.
        assertEquals(0, fired(hub, ActivityMediaFiles.class).getIntExtra("tab", -1));
        hub.getBinding().btnCastVideos.performClick();
        assertEquals(1, fired(hub, ActivityMediaFiles.class).getIntExtra("tab", -1));
        hub.getBinding().btnCastAudios.performClick();
        fired(hub, ActivityAudioFiles.class);
    }

    @Test
    public void withNoTvAnsweringTheNoDevicesViewShows() throws Exception {
        // Port 0 lets the system pick a free port. The socket only receives, so the searches sent
        // to it never get a reply.
        try (DatagramSocket silent = new DatagramSocket(0)) {
            // The property is set before the screen starts, so discovery sends its searches to
            // this silent socket.
            System.setProperty(DiscoveryManager.ADDRESS_PROPERTY, "127.0.0.1:" + silent.getLocalPort());
            ActivityDeviceDiscoveryApex discovery = rig.start(ActivityDeviceDiscoveryApex.class);
            // Three search rounds go unanswered.
            silent.setSoTimeout(5000);
            for (int round = 0; round < 3; round++) {
                silent.receive(new DatagramPacket(new byte[2048], 2048));
            }
            // Idling lets the screen act on the last unanswered round before its views are
            // checked.
            CastRig.idle();
            assertEquals(View.VISIBLE, discovery.binding.layoutNoDevices.getVisibility());
            assertEquals(View.GONE, discovery.binding.rvDevices.getVisibility());
        }
    }

    @Test
    public void aTvThatStopsAnsweringLeavesTheList() {
        ActivityDeviceDiscoveryApex discovery = rig.start(ActivityDeviceDiscoveryApex.class);
        // Only the count matters here, so the test waits on the device list rather than on
        // laid-out rows.
        await("the TV in the list", () -> discovery.getDeviceList().size() == 1);
        // After the TV is closed it no longer answers, and it leaves the list only on a later
        // search round, which is why the second wait is needed.
        rig.tv.close();
        await("the TV to leave the list", () -> discovery.getDeviceList().isEmpty());
        assertEquals(View.VISIBLE, discovery.binding.layoutNoDevices.getVisibility());
        assertEquals(View.GONE, discovery.binding.rvDevices.getVisibility());
    }
}
