/*
 * Two-argument callback fired when a device is picked in the discovery screen. It stores the
 * chosen device in the shared cast state, opens the screen-casting activity and closes the
 * discovery activity.
 */
package app.callbacks;

import android.content.Intent;

import app.device.DeviceEntry;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityDeviceDiscoveryApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceSelectAction extends Lambda implements Function2 {
    public final ActivityDeviceDiscoveryApex activity;
    public final List<DeviceEntry> devices;

    public DeviceSelectAction(ActivityDeviceDiscoveryApex activityDeviceDiscoveryApex, List list) {
        super(2);
        devices = list;
        activity = activityDeviceDiscoveryApex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The model argument is only null-checked. The device itself comes from the list by the
        // second argument, the index, so the list must be the same one the adapter shows.
        Intrinsics.checkNotNullParameter((DeviceEntry) obj, "model");
        int intValue = ((Number) obj2).intValue();
        // An index outside the list throws IndexOutOfBoundsException before any activity starts or
        // the cast state changes.
        CastState.connectedDevice = devices.get(intValue).device;
        ActivityDeviceDiscoveryApex activityDeviceDiscoveryApex = activity;
        activityDeviceDiscoveryApex.startActivity(new Intent(activityDeviceDiscoveryApex, ActivityScreenCastingApex.class));
        // finish removes the discovery screen, so Back from the casting screen does not return to
        // it.
        activityDeviceDiscoveryApex.finish();
        return Unit.INSTANCE;
    }
}
