/*
 * A Runnable that performs one short UI step for the screen selected by kind. The steps are:
 * confirm an activated purchase and go back, reveal the splash start layout, warn that no cast
 * device is connected, or show a whiteboard ad whose outcome goes to SettingResultListener. Every
 * step that acts touches views, toasts or navigation, so callers need to run it on the UI thread.
 * Kind 4 and any value above return without acting.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.SplashBinding;
import nativeads.AdActions;
import kotlin.jvm.internal.Intrinsics;

public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiRunnable(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    public final void run() {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ActivityPurchaseApex activityPurchaseApex = (ActivityPurchaseApex) obj;
                int i3 = ActivityPurchaseApex.isAdInterstitialClickAlone;
                Intrinsics.checkNotNullParameter(activityPurchaseApex, "this$0");
                // Toast duration 0 is Toast.LENGTH_SHORT; onBackPressed then leaves the purchase
                // screen through the activity's normal back handling.
                Toast.makeText(activityPurchaseApex, activityPurchaseApex.getString(R.string.subscription_activated_enjoy), 0).show();
                activityPurchaseApex.onBackPressed();
                return;
            case 1:
                ActivitySplashApex activitySplashApex = (ActivitySplashApex) obj;
                int i4 = ActivitySplashApex.isAdInterstitialClickAlone;
                Intrinsics.checkNotNullParameter(activitySplashApex, "this$0");
                SplashBinding splashBinding = activitySplashApex.binding;
                // The splash binding must already be assigned when this runs; otherwise Kotlin's
                // uninitialized-property exception is thrown.
                if (splashBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    // The start layout is shown and the loading layout hidden together, switching
                    // the splash from its loading state to its ready state.
                    splashBinding.startLayout.setVisibility(View.VISIBLE);
                    SplashBinding splashBinding2 = activitySplashApex.binding;
                    if (splashBinding2 != null) {
                        splashBinding2.loadingLayout.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                ActivityVideoCastingScreenApex activityVideoCastingScreenApex = (ActivityVideoCastingScreenApex) obj;
                boolean z = ActivityVideoCastingScreenApex.isMediaLaunched;
                Intrinsics.checkNotNullParameter(activityVideoCastingScreenApex, "this$0");
                Toast.makeText(activityVideoCastingScreenApex, activityVideoCastingScreenApex.getString(R.string.connect_to_a_device), 0).show();
                return;
            case 3:
                ActivityWhiteboardApex activityWhiteboardApex = (ActivityWhiteboardApex) obj;
                int i5 = ActivityWhiteboardApex.isAdInterstitialClickAlone;
                Intrinsics.checkNotNullParameter(activityWhiteboardApex, "this$0");
                // Showing the ad is left to AdActions; SettingResultListener receives the
                // whiteboard activity with value 2 to handle what follows.
                AdActions.getInstance().showAd(activityWhiteboardApex, new SettingResultListener(activityWhiteboardApex, 2));
                return;
            case 4:
                return;
            default:
                return;
        }
    }
}
