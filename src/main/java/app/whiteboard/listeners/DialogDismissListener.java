/*
 * Logs each dismissal, then dismisses whatever dialog the activity's dialog field holds if that
 * one is still showing.
 */
package app.whiteboard.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;

public final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final ActivityWhiteboardApex activity;

    public DialogDismissListener(ActivityWhiteboardApex apex) {
        super();
        activity = apex;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialogInterface) {
        Log.d("dismissListener", "dismiss");
        Dialog dialog = activity.dialog;
        // When the field still points at the dialog just dismissed, isShowing is false and nothing
        // more happens.
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = this.activity.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
    }
}
