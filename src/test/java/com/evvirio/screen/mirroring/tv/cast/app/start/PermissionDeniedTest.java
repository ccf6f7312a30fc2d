/*
 * Refuses runtime permissions on the main and media screens and checks that each flow stops where
 * it should: the media list shows its refusal message, audio opens nothing, and mirroring requests
 * no screen capture and saves no consent. deny plays the user's part. It takes the last request
 * Robolectric recorded, pops the system permission screen's Intent, and answers PERMISSION_DENIED
 * for every name through onRequestPermissionsResult.
 */
package com.evvirio.screen.mirroring.tv.cast.app.start;

import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.idle;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.later;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import actions.CastAction.CastSessionOpener;
import fragments.MediaFilesFragment;

@RunWith(RobolectricTestRunner.class)
public class PermissionDeniedTest {

    @Before
    public void newProcess() {
        Screens.newProcess();
    }

    @Test
    public void deniedMediaAccessEndsInTheNoPermissionMessage() {
        MainActivity main = start(MainActivity.class);
        // Time passes before the click so that the button takes it.
        later();
        main.binding.pictureBtn.performClick();
        deny(main);
        // Even with the permission refused on the main screen, the picture button still opens the
        // media screen, which then asks for the permission again itself.
        Intent opened = Screens.fired(main, ActivityMediaFiles.class);
        // The media screen is built with the fired Intent, so it sees the same extras it would get
        // in the running app.
        FragmentActivity media = Robolectric.buildActivity(ActivityMediaFiles.class, opened).setup().get();
        deny(media);
        // The first fragment of the media screen is taken to be the MediaFilesFragment that holds
        // both the list and the refusal views.
        MediaFilesFragment body = (MediaFilesFragment) media.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, body.binding.refusedView.getVisibility());
        assertFalse(body.binding.refusedMessage.getText().toString().isEmpty());
    }

    @Test
    public void deniedAudioAccessOpensNothing() {
        MainActivity main = start(MainActivity.class);
        later();
        main.binding.btnAudio.performClick();
        deny(main);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mirroringStopsWhenNotificationsOrTheCaptureAreRefused() {
        MainActivity main = start(MainActivity.class);
        later();
        main.binding.btnScreenMirroring.performClick();
        deny(main);
        // With notifications refused, the mirroring flow never gets as far as asking for screen
        // capture.
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // Granting notifications only, so that the second attempt reaches the capture consent and
        // the test can refuse that instead.
        shadowOf(main.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        later();
        main.binding.btnScreenMirroring.performClick();
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        // A start for result also appears in the plain started list. Popping it here leaves the
        // later assertNull to see only what the refusal itself starts.
        shadowOf(main).getNextStartedActivity();
        // Clearing the static first means a null afterwards shows that the canceled answer stored
        // nothing, not that an earlier value was missed.
        CastSessionOpener.consent = null;
        // RESULT_CANCELED with no data is how a refused capture consent comes back.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(CastSessionOpener.consent);
        // The refusal must not leave "isMirroringPermissionGranted" set in sharedPref.
        assertFalse(main.sharedPref.getBoolean("isMirroringPermissionGranted", false));
    }

    /** The user refuses every permission the screen asked for last. */
    private static void deny(Activity screen) {
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The system's permission screen, which the refusal closes.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        // The permission screen's Intent is also in the started list. Popping it keeps the
        // caller's later getNextStartedActivity checks limited to the screen's own starts.
        shadowOf(screen).getNextStartedActivity();
        // One result is given per requested name, all denied, so the array length matches the
        // request.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Calling the callback by hand delivers the refusal the way the system does once its
        // permission screen closes.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        idle();
    }
}
