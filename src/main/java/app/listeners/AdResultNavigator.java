/*
 * Runs after an ad on the main screen and then opens the chosen screen. When the ad was shown, it
 * first resets the user action counter through BillingPrefs; this requires MainActivity.prefs to
 * be set. With prefs unset, it throws UninitializedPropertyAccessException and opens nothing. When
 * no ad was shown, it navigates without touching the counter.
 */
package app.listeners;

import android.content.Intent;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.ActivityScreenMirroring;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardListApex;

import nativeads.AdActions;
import kotlin.jvm.internal.Intrinsics;
import app.permissions.BillingPrefs;

/**
 * Ad callback that opens a screen afterwards. actionId 0 opens ActivityScreenMirroring and any
 * other value opens ActivityWhiteboardListApex, whether or not the ad was shown.
 */
public final class AdResultNavigator implements AdActions.ActionListener {
    public final int actionId;
    public final MainActivity activity;

    public AdResultNavigator(MainActivity mainActivity, int actionId) {
        this.actionId = actionId;
        this.activity = mainActivity;
    }

    @Override
    public final void onResult(boolean shown) {
        int action = this.actionId;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0: {
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                // Fails at once if the activity is null, before any check or navigation.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Only a shown ad resets the user action counter to 0. An uninitialized prefs
                // field stops here, before any navigation.
                if (shown) {
                    if (mainActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                        // If throwUninitialized returns, throw null raises NullPointerException,
                        // so execution never continues past this point.
                        throw null;
                    }
                    // A static call: the prefs check above only demands that the field was set,
                    // and the reset itself does not go through that field.
                    BillingPrefs.setUserActionCounter(0);
                }
                // Started from the activity itself, so the new screen opens in its task on top of
                // the main screen.
                mainActivity.startActivity(new Intent(mainActivity, ActivityScreenMirroring.class));
                return;
            }
            default: {
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Same order as case 0: the counter is reset only after a shown ad, and navigation
                // follows either way.
                if (shown) {
                    if (mainActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                        throw null;
                    }
                    BillingPrefs.setUserActionCounter(0);
                }
                mainActivity.startActivity(new Intent(mainActivity, ActivityWhiteboardListApex.class));
                return;
            }
        }
    }
}
