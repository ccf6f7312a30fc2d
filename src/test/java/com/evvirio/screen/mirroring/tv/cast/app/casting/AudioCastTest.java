/*
 * Runs the music remote end to end under Robolectric against the TvRenderer that CastRig starts. A
 * track is tapped in the list, and the test follows the remote screen that opens. Each control is
 * checked by waiting for its line in the TV's action log. forgetTv is called before any step whose
 * expected line could match one logged earlier.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting;

import static com.evvirio.screen.mirroring.tv.cast.app.casting.CastRig.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityAudioCastingBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapters.AudioItemClickListener;
import app.adapters.AudioListAdapter;
import models.AudioFileInfo;

@RunWith(RobolectricTestRunner.class)
public class AudioCastTest {
    private CastRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new CastRig();
    }

    @After
    public void tearDown() {
        rig.close();
    }

    /** Taps this track of the list in the music screen while the hub is open, as a user does. */
    static ActivityAudioCastingScreenApex cast(CastRig rig, int track, File... files) {
        List<AudioFileInfo> list = new ArrayList<>();
        for (File file : files) {
            // Only the path and the file name come from the file; album, artist and album id are
            // the same for every track.
            list.add(new AudioFileInfo(file.getPath(), file.getName(), "Album", "Artist", "1"));
        }
        ActivityScreenCastingApex hub = rig.hub();
        // The click goes through the same adapter and listener as the real list, and the track
        // index picks where playback starts.
        new AudioItemClickListener(new AudioListAdapter(hub, list), track).onClick(null);
        return rig.follow(hub, ActivityAudioCastingScreenApex.class);
    }

    @Test
    public void musicRemoteDrivesTheTvAndPlaysOnToTheLastTrack() throws Exception {
        File first = rig.wav("first.wav", 60000);
        File second = rig.wav("second.wav", 1000);
        File last = rig.wav("last.wav", 1000);
        ActivityAudioCastingScreenApex audio = cast(rig, 0, first, second, last);
        ActivityAudioCastingBinding ui = audio.getBinding();

        // The WAV body is 60000 ms at 8 bytes per ms, which is 480000 bytes, plus the 44-byte
        // header: 480044.
        rig.awaitTv("SetAVTransportURI http://127.0.0.1:", "/first.wav -> 200 audio/x-wav, 480044 bytes");
        rig.awaitTv("Play (PLAYING)");
        await("the duration", () -> ui.durationText.getText().toString().equals("01:00"));
        await("the position to move on", () -> !ui.txtCurrentDuration.getText().toString().equals("00:00"));

        // Without clearing, the second Play wait would match the Play line logged at the start.
        rig.forgetTv();
        ui.btnPlay.performClick();
        rig.awaitTv("Pause (PAUSED_PLAYBACK)");
        ui.btnPlay.performClick();
        rig.awaitTv("Play (PLAYING)");

        ui.btnSeekForward.performClick();
        // awaitTv matches substrings, so "Seek 0:00:1" accepts any target from 0:00:10 to 0:00:19,
        // and "0:00:0" below accepts any from 0:00:00 to 0:00:09.
        rig.awaitTv("Seek 0:00:1");
        await("the position after the seek", () -> ui.txtCurrentDuration.getText().toString().compareTo("00:15") >= 0);
        ui.btnSeekBackward.performClick();
        rig.awaitTv("Seek 0:00:0");

        // Progress is in milliseconds here: 30000 gives the Seek to 0:00:30.
        ui.seekBar.setProgress(30000);
        shadowOf(ui.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(ui.seekBar);
        rig.awaitTv("Seek 0:00:30");

        ui.btnIncreaseVolume.performClick();
        rig.awaitTv("SetVolume 51");
        ui.btnDecreaseVolume.performClick();
        rig.awaitTv("SetVolume 50");

        rig.forgetTv();
        ui.btnForward.performClick();
        rig.awaitTv("SetAVTransportURI", "/second.wav -> 200 audio/x-wav");
        // The second track ends on the TV, and the last one follows.
        rig.awaitTv("SetAVTransportURI", "/last.wav -> 200 audio/x-wav");
        rig.forgetTv();
        ui.btnBackward.performClick();
        rig.awaitTv("SetAVTransportURI", "/second.wav -> 200 audio/x-wav");

        rig.forgetTv();
        ui.btnStop.performClick();
        // The stop button finishes the screen; destroy then runs its teardown before the Stop line
        // is awaited.
        assertTrue(audio.isFinishing());
        rig.destroy(audio);
        rig.awaitTv("Stop (STOPPED)");
    }
}
