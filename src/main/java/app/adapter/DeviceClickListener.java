/*
 * Click handler for one device row: it keeps the adapter, the device entry and the position
 * captured when the row was bound, and on a click passes that entry and position to the adapter's
 * onDeviceClick callback.
 */
package app.adapter;

import android.view.View;

import app.device.DeviceEntry;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceClickListener implements View.OnClickListener {
    public final DeviceListAdapter owner;
    public final DeviceEntry device;
    public final int position;

    public DeviceClickListener(DeviceListAdapter owner, DeviceEntry device, int position) {
        this.owner = owner;
        this.device = device;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(device, "$modelDevices");
        owner.onDeviceClick.invoke(device, position);
    }
}
