/*
 * Receives the outcome of an ad shown from MainActivity and then navigates. Mode 0 opens device
 * discovery, and any other mode opens the media files screen on tab 1 after setting
 * DeviceNameUtils.sequence to 1. A true result first resets the user action counter to 0, and
 * navigation happens for true and false alike.
 */
package app.listeners;

import android.content.Intent;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityDeviceDiscoveryApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import nativeads.AdActions;
import app.permissions.BillingPrefs;
import app.permissions.DeviceNameUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultLauncher implements AdActions.ActionListener {
    public final int mode;
    public final MainActivity host;

    public PermissionResultLauncher(MainActivity mainActivity, int i) {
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
                        // Throws UninitializedPropertyAccessException when prefs has not been
                        // assigned yet, so the activity must set it before any ad result arrives.
                        Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                        throw null;
                    }
                    BillingPrefs.setUserActionCounter(0);
                }
                // PreviousAndMenuClickListener's mode 1 builds this listener with mode 0, so that
                // button leads here.
                mainActivity.startActivity(new Intent(mainActivity, ActivityDeviceDiscoveryApex.class));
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
                // Same static value and tab extra as mode 0 of PermissionResultAudioLauncher, so
                // both paths open the media files screen in the same state.
                DeviceNameUtils.sequence = 1;
                mainActivity.startActivity(new Intent(mainActivity, ActivityMediaFiles.class).putExtra("tab", 1));
                return;
        }
    }
}
