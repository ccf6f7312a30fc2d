/*
 * One-argument callback for the screen-casting activity. On true it sets the shared sequence value
 * to 0 and shows an ad, whose result is handled by a CastCallbacks bound to the activity. On false
 * it does nothing.
 */
package app.callbacks;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;

import app.listeners.CastCallbacks;
import app.permissions.DeviceNameUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nativeads.AdActions;

public final class MirroringPermissionRequester extends Lambda implements Function1 {
    public final ActivityScreenCastingApex activity;

    public MirroringPermissionRequester(ActivityScreenCastingApex activityScreenCastingApex) {
        super(1);
        this.activity = activityScreenCastingApex;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            // The sequence is set before the ad is shown, so any code that reads it after the ad
            // sees 0. MirroringStartHandler sets 1 on the matching path.
            DeviceNameUtils.sequence = 0;
            AdActions adActions = AdActions.getInstance();
            ActivityScreenCastingApex activityScreenCastingApex = this.activity;
            adActions.showAd(activityScreenCastingApex, new CastCallbacks(activityScreenCastingApex));
        }
        // Function1 must return an object, so Kotlin's Unit is returned.
        return Unit.INSTANCE;
    }
}
