/*
 * A timer task that asks the connected TV, on each run, for the video's position and play state.
 * The position goes to PositionUpdateListener2 together with a fresh counter and the activity. The
 * play state drives the buffering dialog held in CastState. At the end of the video, the task
 * posts ActionRunnable kind 3 to reset the video remote and cancels the activity's progressTimer.
 * With no connected device or no media control, a run does nothing.
 */
package app.callbacks;

import android.app.Dialog;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.Timer;
import java.util.TimerTask;

import actions.ActionRunnable;
import kotlin.jvm.internal.Ref;

// Polls the connected device for the video's position and play state.
public final class ProgressTask extends TimerTask {
    public final ActivityVideoCastingScreenApex activity;

    public ProgressTask(ActivityVideoCastingScreenApex activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Read once into a local, so a change to the shared field between the check and the use
        // cannot affect this run.
        ConnectableDevice connectableDevice = CastState.connectedDevice;
        if (connectableDevice == null) {
            return;
        }
        MediaControl mediaControl = connectableDevice.getMediaControl();
        if (mediaControl == null) {
            return;
        }
        // A new LongRef on each run, so this counter carries nothing from one poll to the next.
        mediaControl.getPosition(new PositionUpdateListener2(new Ref.LongRef(), activity));
        mediaControl.getPlayState(new MediaControl.PlayStateListener() {
            @Override
            public void onSuccess(MediaControl.PlayStateStatus status) {
                // Buffering shows the dialog and every other state hides it; at the end of the
                // video the screen is reset and polling stops.
                if (status == MediaControl.PlayStateStatus.Buffering) {
                    CastState.CastUtils.showBufferingDialog(activity);
                    return;
                }
                Dialog bufferingDialog = CastState.bufferingDialog;
                if (bufferingDialog != null && bufferingDialog.isShowing()) {
                    bufferingDialog.dismiss();
                }
                if (status == MediaControl.PlayStateStatus.Finished) {
                    // Posted through runOnUiThread because ActionRunnable changes views.
                    activity.runOnUiThread(new ActionRunnable(3, activity));
                    Timer timer = activity.progressTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Cleared together with the cancel, so the flag matches a stopped timer.
                    activity.isTimerStarted = false;
                }
            }

            // A failed play-state query is dropped; the dialog and the timer stay as they were.
            @Override
            public void onError(ServiceCommandError error) {
            }
        });
    }
}
