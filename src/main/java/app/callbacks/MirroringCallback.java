/*
 * A callback bound to one target object and used in three roles. It is a no-argument hook
 * forwarding to a static MirroringService method, a critical section that delegates to a factory
 * object, and an ad result handler. As the ad handler, it opens the media files screen on tab 1
 * from the screen-casting activity. Each role casts target to a different type, so an instance
 * works only in the role matching the object it was built with.
 */
package app.callbacks;

import android.content.Intent;

import app.permissions.DeviceNameUtils;
import app.permissions.BillingPrefs;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringService;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import nativeads.AdActions;

public final class MirroringCallback implements AdActions.ActionListener, jb.b_2, SynchronizationGuard.CriticalSection {
    public final Object target;

    public MirroringCallback(Object obj) {
        this.target = obj;
    }

    /**
     * In this role target must be a MirroringService.
     */
    @Override
    public final void a() {
        MirroringService.d((MirroringService) this.target);
    }

    @Override
    public final Object execute() {
        // In this role target must be the factory type cast here, and its result is returned as
        // the section's value.
        v6.d_2 factory = (v6.d_2) this.target;
        return factory.b();
    }

    @Override
    public final void onResult(boolean z) {
        ActivityScreenCastingApex this$0 = (ActivityScreenCastingApex) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // True resets the shared user action counter before navigating, and false navigates
        // without resetting it.
        if (z) {
            if (this$0.purchasePrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                throw null;
            }
            BillingPrefs.setUserActionCounter(0);
        }
        // sequence is set to 1 on every result before the screen opens. This matches the value
        // MirroringStartHandler sets before showing the ad.
        DeviceNameUtils.sequence = 1;
        // This path opens tab 1, while the mode 0 path of DispatchingCallback opens tab 0.
        this$0.startActivity(new Intent(this$0, ActivityMediaFiles.class)
                .putExtra("tab", 1));
    }
}
