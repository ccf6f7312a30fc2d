/*
 * On true, this sets the shared sequence to 1 and shows an ad whose result goes to a
 * MirroringCallback, which opens the media files screen on tab 1. On false it does nothing.
 */
package app.callbacks;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;

import app.permissions.DeviceNameUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nativeads.AdActions;

public final class MirroringStartHandler extends Lambda implements Function1 {
    public final ActivityScreenCastingApex activity;

    public MirroringStartHandler(ActivityScreenCastingApex activityScreenCastingApex) {
        super(1);
        this.activity = activityScreenCastingApex;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument throws at this cast or at the unboxing.
        if (((Boolean) obj).booleanValue()) {
            // MirroringCallback sets 1 again when the ad result arrives, so the value is 1 at
            // navigation even if something changed it while the ad was showing.
            DeviceNameUtils.sequence = 1;
            AdActions adActions = AdActions.getInstance();
            ActivityScreenCastingApex activityScreenCastingApex = this.activity;
            adActions.showAd(activityScreenCastingApex, new MirroringCallback(activityScreenCastingApex));
        }
        return Unit.INSTANCE;
    }
}
