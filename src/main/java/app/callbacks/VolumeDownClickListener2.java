/*
 * Click listener that lowers the volume on the device stored in the shared cast state. It does
 * nothing when there is no device or no volume control.
 */
package app.callbacks;

import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.VolumeControl;

public final class VolumeDownClickListener2 implements View.OnClickListener {
    public VolumeDownClickListener2() {
    }

    @Override
    public final void onClick(View view) {
        boolean mediaInitiate2 = ActivityVideoCastingScreenApex.isMediaLaunched;
        ConnectableDevice connectedDevice = CastState.connectedDevice;
        if (connectedDevice != null) {
            VolumeControl volumeControl2 = connectedDevice.getVolumeControl();
            if (volumeControl2 != null) {
                // The volume control returned by the device is asked for its own volume control,
                // and that one is used. If either is null, the click stops silently.
                VolumeControl volumeControl = volumeControl2.getVolumeControl();
                if (volumeControl != null) {
                    // Passing a null listener means the command's outcome is not reported back.
                    volumeControl.volumeDown(null);
                }
            }
        }
    }
}
