/*
 * Kotlin function object that, when invoked with true, shows an ad for the main activity and
 * passes a PermissionResultLauncher in mode 1 as the listener. When invoked with false it does
 * nothing. It always returns Unit, so callers get no result.
 */
package app.listeners;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import nativeads.AdActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainActivityBooleanCallback extends Lambda implements Function1 {
    public final MainActivity activity;

    public MainActivityBooleanCallback(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            AdActions adActions = AdActions.getInstance();
            MainActivity mainActivity = this.activity;
            adActions.showAd(mainActivity, new PermissionResultLauncher(mainActivity, 1));
        }
        return Unit.INSTANCE;
    }
}
