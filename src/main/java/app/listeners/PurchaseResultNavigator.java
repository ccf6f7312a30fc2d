package app.listeners;

import android.content.Intent;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.ActivityScreenMirroring;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardListApex;

import nativeads.AdActions;
import checks.NullChecks;
import app.permissions.BillingPrefs;

/**
 * Ad callback that opens a screen afterwards. actionId 0 opens ActivityScreenMirroring and any
 * other value opens ActivityWhiteboardListApex, whether or not the ad was shown.
 */
public final class PurchaseResultNavigator implements AdActions.ActionListener {
    public final int actionId;
    public final MainActivity activity;

    public PurchaseResultNavigator(MainActivity mainActivity, int actionId) {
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
                NullChecks.checkParameter("this$0", mainActivity);
                // Only a shown ad resets the user action counter to 0. An uninitialized prefs
                // field stops here, before any navigation.
                if (shown) {
                    if (mainActivity.prefs == null) {
                        NullChecks.throwUninitialized("prefsPurchaseApex");
                        // If throwUninitialized returns, throw null raises NullPointerException,
                        // so execution never continues past this point.
                        throw null;
                    }
                    BillingPrefs.setUserActionCounter(0);
                }
                mainActivity.startActivity(new Intent(mainActivity, ActivityScreenMirroring.class));
                return;
            }
            default: {
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                NullChecks.checkParameter("this$0", mainActivity);
                if (shown) {
                    if (mainActivity.prefs == null) {
                        NullChecks.throwUninitialized("prefsPurchaseApex");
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
