/*
 * Connects an ad result, a timer tick and screen on/off events to their owners. One owner is
 * stored, and its type depends on which interface the instance is used through. onResult resets
 * the sequence, and the user action counter when z is true, before opening media files. The other
 * two callbacks forward straight to static helpers on the owner's class.
 */
package app.listeners;

import android.content.Intent;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import app.permissions.BillingPrefs;
import app.permissions.DeviceNameUtils;
import nativeads.AdActions;
import com.connectsdk.service.webos.lgcast.common.utils.ProgressUtil;
import com.connectsdk.service.webos.lgcast.common.utils.TimerUtil;
import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringService;
import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringServiceEvent;
import kotlin.jvm.internal.Intrinsics;

public final class MirroringCallbacks implements AdActions.ActionListener, TimerUtil.TimerListener, MirroringServiceEvent.ScreenOnOffListener {
    public final Object owner;

    public MirroringCallbacks(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void onResult(boolean z) {
        MainActivity mainActivity = (MainActivity) this.owner;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (z) {
            if (mainActivity.prefs != null) {
                BillingPrefs.setUserActionCounter(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                throw null;
            }
        }
        DeviceNameUtils.sequence = 0;
        mainActivity.startActivity(new Intent(mainActivity, ActivityMediaFiles.class).putExtra("tab", 0));
    }

    @Override
    public final void onScreenOnOffChanged(boolean z) {
        MirroringService.c((MirroringService) this.owner, z);
    }

    @Override
    public final void onTime() {
        ProgressUtil.b((ProgressUtil) this.owner);
    }
}
