/*
 * Resets a casting remote to its start state once the TV reports that the media has ended.
 * ProgressTask posts it with kind 3 and the video screen as target. The target's type must match
 * the kind, because run casts it without checking and a mismatch throws ClassCastException.
 */
package actions;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;

/**
 * End-of-media action, run on the UI thread when the TV reaches the end. Kind 2 resets the audio
 * remote; any other kind resets the video remote.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            ((ActivityAudioCastingScreenApex) target).resetPlayback();
            return;
        }
        ActivityVideoCastingScreenApex activity = (ActivityVideoCastingScreenApex) target;
        // The flag is static, so clearing it holds for the whole class and not only for this
        // activity instance.
        ActivityVideoCastingScreenApex.isMediaLaunched = false;
        activity.getBinding().btnPlay.setImageResource(R.drawable.icon_casting_play);
        activity.getBinding().seekBar.setProgress(0);
        activity.getBinding().tvPosition.setText("00:00");
    }
}
