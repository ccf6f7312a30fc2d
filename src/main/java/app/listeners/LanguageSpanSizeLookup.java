/*
 * Grid span lookup for the languages list. Most items get one span, and every seventh item gets
 * three, but only while the device is online and BillingPrefs reports ads enabled with no premium
 * or lifetime purchase. Each call checks network and billing state again, so one position can get
 * different spans on different layout passes.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.permissions.BillingPrefs;
import app.permissions.PermissionUtils;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityLanguages;

public final class LanguageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ActivityLanguages activity;

    public LanguageSpanSizeLookup(ActivityLanguages activityLanguages) {
        this.activity = activityLanguages;
    }

    @Override
    public final int getSpanSize(int position) {
        ActivityLanguages activityLanguages = this.activity;
        int spanSize = 1;
        // Every seventh item spans the full row for an ad when ads are shown
        if (PermissionUtils.isNetworkConnected(activityLanguages)) {
            BillingPrefs.getInstance(activityLanguages).getClass();
            if (!BillingPrefs.getInstance(activityLanguages).isPremiumPurchased()) {
                BillingPrefs.getInstance(activityLanguages).getClass();
                if (BillingPrefs.getInstance(activityLanguages).isAdShowEnabled()) {
                    BillingPrefs.getInstance(activityLanguages).getClass();
                    // Positions are zero-based: positions 6 and 13 give (position + 1) % 7 == 0
                    // and get span 3, while position 7 gets 1. Three spans fill a whole row only
                    // when the grid has three columns.
                    if (!BillingPrefs.getInstance(activityLanguages).isLifetimePurchased() && ((position + 1) % 7 == 0)) {
                        spanSize = 3;
                    }
                }
            }
        }
        return spanSize;
    }
}
