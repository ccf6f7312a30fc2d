/*
 * Two-argument callback given to GameAdapter that launches the tapped installed app: it reads the
 * InstalledApp, asks the PackageManager for that package's launch intent and starts it from the
 * games activity.
 */
package app.listeners;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityGamesApex;

import kotlin.Unit;
import models.InstalledApp;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LaunchAppAction extends Lambda implements Function2 {
    public final ActivityGamesApex activity;

    public LaunchAppAction(ActivityGamesApex activityGamesApex) {
        super(2);
        this.activity = activityGamesApex;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an InstalledApp; the second, the tapped position, is unboxed
        // and then ignored.
        InstalledApp installedApp = (InstalledApp) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(installedApp, "model");
        try {
            // getLaunchIntentForPackage returns null when the package has no launchable activity;
            // any exception from starting it is caught and printed, and the callback still returns
            // Unit.
            this.activity.startActivity(this.activity.getPackageManager().getLaunchIntentForPackage(installedApp.packageName));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
