/*
 * Receives the media duration from the cast device and stores it in the video casting activity's
 * static totalDuration. It then shows the duration formatted and uses it as the seek bar maximum.
 * Errors are ignored.
 */
package app.callbacks;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class DurationUpdateListener2 implements MediaControl.DurationListener {
    public final ActivityVideoCastingScreenApex activity;

    public DurationUpdateListener2(ActivityVideoCastingScreenApex activityVideoCastingScreenApex) {
        this.activity = activityVideoCastingScreenApex;
    }

    @Override
    public final void onSuccess(Long obj) {
        // The static field is shared with PositionUpdateListener2, which compares each position
        // against it to detect the end of playback.
        ActivityVideoCastingScreenApex.totalDuration = ((Number) obj).longValue();

        ActivityVideoCastingScreenApex activityVideoCastingScreenApex = activity;
        activityVideoCastingScreenApex.getBinding().tvDuration.setText(CastState.CastUtils.formatTime(ActivityVideoCastingScreenApex.totalDuration));
        // The int cast wraps for values above Integer.MAX_VALUE. Position updates are set on the
        // same seek bar in the same units the device reports.
        activityVideoCastingScreenApex.getBinding().seekBar.setMax((int) ActivityVideoCastingScreenApex.totalDuration);
    }

    /**
     * On error the stored duration and the seek bar keep their previous values.
     */
    @Override
    public final void onError(ServiceCommandError error) {
    }
}
