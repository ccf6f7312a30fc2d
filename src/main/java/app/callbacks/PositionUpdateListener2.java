/*
 * Receives the playback position from the cast device and stores it in a shared long holder and in
 * the activity's static currentPosition. It also moves the seek bar and updates the position text.
 * When the position equals the stored total duration, it posts ActionRunnable action 3 to the UI
 * thread, cancels the activity's progress timer and clears isTimerStarted. The end check depends
 * on DurationUpdateListener2 having set totalDuration.
 */
package app.callbacks;

import android.util.Log;
import android.widget.TextView;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.Timer;

import kotlin.jvm.internal.Ref;

import actions.ActionRunnable;

public final class PositionUpdateListener2 implements MediaControl.PositionListener {
    /**
     * The holder is shared with whoever created this listener, and that code can read the latest
     * position from element.
     */
    public final Ref.LongRef holder;
    public final ActivityVideoCastingScreenApex activity;

    public PositionUpdateListener2(Ref.LongRef longRef, ActivityVideoCastingScreenApex activityVideoCastingScreenApex) {
        this.holder = longRef;
        this.activity = activityVideoCastingScreenApex;
    }

    @Override
    public final void onSuccess(Long obj) {
        long longValue = ((Number) obj).longValue();
        // The int cast wraps above Integer.MAX_VALUE. The seek bar and the end check use this int,
        // while the holder keeps the full long.
        int position = (int) longValue;
        Log.d("progressTest", "position : " + position);
        holder.element = longValue;
        boolean z = ActivityVideoCastingScreenApex.isMediaLaunched;
        ActivityVideoCastingScreenApex activityVideoCastingScreenApex = activity;
        activityVideoCastingScreenApex.getBinding().seekBar.setProgress(position);
        TextView tvPosition = activityVideoCastingScreenApex.getBinding().tvPosition;
        double positionValue = longValue;
        tvPosition.setText(CastState.CastUtils.formatTime(positionValue));
        // The flag is set on every successful report and cleared below only when the end is
        // reached.
        activityVideoCastingScreenApex.isTimerStarted = true;
        ActivityVideoCastingScreenApex.currentPosition = positionValue;

        // Playback reached the end: stop polling the position.
        if (position == ((int) ActivityVideoCastingScreenApex.totalDuration)) {
            // The match must be exact. With totalDuration 120000, a last report of 119990 never
            // enters this block, while with totalDuration still 0 a position of 0 does.
            Log.d("progressTest", "************* FINISHED ************");
            activityVideoCastingScreenApex.runOnUiThread(new ActionRunnable(3, activityVideoCastingScreenApex));
            Timer timer = activityVideoCastingScreenApex.progressTimer;
            // A null timer is skipped, but isTimerStarted is still cleared.
            if (timer != null) {
                timer.cancel();
            }
            activityVideoCastingScreenApex.isTimerStarted = false;
        }
    }

    @Override
    public final void onError(ServiceCommandError error) {
        // Errors are only logged. The seek bar, holder and timer are left as they were.
        Log.d("progressTest", "duration error : " + error);
    }
}
