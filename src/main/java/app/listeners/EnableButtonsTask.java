/*
 * Re-enables the main screen's screen mirroring, video, audio and picture buttons and makes the
 * menu image clickable again; as it touches views, it has to run on the UI thread.
 */
package app.listeners;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;

public final class EnableButtonsTask implements Runnable {

    public final MainActivity activity;

    public EnableButtonsTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int DEFAULT_INDEX = MainActivity.DEFAULT_INDEX;

        final MainActivity activity = this.activity;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.getBinding().btnScreenMirroring.setEnabled(true);
        activity.getBinding().videoBtn.setEnabled(true);
        activity.getBinding().btnAudio.setEnabled(true);
        activity.getBinding().pictureBtn.setEnabled(true);
        activity.getBinding().imgMenu.setClickable(true);
    }
}
