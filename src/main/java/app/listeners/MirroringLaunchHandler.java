/*
 * Serves three unrelated callbacks, each assuming a different host type. An activity result makes
 * a MediaFilesFragment run a ResultAction, and an ad result opens the screen mirroring activity
 * from MainActivity. A timer tick is passed to ConnectionManager.m. Whichever interface is
 * invoked, the host must be the matching type or the cast throws ClassCastException.
 */
package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.ActivityScreenMirroring;
import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManager;
import com.connectsdk.service.webos.lgcast.common.utils.TimerUtil;
import fragments.MediaFilesFragment;
import fragments.ResultAction;
import nativeads.AdActions;
import app.permissions.BillingPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class MirroringLaunchHandler implements AdActions.ActionListener, TimerUtil.TimerListener, ActivityResultCallback {
    public final Object host;

    public MirroringLaunchHandler(Object obj) {
        this.host = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        MediaFilesFragment mediaFilesFragment = (MediaFilesFragment) this.host;
        ActivityResult result = (ActivityResult) obj;
        int defaultState = MediaFilesFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(mediaFilesFragment, "this$0");
        // The ActivityResult itself is not read, so every result, success or cancel, triggers the
        // same action.
        mediaFilesFragment.runAction(new ResultAction(mediaFilesFragment));
    }

    @Override
    public final void onResult(boolean result) {
        MainActivity mainActivity = (MainActivity) this.host;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // A true ad result resets the user action counter to 0. The prefs field is only checked
        // for initialisation, since the reset goes through a static setter.
        if (result) {
            BillingPrefs billingPrefs = mainActivity.prefs;
            if (billingPrefs != null) {
                BillingPrefs.setUserActionCounter(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                throw null;
            }
        }
        // The mirroring screen opens whatever the ad result was.
        mainActivity.startActivity(new Intent(mainActivity, ActivityScreenMirroring.class));
    }

    @Override
    public final void onTime() {
        ConnectionManager.m((ConnectionManager) this.host);
    }
}
