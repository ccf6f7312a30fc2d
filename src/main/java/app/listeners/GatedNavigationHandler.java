/*
 * Handles three unrelated callbacks in one object, and which one runs depends on the interface the
 * caller uses. The ad result routes either to the games screen or to the media files screen, and
 * it resets a billing counter when the ad was shown. A camera error is handed on to the camera
 * service. The synchronized section schedules the stored active transport contexts again. Both
 * fields are set once in the constructor and never changed.
 */
package app.listeners;

import android.content.Intent;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityGamesApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import com.connectsdk.service.webos.lgcast.remotecamera.capture.CameraCapture;
import com.connectsdk.service.webos.lgcast.remotecamera.service.CameraService;

import nativeads.AdActions;
import kotlin.jvm.internal.Intrinsics;
import scheduling.ContextScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.TransportContext;
import app.permissions.BillingPrefs;
import app.permissions.DeviceNameUtils;

/**
 * One object serves three callbacks, and target must match the one in use. onError needs a
 * CameraService and execute a ContextScheduler. onResult needs a MainActivity for actionId 0 and
 * an ActivityScreenCastingApex for any other value.
 */
public final class GatedNavigationHandler implements AdActions.ActionListener, CameraCapture.ErrorCallback, SynchronizationGuard.CriticalSection {
    public final int actionId;
    public final Object target;

    public GatedNavigationHandler(int actionId, Object obj) {
        this.actionId = actionId;
        this.target = obj;
    }

    @Override
    public final void onError(String str) {
        // Passes the service and the error text on to CameraService.a, and a target of another
        // type throws ClassCastException here.
        CameraService.a((CameraService) this.target, str);
    }

    // Schedules every active entry of the store again.
    @Override
    public final Object execute() {
        ContextScheduler contextScheduler = (ContextScheduler) this.target;
        // Each active context is passed to the scheduler with the value 1, and an empty store
        // schedules nothing. The section returns null because it has no result to give back.
        for (TransportContext transportEntry : contextScheduler.eventStore.loadActiveContexts()) {
            contextScheduler.scheduler.schedule(transportEntry, 1);
        }
        return null;
    }

    @Override
    public final void onResult(boolean shown) {
        int action = this.actionId;
        Object obj = this.target;
        switch (action) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // When the ad was shown, the user action counter is reset to 0. If the prefs field
                // is still null, an exception is thrown instead and no navigation happens.
                if (shown) {
                    if (mainActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                        throw null;
                    }
                    BillingPrefs.setUserActionCounter(0);
                }
                // The games screen opens whether or not the ad was shown.
                mainActivity.startActivity(new Intent(mainActivity, ActivityGamesApex.class));
                return;
            default:
                ActivityScreenCastingApex activityScreenCastingApex = (ActivityScreenCastingApex) obj;
                int screenCastingInitial = ActivityScreenCastingApex.initialValue;
                Intrinsics.checkNotNullParameter(activityScreenCastingApex, "this$0");
                if (shown) {
                    if (activityScreenCastingApex.purchasePrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                        throw null;
                    }
                    BillingPrefs.setUserActionCounter(0);
                }
                // The shared sequence value is set to 1 before the media files screen starts, and
                // the intent carries the extra tab with value 1.
                DeviceNameUtils.sequence = 1;
                activityScreenCastingApex.startActivity(new Intent(activityScreenCastingApex, ActivityMediaFiles.class).putExtra("tab", 1));
                return;
        }
    }
}
