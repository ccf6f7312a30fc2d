/*
 * A Kotlin one-argument function. Given true, it shows an ad on the main screen and hands the ad's
 * result to PermissionResultAudioLauncher with kind 1. It returns Unit in every case.
 */
package app.listeners;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import nativeads.AdActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AudioPermissionCallback extends Lambda implements Function1 {
    public final MainActivity activity;

    public AudioPermissionCallback(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Works like MainActivityBooleanCallback but with PermissionResultAudioLauncher. A null
        // argument throws on unboxing, and false does nothing.
        if (((Boolean) obj).booleanValue()) {
            AdActions adActions = AdActions.getInstance();
            MainActivity mainActivity = this.activity;
            // The launcher receives the activity and kind 1 and is called once the ad flow reports
            // its result.
            adActions.showAd(mainActivity, new PermissionResultAudioLauncher(mainActivity, 1));
        }
        return Unit.INSTANCE;
    }
}
