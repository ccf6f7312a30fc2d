/*
 * Calls the ImageViewModel scans directly against the in-memory MediaStore and checks the lists
 * they post: how files group into albums with counts, that lists come newest first, which audio
 * entries count as an artist's tracks, and that each scan closes the cursors it opened. Each fetch
 * runs in the background and posts to LiveData, so result polls the main looper until a value
 * arrives before the assertions read it.
 */
package com.evvirio.screen.mirroring.tv.cast.app.media;

import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.add;
import static com.evvirio.screen.mirroring.tv.cast.app.media.TestMediaStore.waitFor;
import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.lifecycle.LiveData;
import app.audio.ImageViewModel;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import models.AlbumItem;
import models.ArtistItem;
import models.AudioAlbumInfo;
import models.AudioFileInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the MediaStore scans: albums and their counts, newest first, an artist's tracks. */
@RunWith(RobolectricTestRunner.class)
public class MediaListRulesTest {
    /**
     * Collection URIs the files are entered into; the store filters each query by the media type
     * in its URI.
     */
    static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    static final Uri VIDEO = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    static final Uri AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    /**
     * A new model for each test, so no LiveData value lingers from another test.
     */
    ImageViewModel scans;

    @Before
    public void setUp() {
        TestMediaStore.install();
        scans = new ImageViewModel();
    }

    static <T> T result(LiveData<T> data) {
        // A null value means the scan has not posted yet; waitFor idles the main looper until it
        // has.
        waitFor(() -> data.getValue() != null);
        return data.getValue();
    }

    static <T> List<String> each(List<T> items, Function<T, String> field) {
        List<String> out = new ArrayList<>();
        for (T item : items) out.add(field.apply(item));
        return out;
    }

    /**
     * Absolute path under external storage, the form the model reports for folders and files.
     */
    static String storage(String relativePath) {
        return new File(Environment.getExternalStorageDirectory(), relativePath).getAbsolutePath();
    }

    @Test
    public void albumsGroupByFolderPathWithTheirCounts() {
        // Times order the pictures newest first: b (300), c (200), a (100), d (50).
        add(IMAGES, "DCIM/Camera/a.jpg", 100);
        add(IMAGES, "DCIM/Camera/b.jpg", 300);
        add(IMAGES, "Pictures/Shots/c.png", 200);
        add(IMAGES, "Backup/Camera/d.jpg", 50);
        add(VIDEO, "Movies/x.mp4", 100);
        add(VIDEO, "DCIM/Trip/y.mp4", 200);
        add(VIDEO, "Movies/z.mp4", 300);

        scans.fetchImageFolders(RuntimeEnvironment.getApplication());
        List<AlbumItem> pictures = result(scans.getImageFolders());
        // Two folders named Camera in different places stay two albums.
        assertEquals(Arrays.asList("Camera", "Shots", "Camera"), each(pictures, a -> a.folderName));
        // Each folderRoot is the album's full directory with a trailing slash, and the order
        // follows each album's newest picture: DCIM/Camera (b, 300), Pictures/Shots (200),
        // Backup/Camera (50).
        assertEquals(Arrays.asList(storage("DCIM/Camera") + "/", storage("Pictures/Shots") + "/", storage("Backup/Camera") + "/"),
                each(pictures, a -> a.folderRoot));
        // DCIM/Camera holds a and b, so 2; the other two albums hold one picture each.
        assertEquals(Arrays.asList("2", "1", "1"), each(pictures, a -> String.valueOf(a.getCount())));

        scans.fetchVideoFolders();
        List<AlbumItem> videos = result(scans.getVideoFolders());
        // Movies holds x and z, newest 300, so it comes ahead of Trip (200).
        assertEquals(Arrays.asList("Movies", "Trip"), each(videos, a -> a.folderName));
        assertEquals(Arrays.asList("2", "1"), each(videos, a -> String.valueOf(a.getCount())));
    }

    @Test
    public void listsComeNewestFirst() {
        String a = add(IMAGES, "DCIM/Camera/a.jpg", 100);
        String b = add(IMAGES, "DCIM/Camera/b.jpg", 300);
        String c = add(IMAGES, "Pictures/Shots/c.png", 200);
        String one = add(AUDIO, "Music/one.mp3", 300);
        String two = add(AUDIO, "Music/two.mp3", 100);
        String three = add(AUDIO, "Music/three.mp3", 200);

        scans.fetchImages();
        // By time: b 300, c 200, a 100.
        assertEquals(Arrays.asList(b, c, a), result(scans.getImageList()));
        // The folder is passed with its trailing slash, matching folderRoot above; c in
        // Pictures/Shots is left out.
        scans.fetchImagesInFolder(storage("DCIM/Camera") + "/", "image");
        assertEquals(Arrays.asList(b, a), result(scans.getAlbumLiveData()));
        scans.fetchAllAudio();
        // By time: one 300, three 200, two 100.
        assertEquals(Arrays.asList(one, three, two), each(result(scans.getAudioLiveData()), (AudioFileInfo t) -> t.path));
    }

    @Test
    public void anArtistsTracksAreItsPlayableFilesAndEachArtistShowsOnce() {
        // Ann (artist_id 7) has one, three and silence; only one is both still on storage and of
        // nonzero duration.
        String one = add(AUDIO, "Music/one.mp3", 100, "artist", "Ann", "artist_id", 7, "duration", 1000);
        add(AUDIO, "Music/two.mp3", 400, "artist", "Bob", "artist_id", 8, "duration", 1000);
        String gone = add(AUDIO, "Podcasts/three.mp3", 300, "artist", "Ann", "artist_id", 7, "duration", 1000);
        add(AUDIO, "Podcasts/silence.mp3", 200, "artist", "Ann", "artist_id", 7, "duration", 0);
        // No artist columns, so memo belongs to no artist but still has a folder.
        add(AUDIO, "Notes/memo.mp3", 50, "duration", 1000);
        // Deleted from storage after MediaStore listed it.
        new File(gone).delete();

        scans.fetchArtistTracks("7");
        // three drops out because its file is gone, and silence because its duration is 0.
        assertEquals(Arrays.asList(one), each(result(scans.getArtistTracks()), (AudioAlbumInfo t) -> t.path));
        // Ann appears once though she has three entries; Bob's only track (400) is newer than any
        // of Ann's, so he comes first.
        assertEquals(Arrays.asList("Bob", "Ann"), each(result(scans.getArtistsLiveData()), (ArtistItem t) -> t.name));
        // Folders by their newest entry: Music (two, 400), Podcasts (three, 300), Notes (memo,
        // 50).
        assertEquals(Arrays.asList("Music", "Podcasts", "Notes"), each(result(scans.getAudioFolders()), t -> t.folderName));
        scans.fetchAllAudio();
        // The all-music scan lists four of the five entries.
        assertEquals(4, result(scans.getAudioLiveData()).size());
    }

    @Test
    public void theListScansCloseTheirCursors() {
        String a = add(IMAGES, "DCIM/Camera/a.jpg", 100);
        String x = add(VIDEO, "Movies/x.mp4", 100);
        String one = add(AUDIO, "Music/one.mp3", 100);
        add(AUDIO, "Podcasts/two.mp3", 200);

        scans.fetchImages();
        assertEquals(Arrays.asList(a), result(scans.getImageList()));
        // Checked right after each scan: every cursor handed out since install must be closed once
        // the scan has posted.
        assertEquals("pictures", 0, TestMediaStore.openCursors());
        scans.fetchVideos();
        assertEquals(Arrays.asList(x), result(scans.getVideoList()));
        assertEquals("videos", 0, TestMediaStore.openCursors());
        scans.fetchAllAudio();
        assertEquals(2, result(scans.getAudioLiveData()).size());
        assertEquals("all music", 0, TestMediaStore.openCursors());
        ImageViewModel folder = new ImageViewModel();
        // The folder is passed without a trailing slash; only Music/one is in it, and Podcasts/two
        // is not.
        folder.fetchFolderAudio(storage("Music"));
        assertEquals(Arrays.asList(one), each(result(folder.getAudioLiveData()), (AudioFileInfo t) -> t.path));
        assertEquals("a folder's music", 0, TestMediaStore.openCursors());
    }

    @Test
    public void withNoVideosTheAlbumScanClosesItsCursor() {
        // With nothing added the query returns an empty cursor, which must still be closed.
        scans.fetchVideoFolders();
        assertEquals(0, result(scans.getVideoFolders()).size());
        assertEquals(0, TestMediaStore.openCursors());
    }
}
