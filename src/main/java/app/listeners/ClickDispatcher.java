/*
 * A single click listener class serves several screens. The kind passed at construction picks
 * which action runs, and target holds the object that action works on, cast to the type that kind
 * expects. Kinds 0 and any value outside 1 to 4 close an activity, 1 and 3 dismiss a dialog, 2
 * gates a settings flow behind an ad, and 4 stops a cast session through CastSessionCloser.
 * Callers must pair each kind with a matching target, or the cast in onClick throws
 * ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityBrowsersApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;

import actions.CastAction.CastSessionCloser;
import app.mirroring.ui.WebMirrorFragment;
import nativeads.AdActions;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object so one class can serve different activities and a fragment; it stays
     * reachable for as long as this listener is attached to a view.
     */
    public final Object target;

    public ClickDispatcher(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    public final void onClick(View view) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ActivityBrowsersApex activityBrowsersApex = (ActivityBrowsersApex) obj;
                int i3 = ActivityBrowsersApex.defaultPosition;
                Intrinsics.checkNotNullParameter(activityBrowsersApex, "this$0");
                activityBrowsersApex.finish();
                return;
            case 1:
                ActivityMenu activityMenu = (ActivityMenu) obj;
                int i6 = ActivityMenu.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activityMenu, "this$0");
                Dialog feedbackDialog = activityMenu.feedbackDialog;
                // Only a dialog that exists and is currently showing is dismissed; in every other
                // case the click does nothing.
                if (feedbackDialog != null) {
                    if (feedbackDialog.isShowing()) {
                        Dialog feedbackDialog2 = activityMenu.feedbackDialog;
                        Intrinsics.checkNotNull(feedbackDialog2);
                        feedbackDialog2.dismiss();
                        return;
                    }
                }
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) obj;
                int i7 = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // While storagePermissionRequested is true, clicks only log. The first click with
                // it false sets the flag before scheduling the media check and showing the ad, so
                // repeated taps cannot start the ad flow twice unless other code clears the flag.
                // The ad's outcome is handled by GatedNavigationHandler built with value 0.
                if (mainActivity.storagePermissionRequested) {
                    Log.d("clickTest", "btnSettings failed");
                    return;
                } else {
                    mainActivity.storagePermissionRequested = true;
                    Log.d("clickTest", "btnSettings passed");
                    mainActivity.scheduleMediaCheck();
                    AdActions.getInstance().showAd(mainActivity, new GatedNavigationHandler(0, mainActivity));
                    return;
                }
            case 3:
                ActivityScreenCastingApex activityScreenCastingApex = (ActivityScreenCastingApex) obj;
                int i4 = ActivityScreenCastingApex.initialValue;
                Intrinsics.checkNotNullParameter(activityScreenCastingApex, "this$0");
                Dialog castDialog = activityScreenCastingApex.dialog;
                // Unlike kind 1, this branch calls dismiss without checking isShowing; it skips
                // only a null dialog.
                if (castDialog != null) {
                    castDialog.dismiss();
                    return;
                }
                return;
            case 4:
                WebMirrorFragment webMirrorFragment = (WebMirrorFragment) obj;
                int i5 = WebMirrorFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(webMirrorFragment, "this$0");
                // Stops the cast session using the value returned by the fragment's R().
                CastSessionCloser.INSTANCE.stop(webMirrorFragment.R());
                return;
            default:
                // Every kind other than 0 to 4 lands here, including negative values, so the
                // target must then be an ActivityWhiteboardApex.
                ActivityWhiteboardApex activityWhiteboardApex = (ActivityWhiteboardApex) obj;
                int i8 = ActivityWhiteboardApex.isAdInterstitialClickAlone;
                Intrinsics.checkNotNullParameter(activityWhiteboardApex, "this$0");
                activityWhiteboardApex.finish();
                return;
        }
    }
}
