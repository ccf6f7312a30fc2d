/*
 * Checks that the ±15 s buttons on the audio and video screens stay within a sixty-second file.
 * assertBounds takes the screen's buttons, its seek bar and a reader for the screen's static
 * currentPosition. It seeks back near the start, then drags to 50 s and seeks forward. Both
 * screens must meet the same two bounds.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting;

import static com.evvirio.screen.mirroring.tv.cast.app.casting.CastRig.await;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.DoubleSupplier;

/** ±15 s stay within the media: back from the start seeks to 0, on past the end to a second before it. */
@RunWith(RobolectricTestRunner.class)
public class SeekBoundsTest {
    private CastRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new CastRig();
    }

    @After
    public void tearDown() {
        rig.close();
    }

    private void assertBounds(View back, View forward, SeekBar bar, DoubleSupplier position) {
        rig.awaitTv("Play (PLAYING)");
        // Waiting for a positive position makes sure a seek back of 15 s would fall below zero, so
        // the request must be clamped to 0:00:00.
        await("a position", () -> position.getAsDouble() > 0);
        back.performClick();
        rig.awaitTv("Seek 0:00:00");
        bar.setProgress(50000);
        // Setting the progress alone does not seek. Calling onStopTrackingTouch does what
        // releasing the thumb would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        await("the position after 50 s", () -> position.getAsDouble() >= 50000);
        forward.performClick();
        // From 50 s, forward would reach 65 s, past the 60 s end. So the seek must stop at 59 s,
        // one second before the end.
        rig.awaitTv("Seek 0:00:59");
    }

    @Test
    public void musicSeeksStayWithinTheTrack() throws Exception {
        ActivityAudioCastingScreenApex audio = AudioCastTest.cast(rig, 0, rig.wav("song.wav", 60000));
        assertBounds(audio.getBinding().btnSeekBackward, audio.getBinding().btnSeekForward, audio.getBinding().seekBar,
                () -> ActivityAudioCastingScreenApex.currentPosition);
    }

    @Test
    public void videoSeeksStayWithinTheVideo() throws Exception {
        ActivityVideoCastingScreenApex video = VideoCastTest.cast(rig, 0, rig.mp4("clip.mp4", 60000));
        assertBounds(video.getBinding().btnSeekBackward, video.getBinding().btnSeekForward, video.getBinding().seekBar,
                () -> ActivityVideoCastingScreenApex.currentPosition);
    }
}
