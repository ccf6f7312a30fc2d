/*
 * Lowers the volume on the connected casting device by one step per click. It does nothing when
 * there is no device, no volume control or no nested control.
 */
package app.callbacks;

import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.VolumeControl;

public final class VolumeDownClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        boolean casting = ActivityAudioCastingScreenApex.isCasting;
        ConnectableDevice device = CastState.connectedDevice;
        VolumeControl volumeControl;
        VolumeControl volumeControl2;
        // The chain is evaluated left to right and stops at the first null. volumeDown gets a null
        // listener, so its result is not observed.
        if (device == null || (volumeControl = device.getVolumeControl()) == null || (volumeControl2 = volumeControl.getVolumeControl()) == null) {
            return;
        }
        volumeControl2.volumeDown(null);
    }
}
