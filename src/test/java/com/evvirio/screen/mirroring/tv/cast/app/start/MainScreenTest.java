/*
 * Drives the main screen through every button in one run and checks which screen each button
 * starts, then checks that back followed by the exit dialog's positive button finishes it. Each
 * test starts from Screens.newProcess, so static state from an earlier test does not carry over.
 * Clicks go through Screens.click, which lets time pass before clicking, drains the main looper
 * and pops the Intent that was started.
 */
package com.evvirio.screen.mirroring.tv.cast.app.start;

import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.click;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.fired;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.idle;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.later;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityBrowsersApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityGamesApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityAudioFiles;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityDeviceDiscoveryApex;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityMainBinding;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.ActivityScreenMirroring;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardListApex;

import actions.CastAction.CastSessionOpener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void newProcess() {
        Screens.newProcess();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // Granting the media and notification permissions up front means no click stops at a
        // system permission screen, so each button leads straight to an Intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = start(MainActivity.class);
        ActivityMainBinding b = main.binding;
        // Both media buttons open the same screen and differ only in the "tab" extra: 0 for
        // pictures and 1 for video. The default of -1 makes a missing extra fail the assertion.
        assertEquals(0, click(main, b.pictureBtn, ActivityMediaFiles.class).getIntExtra("tab", -1));
        assertEquals(1, click(main, b.videoBtn, ActivityMediaFiles.class).getIntExtra("tab", -1));
        click(main, b.btnAudio, ActivityAudioFiles.class);
        // Mirroring is clicked by hand rather than through click, because it first starts an
        // activity for result. The time passed here clears the wait after the audio click.
        later();
        b.btnScreenMirroring.performClick();
        // The capture consent arrives as a start for result, and its request code must be the one
        // main reports through getMirroringRequestCode.
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(main.getMirroringRequestCode(), consent.requestCode);
        // Answering RESULT_OK with an Intent whose action is "consent" lets the test check
        // afterwards that this exact Intent reached CastSessionOpener.consent.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, new Intent("consent"));
        idle();
        fired(main, ActivityScreenMirroring.class);
        assertEquals("consent", CastSessionOpener.consent.getAction());
        click(main, b.btnScreenCasting, ActivityDeviceDiscoveryApex.class);
        click(main, b.btnBrowser, ActivityBrowsersApex.class);
        click(main, b.gameBtn, ActivityGamesApex.class);
        click(main, b.btnWhiteboard, ActivityWhiteboardListApex.class);
        click(main, b.imgMenu, ActivityMenu.class);
        click(main, b.btnPremium, ActivityPurchaseApex.class);

        // Back does not finish the screen directly; it opens a confirmation dialog, and only that
        // dialog's positive button finishes the activity.
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(exit);
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }
}
