/*
 * Casts a video by tapping an album item, as a user would, and drives every remote control on the
 * video screen against the rig's TV. The static cast helper is also used by other tests; it opens
 * the hub first, so the TV is connected. The test checks play and pause, ±15 s seeks, dragging the
 * seek bar, volume steps, moving to the next and previous files, and stop. forgetTv before each
 * later step keeps earlier requests from matching.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting;

import static com.evvirio.screen.mirroring.tv.cast.app.casting.CastRig.await;
import static com.evvirio.screen.mirroring.tv.cast.app.casting.CastRig.paths;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityCastingBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import app.media.listener.AlbumAdapter;
import app.media.listener.ItemClickListener;

@RunWith(RobolectricTestRunner.class)
public class VideoCastTest {
    private CastRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new CastRig();
    }

    @After
    public void tearDown() {
        rig.close();
    }

    /** Taps this video of an album while the hub is open, as a user does. */
    static ActivityVideoCastingScreenApex cast(CastRig rig, int video, File... files) {
        ActivityScreenCastingApex hub = rig.hub();
        // The adapter gets 1 here where the picture helper passes 0, and the click stands for a
        // tap on the item at index video.
        new ItemClickListener(new AlbumAdapter(hub, new ArrayList<>(paths(files)), 1), video).onClick(null);
        return rig.follow(hub, ActivityVideoCastingScreenApex.class);
    }

    @Test
    public void videoRemoteDrivesTheTv() throws Exception {
        File first = rig.mp4("first.mp4", 60000);
        File second = rig.mp4("second.mp4", 60000);
        ActivityVideoCastingScreenApex video = cast(rig, 0, first, second);
        ActivityCastingBinding ui = video.getBinding();

        rig.awaitTv("SetAVTransportURI http://127.0.0.1:", "/first.mp4 -> 200 video/mp4, 128 bytes");
        rig.awaitTv("Play (PLAYING)");
        // The sixty-second file must be shown as 01:00.
        await("the duration", () -> ui.tvDuration.getText().toString().equals("01:00"));
        await("the position to move on", () -> !ui.tvPosition.getText().toString().equals("00:00"));

        rig.forgetTv();
        // The same button toggles: the first tap pauses and the second plays again.
        ui.btnPlay.performClick();
        rig.awaitTv("Pause (PAUSED_PLAYBACK)");
        ui.btnPlay.performClick();
        rig.awaitTv("Play (PLAYING)");

        ui.btnSeekForward.performClick();
        // A prefix match, because the seek lands at the current position plus 15 s. Any target
        // from 10 to 19 seconds passes.
        rig.awaitTv("Seek 0:00:1");
        // Comparing the text works because both values are zero-padded mm:ss.
        await("the position after the seek", () -> ui.tvPosition.getText().toString().compareTo("00:15") >= 0);
        ui.btnSeekBackward.performClick();
        // Back 15 s from at least 15 s must land below 10 s.
        rig.awaitTv("Seek 0:00:0");

        ui.seekBar.setProgress(30000);
        shadowOf(ui.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(ui.seekBar);
        // Seek bar progress is in milliseconds, so 30000 means a seek to 0:00:30.
        rig.awaitTv("Seek 0:00:30");

        ui.btnIncreaseVolume.performClick();
        // Each tap changes the volume by one step, here 50 to 51 and back.
        rig.awaitTv("SetVolume 51");
        ui.btnDecreaseVolume.performClick();
        rig.awaitTv("SetVolume 50");

        rig.forgetTv();
        // Forward moves to the next file in the album, and backward returns to the previous one,
        // which is then played.
        ui.btnForward.performClick();
        rig.awaitTv("SetAVTransportURI", "/second.mp4 -> 200 video/mp4");
        rig.forgetTv();
        ui.btnBackward.performClick();
        rig.awaitTv("SetAVTransportURI", "/first.mp4 -> 200 video/mp4");
        rig.awaitTv("Play (PLAYING)");

        rig.forgetTv();
        ui.btnStop.performClick();
        assertTrue(video.isFinishing());
        // The finishing screen is destroyed before Stop (STOPPED) is awaited.
        rig.destroy(video);
        rig.awaitTv("Stop (STOPPED)");
    }
}
