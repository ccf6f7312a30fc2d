/*
 * Receives the total duration of the cast media from the device's MediaControl and stores it in
 * the activity's static totalDuration. It then uses that value for the duration label and the seek
 * bar maximum, so the positions that PositionUpdateListener writes fit the same scale. Errors are
 * ignored, which leaves the previous duration in place.
 */
package app.callbacks;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class DurationUpdateListener implements MediaControl.DurationListener {

    public final ActivityAudioCastingScreenApex activity;

    public DurationUpdateListener(ActivityAudioCastingScreenApex activityAudioCastingScreenApex) {
        this.activity = activityAudioCastingScreenApex;
    }

    @Override // com.connectsdk.service.capability.MediaControl.DurationListener
    public final void onSuccess(Long obj) {
        ActivityAudioCastingScreenApex.totalDuration = ((Number) obj).longValue();
        ActivityAudioCastingScreenApex activityAudioCastingScreenApex = this.activity;
        activityAudioCastingScreenApex.getBinding().durationText.setText(CastState.CastUtils.formatTime(ActivityAudioCastingScreenApex.totalDuration));
        // The cast truncates to int, so a duration above Integer.MAX_VALUE would wrap.
        activityAudioCastingScreenApex.getBinding().seekBar.setMax((int) ActivityAudioCastingScreenApex.totalDuration);
    }

    @Override // com.connectsdk.service.capability.MediaControl.DurationListener
    public final void onError(ServiceCommandError serviceCommandError) {
    }
}
