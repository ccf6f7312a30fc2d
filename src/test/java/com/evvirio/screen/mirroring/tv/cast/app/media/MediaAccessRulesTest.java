/*
 * Tests how the pictures and videos screen reacts to the answers to its media permission requests.
 * TestMediaStore is installed before the screen is built on tab 0. answer plays the system's part:
 * it grants the chosen permissions, reports each requested permission's real status to the
 * activity, and runs the main looper. The cases are partial access through the selected-media
 * permission, the more button that asks again for full access, and a refusal that stays after
 * returning from Settings.
 */
package com.evvirio.screen.mirroring.tv.cast.app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import fragments.MediaFilesFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Media access on the pictures and videos screen: selected media only, and refused in Settings. */
@RunWith(RobolectricTestRunner.class)
public class MediaAccessRulesTest {
    /**
     * Full access to pictures and videos; granting both through answer counts as full access.
     */
    static final String[] ALL = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    /**
     * Partial access: only the media the user picked can be read.
     */
    static final String SELECTED = Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
    ActivityMediaFiles screen;

    @Before
    public void setUp() {
        TestMediaStore.install();
        // Setup drives the screen to resumed, and by then it has already asked for permissions, so
        // answer can reply at once.
        screen = Robolectric.buildActivity(ActivityMediaFiles.class, new Intent().putExtra("tab", 0)).setup().get();
    }

    MediaFilesFragment body() {
        // Looked up on every call, because the screen swaps in a new fragment when access changes.
        return (MediaFilesFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mediaContainer);
    }

    /** Answers the last permission request as the system does, after the user's choice. */
    void answer(String... granted) {
        shadowOf(screen.getApplication()).grantPermissions(granted);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Results come from checkSelfPermission, so any requested permission not passed to
            // answer is reported as denied. answer() with nothing denies everything.
            results[i] = screen.checkSelfPermission(request.requestedPermissions[i]);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Idling lets the fragment changes posted by the result handler take effect before the
        // views are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectedMediaOnlyShowsThePagesAndOffersToSelectMore() {
        answer(SELECTED);
        MediaFilesFragment first = body();
        assertEquals(View.VISIBLE, first.binding.pagesLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.btnMore.getVisibility());

        screen.binding.btnMore.performClick();
        // The more button sends a new request with its own code, so the screen can tell its answer
        // apart from the first request.
        assertEquals(ActivityMediaFiles.SELECT_MORE_REQUEST, shadowOf(screen).getLastRequestedPermission().requestCode);
        answer(ALL);
        assertEquals(View.GONE, screen.binding.btnMore.getVisibility());
        // The lists are read again by a fresh screen body.
        assertNotSame(first, body());
        assertEquals(View.VISIBLE, body().binding.pagesLayout.getVisibility());
    }

    @Test
    public void stillRefusedOnReturnFromSettingsKeepsTheMessage() {
        answer();
        screen.findViewById(R.id.btnSettings).performClick();
        // Settings is opened for a result and answered with RESULT_CANCELED and no data, while
        // access is still refused.
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, body().binding.refusedView.getVisibility());
        assertEquals(View.GONE, body().binding.pagesLayout.getVisibility());
    }
}
