/*
 * Drives the picture, video and music screens end to end under Robolectric against the in-memory
 * MediaStore that TestMediaStore installs, adding files before a screen starts and following each
 * tap through the intent it launches. Each test starts an activity with start, waits with waitFor
 * and page until the background scans have filled a list, taps rows laid out by row, and reads the
 * launched intent with next before starting the following screen from it. Static state shared with
 * the app, namely the casting flag and the path lists in LocaleUtils and PermissionUtils, is reset
 * before each test because it outlives a single test in the same run.
 */
package com.evvirio.screen.mirroring.tv.cast.app.media;

import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.add;
import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.count;
import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.next;
import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.page;
import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.row;
import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.start;
import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import app.callbacks.CastState;
import app.permissions.LocaleUtils;
import app.permissions.PermissionUtils;
import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityArtists;
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityAudioFiles;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityAlbumPicture;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityImageViewPager;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityPictureView;
import fragments.MediaFilesFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The pictures, videos and music jobs, from their screens on, with media the test puts on the device. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * Media permission names granted or answered in the picture and video flows; the music flow
     * names READ_MEDIA_AUDIO directly.
     */
    static final String IMAGES = Manifest.permission.READ_MEDIA_IMAGES;
    static final String VIDEO = Manifest.permission.READ_MEDIA_VIDEO;

    @Before
    public void setUp() {
        // Registers a new provider instance, so every test starts with an empty table and a
        // cleared cursor list.
        TestMediaStore.install();
        // These static lists are filled by taps and read by the viewers, so leftovers from an
        // earlier test would change the expected lists and positions.
        LocaleUtils.pagerImagePaths.clear();
        PermissionUtils.mediaPaths.clear();
        PermissionUtils.mediaItems.clear();
        CastState.castConnected = false;
    }

    /** The TV flag is shared by the whole run. */
    @After
    public void tearDown() {
        // Reset afterwards as well, since the music test sets it to true partway through.
        CastState.castConnected = false;
    }

    @Test
    public void picturesShowAllAndAlbumsAndOpenInThePager() {
        // Times order the pictures newest first: b (300), c (200), a (100); the two Camera files
        // form one album and the Shots file another.
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/a.jpg", 100);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/b.jpg", 300);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Shots/c.png", 200);
        // The "tab" extra picks the section; 0 is the one whose header reads Photos, as asserted
        // below.
        ActivityMediaFiles screen = start(ActivityMediaFiles.class, new Intent().putExtra("tab", 0));
        assertEquals("Photos", ((TextView) screen.findViewById(R.id.headerTitle)).getText().toString());

        // A new user is asked for media access and allows it.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // No permission is granted before start here, so the screen issues a request; granting on
        // the shadow application first makes later permission checks pass, and the result is then
        // delivered as the system would after the user's answer.
        shadowOf(screen.getApplication()).grantPermissions(IMAGES, VIDEO);
        screen.onRequestPermissionsResult(request.requestCode, new String[] {IMAGES, VIDEO},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The lists live inside MediaFilesFragment's own pager, so pages are looked up in its
        // child fragment manager, not the activity's.
        MediaFilesFragment body = (MediaFilesFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mediaContainer);
        FragmentManager pages = body.getChildFragmentManager();
        View all = page(pages, 0);
        // page returns once the list has an adapter, which may still be empty, so the test also
        // waits for the scan to deliver all three pictures.
        waitFor(() -> count(all, R.id.recyclerView) == 3);

        screen.findViewById(R.id.tabAlbums).performClick();
        // Tapping the albums tab creates page 1, and page waits until it exists.
        View albums = page(pages, 1);
        // Two albums: DCIM/Camera with a and b, and Pictures/Shots with c.
        waitFor(() -> count(albums, R.id.recyclerView) == 2);
        // Row 0 is Camera, the album holding the newest picture b (300), ahead of Shots (200).
        row(albums, R.id.recyclerView, 0).performClick();
        Intent albumIntent = next(screen);
        assertEquals("Camera", albumIntent.getStringExtra("folderName"));

        // The album screen is started from the intent the tap produced, so the folder it lists
        // comes from that intent's extras.
        ActivityAlbumPicture album = start(ActivityAlbumPicture.class, albumIntent);
        View albumRoot = album.findViewById(android.R.id.content);
        // Camera's two pictures, newest first: b at row 0, a at row 1.
        waitFor(() -> count(albumRoot, R.id.recyclerView) == 2);
        // The tap goes to the card's image view, which is what opens the pager here.
        row(albumRoot, R.id.recyclerView, 1).findViewById(R.id.btnCardImage).performClick();
        Intent pagerIntent = next(album);
        assertEquals(ActivityImageViewPager.class.getName(), pagerIntent.getComponent().getClassName());

        ActivityImageViewPager pager = start(ActivityImageViewPager.class, pagerIntent);
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        // The pager holds only the album's two pictures and opens on the tapped one, a at position
        // 1.
        assertEquals(2, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
        TextView title = pager.findViewById(R.id.headerTitle);
        assertEquals("a.jpg", title.getText().toString());
        // Moving to page 0 updates the header to that page's file, b.jpg.
        viewPager.setCurrentItem(0);
        assertEquals("b.jpg", title.getText().toString());
    }

    @Test
    public void videosShowAllAndAlbumsAndATapPlaysOne() {
        // Permissions are granted before start, so the screen goes straight to loading and no
        // request has to be answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(IMAGES, VIDEO);
        // Newest first the list reads b (200), then a (100), so a is row 1.
        String a = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/a.mp4", 100);
        String b = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/Trip/b.mp4", 200);
        // Tab 1 shows videos, as the header check confirms.
        ActivityMediaFiles screen = start(ActivityMediaFiles.class, new Intent().putExtra("tab", 1));
        assertEquals("Videos", ((TextView) screen.findViewById(R.id.headerTitle)).getText().toString());
        FragmentManager pages = ((MediaFilesFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mediaContainer)).getChildFragmentManager();
        View all = page(pages, 0);
        waitFor(() -> count(all, R.id.recyclerView) == 2);

        row(all, R.id.recyclerView, 1).findViewById(R.id.btnCardImage).performClick();
        Intent play = next(screen);
        assertEquals(ActivityPictureView.class.getName(), play.getComponent().getClassName());
        // The tapped video's path travels in "picturePath", while the whole list, newest first, is
        // left in PermissionUtils.mediaPaths for the viewer to step through.
        assertEquals(a, play.getStringExtra("picturePath"));
        assertEquals(java.util.Arrays.asList(b, a), PermissionUtils.mediaPaths);
        ActivityPictureView viewer = start(ActivityPictureView.class, play);
        // Without a connected TV the tap opens the in-app viewer in video mode, where the video
        // view is shown and the header names the file.
        assertEquals(View.VISIBLE, viewer.binding.videoPlay.getVisibility());
        assertEquals("a.mp4", viewer.binding.headerTitle.getText().toString());

        screen.findViewById(R.id.tabAlbums).performClick();
        View albums = page(pages, 1);
        // The albums are Movies (a, 100) and Trip (b, 200); Trip holds the newer video, so it is
        // row 0.
        waitFor(() -> count(albums, R.id.recyclerView) == 2);
        row(albums, R.id.recyclerView, 0).performClick();
        ActivityAlbumPicture album = start(ActivityAlbumPicture.class, next(screen));
        View albumRoot = album.findViewById(android.R.id.content);
        // Trip has one video, b, which is row 0 and the path the viewer is asked to open.
        waitFor(() -> count(albumRoot, R.id.recyclerView) == 1);
        row(albumRoot, R.id.recyclerView, 0).findViewById(R.id.btnCardImage).performClick();
        Intent fromAlbum = next(album);
        assertEquals(ActivityPictureView.class.getName(), fromAlbum.getComponent().getClassName());
        assertEquals(b, fromAlbum.getStringExtra("picturePath"));
    }

    @Test
    public void musicShowsTracksFoldersAndArtistsAndATapCastsOne() {
        // Only audio access is needed for the music screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        Uri audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Extra pairs fill the artist and album columns; each track gets a nonzero duration, since
        // the artist scan skips a track whose duration is 0.
        add(audio, "Music/one.mp3", 100, "artist", "Ann", "artist_id", 7, "album_id", 5, "duration", 1000);
        String two = add(audio, "Music/two.mp3", 300, "artist", "Bob", "artist_id", 8, "album_id", 5, "duration", 1000);
        add(audio, "Podcasts/three.mp3", 200, "artist", "Ann", "artist_id", 7, "album_id", 6, "duration", 1000);
        // The music screen takes no section extra and hosts its pages directly, so they are found
        // in the activity's fragment manager.
        ActivityAudioFiles screen = start(ActivityAudioFiles.class, new Intent());
        FragmentManager pages = screen.getSupportFragmentManager();
        View all = page(pages, 0);
        waitFor(() -> count(all, R.id.recyclerView) == 3);

        screen.findViewById(R.id.album).performClick();
        View folders = page(pages, 1);
        // The folders are Music (one, two) and Podcasts (three); Music holds the newest track, two
        // (300), so it is row 0 and lists two entries.
        waitFor(() -> count(folders, R.id.recyclerView) == 2);
        row(folders, R.id.recyclerView, 0).performClick();
        Intent folderIntent = next(screen);
        assertEquals("Music", folderIntent.getStringExtra("folderName"));
        ActivityAlbumPicture folder = start(ActivityAlbumPicture.class, folderIntent);
        waitFor(() -> count(folder.findViewById(android.R.id.content), R.id.recyclerView) == 2);

        screen.findViewById(R.id.artist).performClick();
        View artists = page(pages, 2);
        // Bob, whose only track is two (300), comes before Ann, whose newest is three (200), so
        // row 1 is Ann with her two tracks.
        waitFor(() -> count(artists, R.id.recyclerView) == 2);
        row(artists, R.id.recyclerView, 1).performClick();
        ActivityArtists artist = start(ActivityArtists.class, next(screen));
        // The artist screen lists its tracks in a list with the id dataRv rather than
        // recyclerView.
        waitFor(() -> count(artist.findViewById(android.R.id.content), R.id.dataRv) == 2);

        // With a TV connected a track opens the audio casting screen with the whole list.
        CastState.castConnected = true;
        // The all-tracks view taken earlier is still attached after switching tabs, so its row 0,
        // the newest track two, can be tapped directly.
        row(all, R.id.recyclerView, 0).performClick();
        Intent cast = next(screen);
        assertEquals(ActivityAudioCastingScreenApex.class.getName(), cast.getComponent().getClassName());
        assertEquals(two, cast.getStringExtra("picturePath"));
        // Position 0 because two is first in the newest-first list, and all three tracks are
        // handed over in PermissionUtils.mediaItems.
        assertEquals(0, cast.getIntExtra("picturePosition", -1));
        assertEquals(3, PermissionUtils.mediaItems.size());
    }

    @Test
    public void withNoMediaTheEmptyViewsShow() {
        // Every media permission is granted and no file is added, so each scan returns nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(IMAGES, VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        ActivityMediaFiles pictures = start(ActivityMediaFiles.class, new Intent().putExtra("tab", 0));
        FragmentManager pages = ((MediaFilesFragment) pictures.getSupportFragmentManager().findFragmentById(R.id.mediaContainer)).getChildFragmentManager();
        View all = page(pages, 0);
        // Waiting for 0 rather than -1: count reports -1 until an adapter is set, so this waits
        // for a loaded, empty list, not a missing one.
        waitFor(() -> count(all, R.id.recyclerView) == 0);
        assertEquals(View.VISIBLE, all.findViewById(R.id.emptyView).getVisibility());
        pictures.findViewById(R.id.tabAlbums).performClick();
        View albums = page(pages, 1);
        waitFor(() -> count(albums, R.id.recyclerView) == 0);
        assertEquals(View.VISIBLE, albums.findViewById(R.id.emptyView).getVisibility());

        ActivityAudioFiles music = start(ActivityAudioFiles.class, new Intent());
        for (int i = 0; i < 3; i++) {
            // Jumping without smooth scrolling makes the pager create page i at once, so page can
            // find it; the three pages are tracks, folders and artists, as in the music test.
            music.binding.viewPager.setCurrentItem(i, false);
            View tracks = page(music.getSupportFragmentManager(), i);
            waitFor(() -> count(tracks, R.id.recyclerView) == 0);
            assertEquals(View.VISIBLE, tracks.findViewById(R.id.emptyView).getVisibility());
        }
    }

    @Test
    public void refusedAccessShowsTheMessageUntilItIsAllowedInSettings() {
        // One picture exists, but access will be refused, so it must stay hidden until access is
        // granted.
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/a.jpg", 100);
        ActivityMediaFiles screen = start(ActivityMediaFiles.class, new Intent().putExtra("tab", 0));
        MediaFilesFragment body = (MediaFilesFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mediaContainer);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Every requested permission is answered as denied, whatever the screen asked for.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // On refusal the fragment hides the pages and shows the refused view with its message.
        assertEquals(View.VISIBLE, body.binding.refusedView.getVisibility());
        assertEquals(View.GONE, body.binding.pagesLayout.getVisibility());
        assertEquals("You need to allow necessary permissions in Settings manually", body.binding.refusedMessage.getText().toString());

        screen.findViewById(R.id.btnSettings).performClick();
        // The settings screen is started for a result, so its intent is read from the for-result
        // queue rather than with next.
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // Only image access is granted in settings, which is enough for the picture tab to load.
        shadowOf(screen.getApplication()).grantPermissions(IMAGES);
        // The result code is RESULT_CANCELED, as when the user comes back with Back; the screen
        // still rechecks access on return and shows the pages.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, body.binding.pagesLayout.getVisibility());
        // The one picture added at the start now appears.
        waitFor(() -> count(page(body.getChildFragmentManager(), 0), R.id.recyclerView) == 1);
    }

    /** The paths of the videos that play on the pager's pages. */
    static List<String> playing(ViewPager pager) {
        // Walks the pager's attached page views, so it only sees the pages the pager keeps around
        // the current one.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            VideoView video = pager.getChildAt(i).findViewById(R.id.videoPlay);
            // Only a video the shadow reports as playing is collected, by the URI string it was
            // given.
            if (video.isPlaying()) out.add(shadowOf(video).getVideoURIString());
        }
        return out;
    }

    @Test
    public void theVideoPagerPlaysOnlyThePageShown() {
        String a = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/a.mp4", 100);
        String b = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/b.mp4", 200);
        String c = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/c.mp4", 300);
        // The pager reads its list from LocaleUtils.pagerImagePaths, which the test fills directly
        // instead of reaching it through an album.
        LocaleUtils.pagerImagePaths.addAll(Arrays.asList(a, b, c));
        // Type 1 with these video paths gives pages with a video view; imagePosition 1 opens on b.
        ActivityImageViewPager pager = start(ActivityImageViewPager.class,
                new Intent().putExtra("folder", "yes").putExtra("type", 1).putExtra("imagePosition", 1));
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        // The pager keeps one page on each side by default, so at position 1 all three pages are
        // attached.
        assertEquals(3, viewPager.getChildCount());
        // Only the shown page plays; its neighbours a and c are attached but stopped.
        assertEquals(Arrays.asList(b), playing(viewPager));
        viewPager.setCurrentItem(2);
        // Moving to page 2 stops b and starts c.
        assertEquals(Arrays.asList(c), playing(viewPager));
        viewPager.setCurrentItem(1);
        // Going back restarts b and stops c.
        assertEquals(Arrays.asList(b), playing(viewPager));
    }
}
