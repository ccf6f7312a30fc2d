/*
 * Checks where a tapped video or track goes depending on CastState.castConnected, and how the
 * video viewer moves through the list it is handed. Screens are built with Robolectric over the
 * in-memory MediaStore from TestMediaStore, and each tap's target is read from the shadow
 * activity's queue of started intents. The casting flag and PermissionUtils.mediaPaths are static,
 * so they are reset around every test.
 */
package com.evvirio.screen.mirroring.tv.cast.app.media;

import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.add;
import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.count;
import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.page;
import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.row;
import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.adapters.AudioArtistAdapter;
import app.adapters.ItemClickListener;
import app.callbacks.CastState;
import app.permissions.PermissionUtils;
import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityAudioFiles;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityPictureView;
import fragments.MediaFilesFragment;
import java.util.ArrayList;
import java.util.Arrays;
import models.ArtistItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where a tapped video or track goes, by whether a TV is connected, and the video viewer's list. */
@RunWith(RobolectricTestRunner.class)
public class MediaOpenRulesTest {
    @Before
    public void setUp() {
        TestMediaStore.install();
        PermissionUtils.mediaPaths.clear();
        CastState.castConnected = false;
        // All three media permissions are granted before any screen starts, so no screen stops to
        // request access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** The TV flag is shared by the whole run. */
    @After
    public void tearDown() {
        CastState.castConnected = false;
    }

    @Test
    public void withATvAVideoOpensTheVideoCastingScreenWithItsList() {
        // Newest first the list reads b (200), a (100), so a is row 1.
        String a = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/a.mp4", 100);
        String b = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/b.mp4", 200);
        ActivityMediaFiles screen = Robolectric.buildActivity(ActivityMediaFiles.class, new Intent().putExtra("tab", 1)).setup().get();
        Fragment body = screen.getSupportFragmentManager().findFragmentById(R.id.mediaContainer);
        View all = page(((MediaFilesFragment) body).getChildFragmentManager(), 0);
        waitFor(() -> count(all, R.id.recyclerView) == 2);
        // Set only after the list has loaded and just before the tap, so only the tap sees a
        // connected TV.
        CastState.castConnected = true;
        row(all, R.id.recyclerView, 1).findViewById(R.id.btnCardImage).performClick();
        Intent cast = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityVideoCastingScreenApex.class.getName(), cast.getComponent().getClassName());
        // The cast screen gets the tapped path and its position in the list, 1, with the whole
        // newest-first list left in PermissionUtils.mediaPaths.
        assertEquals(a, cast.getStringExtra("picturePath"));
        assertEquals(1, cast.getIntExtra("picturePosition", -1));
        assertEquals(Arrays.asList(b, a), PermissionUtils.mediaPaths);
    }

    @Test
    public void withoutATvATrackOpensInAPlayer() {
        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/one.mp3", 100);
        ActivityAudioFiles screen = Robolectric.buildActivity(ActivityAudioFiles.class).setup().get();
        View all = page(screen.getSupportFragmentManager(), 0);
        waitFor(() -> count(all, R.id.recyclerView) == 1);
        // No TV is connected, so the tap hands the track to an outside player.
        row(all, R.id.recyclerView, 0).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        // The track is passed as a content URI with read access granted, not as a file path.
        assertEquals("content", play.getData().getScheme());
        // Masks just the read-grant bit, so other flags on the intent do not affect the check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void theVideoViewerStepsThroughItsListAndStopsAtBothEnds() {
        String a = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/a.mp4", 100);
        String b = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/b.mp4", 200);
        // The viewer reads its list from PermissionUtils.mediaPaths and starts on b, the first
        // entry.
        PermissionUtils.mediaPaths.addAll(Arrays.asList(b, a));
        ActivityPictureView viewer = Robolectric.buildActivity(ActivityPictureView.class,
                new Intent().putExtra("type", ActivityPictureView.TYPE_VIDEO).putExtra("picturePath", b)).setup().get();
        // The MediaController's next and previous buttons use the platform's own ids, looked up by
        // name in the android package.
        View next = viewer.mediaController.findViewById(Resources.getSystem().getIdentifier("next", "id", "android"));
        View previous = viewer.mediaController.findViewById(Resources.getSystem().getIdentifier("prev", "id", "android"));
        next.performClick();
        // next moves from b to a.
        assertEquals("a.mp4", viewer.binding.headerTitle.getText().toString());
        next.performClick();
        // a is the last entry, so next leaves the viewer on it.
        assertEquals("a.mp4", viewer.binding.headerTitle.getText().toString());
        previous.performClick();
        // previous moves from a back to b.
        assertEquals("b.mp4", viewer.binding.headerTitle.getText().toString());
        previous.performClick();
        // b is the first entry, so previous leaves the viewer on it.
        assertEquals("b.mp4", viewer.binding.headerTitle.getText().toString());
    }

    @Test
    public void anArtistTapThatCannotOpenLetsTheNextTapThrough() {
        ArrayList<ArtistItem> artists = new ArrayList<>();
        artists.add(new ArtistItem("7", "Ann", Uri.EMPTY, "7", "5"));
        // Made with the application's context, which cannot show the ad step.
        AudioArtistAdapter adapter = new AudioArtistAdapter(RuntimeEnvironment.getApplication(), artists, null);
        // A single tap on position 0 through the click listener the adapter's rows use.
        new ItemClickListener(adapter, 0).onClick(new View(RuntimeEnvironment.getApplication()));
        // The adapter's lastAction is back at 0 after the open that could not happen, so a later
        // tap is not held back.
        assertEquals(0, adapter.lastAction);
    }
}
