/*
 * Receives the outcome of an ad shown from MainActivity and then opens a screen: mode 0 opens the
 * media files screen on tab 1, and any other mode opens the audio files screen. Either way a true
 * result first resets the user action counter to 0, and the screen opens whether the result was
 * true or false.
 */
package app.listeners;

import android.content.Intent;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityAudioFiles;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import nativeads.AdActions;
import app.permissions.BillingPrefs;
import app.permissions.DeviceNameUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultAudioLauncher implements AdActions.ActionListener {
    public final int mode;
    public final MainActivity host;

    public PermissionResultAudioLauncher(MainActivity mainActivity, int i) {
        this.mode = i;
        this.host = mainActivity;
    }

    @Override
    public final void onResult(boolean result) {
        int i = this.mode;
        MainActivity mainActivity = this.host;
        switch (i) {
            case 0:
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (result) {
                    BillingPrefs billingPrefs = mainActivity.prefs;
                    if (billingPrefs == null) {
                        // prefs is a late-initialised property; reaching here before it is set
                        // throws UninitializedPropertyAccessException rather than skipping the
                        // reset.
                        Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                        throw null;
                    }
                    BillingPrefs.setUserActionCounter(0);
                }
                // Set before startActivity, so the value is in place when the next screen starts.
                DeviceNameUtils.sequence = 1;
                // The extra under key tab carries 1 to ActivityMediaFiles.
                mainActivity.startActivity(new Intent(mainActivity, ActivityMediaFiles.class).putExtra("tab", 1));
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (result) {
                    BillingPrefs billingPrefs = mainActivity.prefs;
                    if (billingPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                        throw null;
                    }
                    BillingPrefs.setUserActionCounter(0);
                }
                mainActivity.startActivity(new Intent(mainActivity, ActivityAudioFiles.class));
                return;
        }
    }
}
