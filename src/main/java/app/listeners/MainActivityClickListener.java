/*
 * Handles two MainActivity buttons by mode. Mode 0 starts the audio permission request once,
 * guarded by the activity's storagePermissionRequested flag. Every other mode dismisses the
 * activity's pending dialog if it is on screen.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import app.permissions.PermissionUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity host;

    public MainActivityClickListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.host = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        MainActivity mainActivity = this.host;
        switch (i) {
            case 0: {
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (!mainActivity.storagePermissionRequested) {
                    // Set before the request so that a second tap while the prompt is open starts
                    // nothing; AudioPermissionCallback receives the outcome of the
                    // PERMISSION_AUDIO request.
                    mainActivity.storagePermissionRequested = true;
                    mainActivity.scheduleMediaCheck();
                    PermissionUtils.requestPermissions(mainActivity, "PERMISSION_AUDIO", new AudioPermissionCallback(mainActivity));
                    return;
                }
                return;
            }
            default: {
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Dialog dialog = mainActivity.pendingDialog;
                // A null or hidden dialog is left alone, so the click does nothing then.
                if (dialog != null && dialog.isShowing()) {
                    Dialog dialog2 = mainActivity.pendingDialog;
                    Intrinsics.checkNotNull(dialog2);
                    dialog2.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
