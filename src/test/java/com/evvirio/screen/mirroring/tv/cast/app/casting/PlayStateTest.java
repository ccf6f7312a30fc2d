/*
 * Checks how the cast screens follow the play state the TV reports. The tests also call
 * PlayStateCallback directly to inject Buffering and Paused. The first test follows the buffering
 * dialog through shows and hides and across a switch from the audio screen to the video screen.
 * The others check that the audio screen wraps from the last track to the first, and that the
 * video screen resets its remote when the clip ends.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting;

import static com.evvirio.screen.mirroring.tv.cast.app.casting.CastRig.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.connectsdk.service.capability.MediaControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.callbacks.CastState;
import app.callbacks.PlayStateCallback;

/** How the cast screens follow the play state the TV reports. */
@RunWith(RobolectricTestRunner.class)
public class PlayStateTest {
    private CastRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new CastRig();
    }

    @After
    public void tearDown() {
        rig.close();
    }

    /** Waits for a buffering dialog other than the given one to have been shown and hidden again. */
    private static void awaitHidden(Dialog old) {
        // A different instance is required, so the wait is for the dialog the new screen made, not
        // one left over. With old as null, the check stays false until some dialog exists.
        await("the TV's play state to hide the buffering dialog",
                () -> CastState.bufferingDialog != old && !CastState.bufferingDialog.isShowing());
    }

    @Test
    public void bufferingShowsTheDialogAndASettledStateHidesIt() throws Exception {
        ActivityAudioCastingScreenApex audio = AudioCastTest.cast(rig, 0, rig.wav("song.wav", 60000));
        // Waits for the TV's first reports to settle the dialog, so the injected states below
        // start from a hidden dialog.
        awaitHidden(null);
        new PlayStateCallback(audio).onSuccess(MediaControl.PlayStateStatus.Buffering);
        assertTrue(CastState.bufferingDialog.isShowing());
        // Paused counts as a settled state, so it hides the dialog that Buffering showed.
        new PlayStateCallback(audio).onSuccess(MediaControl.PlayStateStatus.Paused);
        assertFalse(CastState.bufferingDialog.isShowing());

        // The audio screen's dialog is kept so the video screen can be shown to create and hide
        // its own.
        Dialog audioDialog = CastState.bufferingDialog;
        rig.destroyAll();
        VideoCastTest.cast(rig, 0, rig.mp4("clip.mp4", 60000));
        awaitHidden(audioDialog);
    }

    @Test
    public void aFinishedLastTrackIsFollowedByTheFirst() throws Exception {
        // Starting at index 1, the last of two files, the one-second track ends quickly. The
        // screen must then send the first file.
        AudioCastTest.cast(rig, 1, rig.wav("first.wav", 60000), rig.wav("last.wav", 1000));
        rig.awaitTv("SetAVTransportURI", "/last.wav");
        rig.awaitTv("SetAVTransportURI", "/first.wav");
    }

    @Test
    public void aFinishedVideoResetsTheRemote() throws Exception {
        ActivityVideoCastingScreenApex video = VideoCastTest.cast(rig, 0, rig.mp4("clip.mp4", 1000));
        // Both flags must be set first; otherwise "not launched" could be seen before the launch
        // and pass the next wait too early.
        await("the launch", () -> ActivityVideoCastingScreenApex.isMediaLaunched && video.isTimerStarted);
        await("the end", () -> !ActivityVideoCastingScreenApex.isMediaLaunched);
        assertFalse(video.isTimerStarted);
        // A finished video resets the position text to 00:00 and the seek bar to 0, and stops the
        // timer.
        assertEquals("00:00", video.getBinding().tvPosition.getText().toString());
        assertEquals(0, video.getBinding().seekBar.getProgress());
    }
}
