/*
 * Tests the casting hub's disconnect dialog and how the hub and each cast screen react to losing
 * Wi-Fi. rig.hub returns a hub already connected to the rig's TV. The back button and the
 * tap-to-disconnect view both open the same dialog: yes disconnects, toasts and finishes the hub,
 * and no only closes the dialog. On Wi-Fi loss, every screen must start the main screen, finish
 * and show a toast.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.connectsdk.device.ConnectableDevice;
import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.CastState;

@RunWith(RobolectricTestRunner.class)
public class HubTest {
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
     * Takes the most recently created dialog, so it must be called straight after the click that
     * opens one.
     */
    private static Dialog askedToDisconnect() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void tapToDisconnectAsksAndYesDisconnects() {
        ActivityScreenCastingApex hub = rig.hub();
        // The device is kept aside because CastState.connectedDevice is cleared on disconnect, yet
        // the device itself must be checked afterwards.
        ConnectableDevice tv = CastState.connectedDevice;
        hub.getBinding().tapToDisconnect.performClick();
        askedToDisconnect().findViewById(R.id.btnYes).performClick();
        // Idling lets the queued disconnect work finish before the device, state and toast are
        // checked.
        CastRig.idle();
        assertFalse(tv.isConnected());
        assertNull(CastState.connectedDevice);
        assertEquals("Disconnected", ShadowToast.getTextOfLatestToast());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void backAsksAndNoKeepsTheHubOnTheTv() {
        ActivityScreenCastingApex hub = rig.hub();
        hub.getBinding().backBtn.performClick();
        Dialog dialog = askedToDisconnect();
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(hub.isFinishing());
        assertTrue(CastState.connectedDevice.isConnected());
    }

    /**
     * Turns Wi-Fi off through the rig. It then requires an intent for MainActivity, a finishing
     * screen and the given toast text.
     */
    private void assertBackToMainOnWifiLoss(Activity screen, String message) {
        rig.wifi(false);
        CastRig.fired(screen, MainActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void losingWifiOnTheHubReturnsToTheMainScreen() {
        assertBackToMainOnWifiLoss(rig.hub(), "Connect to wifi network");
    }

    @Test
    public void losingWifiOnACastScreenReturnsToTheMainScreen() throws Exception {
        // The cast screens are checked against the string resource, while the hub test above
        // compares the literal text.
        String message = rig.app.getString(R.string.connect_to_wifi_network);
        assertBackToMainOnWifiLoss(AudioCastTest.cast(rig, 0, rig.wav("song.wav", 60000)), message);
        // Each cast screen starts clean: every activity is destroyed and Wi-Fi is restored before
        // the next cast.
        rig.destroyAll();
        rig.wifi(true);
        assertBackToMainOnWifiLoss(VideoCastTest.cast(rig, 0, rig.mp4("clip.mp4", 60000)), message);
        rig.destroyAll();
        rig.wifi(true);
        assertBackToMainOnWifiLoss(PictureCastTest.cast(rig, 0, rig.picture("photo.png")), message);
    }
}
