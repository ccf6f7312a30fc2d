package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.google.android.material.sidesheet.SideSheetBehavior;

import databinding.SplashBinding;
import nativeads.AdActions;
import td.Intrinsics;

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
                Intrinsics.f("this$0", activityPurchaseApex);
                Toast.makeText(activityPurchaseApex, activityPurchaseApex.getString(R.string.subscription_activated_enjoy), 0).show();
                activityPurchaseApex.onBackPressed();
                return;
            case 1:
                ActivitySplashApex activitySplashApex = (ActivitySplashApex) obj;
                int i4 = ActivitySplashApex.isAdInterstitialClickAlone;
                Intrinsics.f("this$0", activitySplashApex);
                SplashBinding splashBinding = activitySplashApex.binding;
                if (splashBinding == null) {
                    Intrinsics.m("binding");
                    throw null;
                } else {
                    splashBinding.startLayout.setVisibility(View.VISIBLE);
                    SplashBinding splashBinding2 = activitySplashApex.binding;
                    if (splashBinding2 != null) {
                        splashBinding2.loadingLayout.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.m("binding");
                    throw null;
                }
            case 2:
                ActivityVideoCastingScreenApex activityVideoCastingScreenApex = (ActivityVideoCastingScreenApex) obj;
                boolean z = ActivityVideoCastingScreenApex.isMediaLaunched;
                Intrinsics.f("this$0", activityVideoCastingScreenApex);
                Toast.makeText(activityVideoCastingScreenApex, activityVideoCastingScreenApex.getString(R.string.connect_to_a_device), 0).show();
                return;
            case 3:
                ActivityWhiteboardApex activityWhiteboardApex = (ActivityWhiteboardApex) obj;
                int i5 = ActivityWhiteboardApex.isAdInterstitialClickAlone;
                Intrinsics.f("this$0", activityWhiteboardApex);
                AdActions.getInstance().showAd(activityWhiteboardApex, new SettingResultListener(activityWhiteboardApex, 2));
                return;
            case 4:
                SideSheetBehavior.c_2 cVar = (SideSheetBehavior.c_2) obj;
                cVar.b = false;
                SideSheetBehavior sideSheetBehavior = cVar.this$0;
                v0.c_2 dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.g()) {
                    cVar.a(cVar.a);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(cVar.a);
                }
                return;
            default:
                ((com.google.android.material.timepicker.c_2) obj).h();
                return;
        }
    }
}
