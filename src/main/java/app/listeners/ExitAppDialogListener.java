/*
 * Closes the whole app from a confirmation dialog. When the positive button (value -1) is pressed,
 * the main activity and every activity below it in the same task are finished, and any other
 * button does nothing.
 */
package app.listeners;

import android.content.DialogInterface;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExitAppDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitAppDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (which == -1) {
            mainActivity.finishAffinity();
        }
    }
}
