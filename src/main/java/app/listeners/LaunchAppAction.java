package app.listeners;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityGamesApex;

import hd.Unit;
import models.InstalledApp;
import sd.Function2;
import td.Intrinsics;
import td.Lambda;

public final class LaunchAppAction extends Lambda implements Function2 {
    public final ActivityGamesApex activity;

    public LaunchAppAction(ActivityGamesApex activityGamesApex) {
        super(2);
        this.activity = activityGamesApex;
    }

    public final Object x(Object obj, Object obj2) {
        InstalledApp installedApp = (InstalledApp) obj;
        ((Number) obj2).intValue();
        Intrinsics.f("model", installedApp);
        try {
            this.activity.startActivity(this.activity.getPackageManager().getLaunchIntentForPackage(installedApp.packageName));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return Unit.a;
    }
}
