/*
 * Listener that handles ad results and accessibility-setting changes for several screens, choosing
 * behaviour from a kind fixed at construction. After an ad, kind 0 leaves the splash for the main
 * screen, kind 1 opens the media files screen, and other kinds show a saved toast and close the
 * whiteboard. When the ad was shown, each branch first sets the static interstitial count in
 * BillingPrefs. Accessibility changes go to MirroringService.b, so for that role the target must
 * be a MirroringService.
 */
package app.listeners;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.permissions.BillingPrefs;
import app.permissions.DeviceNameUtils;
import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringService;
import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringServiceEvent;
import nativeads.AdActions;
import kotlin.jvm.internal.Intrinsics;

public final class SettingResultListener implements AdActions.ActionListener, MirroringServiceEvent.AccessibilitySettingListener {
    public final int kind;
    /**
     * Typed as ContextWrapper so it can hold either an activity or a service; each branch casts it
     * to the type it needs.
     */
    public final ContextWrapper target;

    @Override
    public final void onResult(boolean shown) {
        int kind = this.kind;
        ContextWrapper wrapper = this.target;
        switch (kind) {
            case 0: {
                ActivitySplashApex activity = (ActivitySplashApex) wrapper;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // If the ad was shown on the first launch, the interstitial count becomes 1 and
                // isFirstTime is cleared; on later launches it becomes 0. If the ad was not shown,
                // the count is left alone.
                if (shown) {
                    SharedPreferences preferences = activity.prefScreenCasting;
                    if (preferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefScreenCasting");
                        throw null;
                    }
                    if (preferences.getBoolean("isFirstTime", true)) {
                        // purchasePrefs only gates the call, since the count is set through a
                        // static BillingPrefs method.
                        if (activity.purchasePrefs != null) {
                            BillingPrefs.setInterstitialCount(1);
                        }
                        SharedPreferences firstTimePreferences = activity.prefScreenCasting;
                        if (firstTimePreferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefScreenCasting");
                            throw null;
                        }
                        // Once isFirstTime is stored as false, later launches take the else
                        // branch.
                        firstTimePreferences.edit().putBoolean("isFirstTime", false).apply();
                    } else if (activity.purchasePrefs != null) {
                        BillingPrefs.setInterstitialCount(0);
                    }
                }
                // The main screen opens whether or not the ad was shown, and finish() removes the
                // splash from the back stack.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) wrapper;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (shown) {
                    // Only checks that the field was initialized; the reset below goes through the
                    // static BillingPrefs method.
                    if (activity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                        throw null;
                    }
                    BillingPrefs.setInterstitialCount(0);
                }
                // The static sequence is reset to 0 on every path before the media files screen
                // opens.
                DeviceNameUtils.sequence = 0;
                activity.startActivity(new Intent(activity, ActivityMediaFiles.class).putExtra("tab", 0));
                return;
            }
            default: {
                ActivityWhiteboardApex activity = (ActivityWhiteboardApex) wrapper;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (shown) {
                    BillingPrefs.getInstance(activity).getClass();
                    BillingPrefs.setInterstitialCount(0);
                }
                // Duration 0 is Toast.LENGTH_SHORT; the toast is shown before the activity
                // finishes.
                Toast.makeText(activity, activity.getString(R.string.saved_successfully), 0).show();
                activity.finish();
                return;
            }
        }
    }

    @Override
    public final void onAccessibilitySettingChanged(boolean enabled) {
        // The cast throws ClassCastException if this listener was built around anything other than
        // a MirroringService.
        MirroringService.b((MirroringService) this.target, enabled);
    }

    /**
     * The target comes first and the kind second, matching the other click listeners but not the
     * Runnable classes.
     */
    public SettingResultListener(ContextWrapper contextWrapper, int kind) {
        this.kind = kind;
        this.target = contextWrapper;
    }
}
