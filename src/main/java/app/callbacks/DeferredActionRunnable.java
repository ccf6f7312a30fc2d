/*
 * Runs one of several deferred actions, picked by actionId, and payload holds the object that
 * action needs. The actions are: a toast asking the user to connect, an ad shown on the
 * whiteboard, a log line, stopping the mirroring service, or handing a navigation task to a
 * scheduler's executor. The payload's runtime type must match the id, or the cast throws
 * ClassCastException.
 */
package app.callbacks;

import android.widget.Toast;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.connectsdk.service.webos.lgcast.common.utils.Logger;
import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringService;

import app.listeners.GatedNavigationHandler;
import app.listeners.ResultDispatcher;
import nativeads.AdActions;
import kotlin.jvm.internal.Intrinsics;
import scheduling.ContextScheduler;

public final class DeferredActionRunnable implements Runnable {
    public final int actionId;
    public final Object payload;

    public DeferredActionRunnable(int actionId, Object payload) {
        this.actionId = actionId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int id = this.actionId;
        Object payload = this.payload;
        switch (id) {
            case 0:
                ActivityAudioCastingScreenApex activity = (ActivityAudioCastingScreenApex) payload;
                boolean casting = ActivityAudioCastingScreenApex.isCasting;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, activity.getString(R.string.connect_to_a_device), 0).show();
                break;
            case 1:
                ActivityWhiteboardApex activity2 = (ActivityWhiteboardApex) payload;
                int i = ActivityWhiteboardApex.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The whiteboard activity is passed both as the ad's host and, wrapped in a
                // ResultDispatcher with code 2, as the callback for the ad result.
                AdActions.getInstance().showAd(activity2, new ResultDispatcher(2, activity2));
                break;
            case 2:
                Logger.a((String) payload);
                break;
            case 3:
                ((MirroringService) payload).stopSelf();
                break;
            // Any actionId above 3 treats the payload as a ContextScheduler.
            default:
                ContextScheduler scheduler = (ContextScheduler) payload;
                // getClass serves only as a null check: a null payload throws NullPointerException
                // here, before the handler is built.
                scheduler.getClass();
                GatedNavigationHandler handler = new GatedNavigationHandler(3, scheduler);
                // The handler runs on the scheduler's executor rather than on the thread that runs
                // this Runnable.
                scheduler.executor.execute(handler::execute);
                break;
        }
    }
}
