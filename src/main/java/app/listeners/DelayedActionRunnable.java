/*
 * Runs one of four delayed actions, chosen by mode at construction, against a target whose type
 * must match that mode. Mode 0 reveals the purchase screen's delayed view, 1 clears the splash
 * screen's nextTriggered flag, 2 shows a short connect-to-a-device toast on the image pager, and
 * any other value hands the target to ConnectionManager.c. A mismatched target throws
 * ClassCastException when the runnable runs.
 */
package app.listeners;

import android.widget.Toast;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityImageViewPager;
import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManager;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedActionRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedActionRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ActivityPurchaseApex activityPurchaseApex = (ActivityPurchaseApex) this.target;
                int i = ActivityPurchaseApex.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activityPurchaseApex, "this$0");
                // 0 is View.VISIBLE, so the view appears once the delay has elapsed.
                activityPurchaseApex.getBinding().delayedView.setVisibility(0);
                return;
            case 1:
                ActivitySplashApex activitySplashApex = (ActivitySplashApex) this.target;
                int i2 = ActivitySplashApex.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activitySplashApex, "this$0");
                // Only the flag changes here; no view is touched.
                activitySplashApex.nextTriggered = false;
                return;
            case 2:
                ActivityImageViewPager activityImageViewPager = (ActivityImageViewPager) this.target;
                int i3 = ActivityImageViewPager.initialValue;
                Intrinsics.checkNotNullParameter(activityImageViewPager, "this$0");
                // A length of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activityImageViewPager, activityImageViewPager.getString(R.string.connect_to_a_device), 0).show();
                return;
            default:
                ConnectionManager.c((ConnectionManager) this.target);
                return;
        }
    }
}
