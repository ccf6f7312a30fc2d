/*
 * Receives each polled playback position. It stores the position in the shared LongRef and in the
 * static currentPosition, then moves the seek bar and updates the current-time label. When the
 * position equals the total duration, it treats playback as finished: it posts ActionRunnable 2 to
 * the UI thread, cancels the progress timer and clears timerRunning.
 */
package app.callbacks;

import android.util.Log;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.Timer;

import actions.ActionRunnable;
import kotlin.jvm.internal.Ref;

public final class PositionUpdateListener implements MediaControl.PositionListener {
    public final Ref.LongRef positionHolder;
    public final ActivityAudioCastingScreenApex activity;

    public PositionUpdateListener(Ref.LongRef positionHolder, ActivityAudioCastingScreenApex activity) {
        this.positionHolder = positionHolder;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Long obj) {
        long j = ((Number) obj).longValue();
        int i = (int) j;
        Log.d("progressTest", "position : " + i);
        this.positionHolder.element = j;
        ActivityAudioCastingScreenApex.currentPosition = j;
        boolean casting = ActivityAudioCastingScreenApex.isCasting;
        ActivityAudioCastingScreenApex activity = this.activity;
        activity.getBinding().seekBar.setProgress(i);
        activity.getBinding().txtCurrentDuration.setText(CastState.CastUtils.formatTime(j));
        // timerRunning is set to true on every reply, and is cleared only in the finished branch
        // below.
        activity.timerRunning = true;
        // Both sides are truncated to int and compared for exact equality. A position of 215000
        // against a duration of 215000 matches, but 214999 does not.
        if (i == ((int) ActivityAudioCastingScreenApex.totalDuration)) {
            Log.d("progressTest", "************* FINISHED ************");
            activity.runOnUiThread(new ActionRunnable(2, activity));
            Timer timer = activity.progressTimer;
            if (timer != null) {
                // Cancelling the timer stops any further tasks it schedules, and it is skipped
                // when no timer was created.
                timer.cancel();
            }
            activity.timerRunning = false;
        }
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Log.d("progressTest", "duration error : " + serviceCommandError);
    }
}
