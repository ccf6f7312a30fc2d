/*
 * Each tick sends two independent asynchronous queries to CastState.connectedDevice. The position
 * reply goes to PositionUpdateListener and the play-state reply goes to PlayStateCallback. The
 * device is read again before the second query, so a disconnect between the two skips only that
 * query. A tick never waits for replies, and each tick uses a fresh LongRef.
 */
package app.callbacks;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;

import java.util.TimerTask;

import kotlin.jvm.internal.Ref;

// Polls the connected device for the playback position and play state.
public final class ProgressPollTask extends TimerTask {
    public final ActivityAudioCastingScreenApex activity;

    public ProgressPollTask(ActivityAudioCastingScreenApex activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityAudioCastingScreenApex activity = this.activity;
        try {
            boolean casting = ActivityAudioCastingScreenApex.isCasting;
            // getClass serves only as a null check on the activity.
            activity.getClass();
            Ref.LongRef holder = new Ref.LongRef();
            ConnectableDevice connectableDevice = CastState.connectedDevice;
            if (connectableDevice != null) {
                MediaControl mediaControl = connectableDevice.getMediaControl();
                if (mediaControl != null) {
                    PositionUpdateListener positionListener = new PositionUpdateListener(holder, activity);
                    mediaControl.getPosition(positionListener);
                }
            }
            ConnectableDevice connectedDevice2 = CastState.connectedDevice;
            if (connectedDevice2 != null) {
                MediaControl mediaControl2 = connectedDevice2.getMediaControl();
                if (mediaControl2 != null) {
                    PlayStateCallback playStateListener = new PlayStateCallback(activity);
                    mediaControl2.getPlayState(playStateListener);
                }
            }
        } catch (IllegalStateException unused) {
        }
    }
}
