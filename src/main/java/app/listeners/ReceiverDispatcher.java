/*
 * Routes five kinds of callbacks to the object it was built with, each method casting target to
 * the type it needs. These are media-file activity results, a boolean result on the whiteboard
 * list, command JSON for a ConnectionManager, rating changes for a text view, and broadcast
 * intents. Only onReceive(Intent) reads type: 3 hands the intent to the remote camera API, and any
 * other value to the screen mirroring API. The caller must pair type and target, since a mismatch
 * fails at the cast.
 */
package app.listeners;

import android.content.Intent;
import android.widget.TextView;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardListApex;
import com.connectsdk.service.capability.RemoteCameraControl;
import com.connectsdk.service.capability.ScreenMirroringControl;
import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManager;
import com.connectsdk.service.webos.lgcast.common.connection.LGCastCommandListener;
import com.connectsdk.service.webos.lgcast.common.utils.LocalBroadcastEx;
import com.connectsdk.service.webos.lgcast.remotecamera.api.RemoteCameraApi;
import com.connectsdk.service.webos.lgcast.screenmirroring.api.ScreenMirroringApi;
import fragments.MediaFilesFragment;
import fragments.ShowDialogTask;
import app.permissions.BillingPrefs;
import nativeads.AdActions;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverDispatcher
        implements MaterialRatingBar.OnRatingChangeListener,
        AdActions.ActionListener,
        LGCastCommandListener,
        LocalBroadcastEx.BroadcastListener,
        androidx.activity.result.ActivityResultCallback {

    /**
     * Cast by each callback to the one type that callback expects.
     */
    public final Object target;
    public final int type;

    public ReceiverDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object activityResult) {
        final MediaFilesFragment mediaFilesFragment = (MediaFilesFragment) target;
        final androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) activityResult;

        int DEFAULT_MODE = MediaFilesFragment.DEFAULT_MODE;

        Intrinsics.checkNotNullParameter(mediaFilesFragment, "this$0");

        // The result object is ignored; any return from the launched activity schedules a
        // ShowDialogTask through the fragment's execute.
        mediaFilesFragment.execute(new ShowDialogTask(mediaFilesFragment));
    }

    @Override
    public void onResult(boolean b) {
        final ActivityWhiteboardListApex whiteboardListApex =
                (ActivityWhiteboardListApex) target;

        int DEFAULT_INT = ActivityWhiteboardListApex.DEFAULT_INT;

        Intrinsics.checkNotNullParameter(whiteboardListApex, "this$0");

        // true resets the shared user action counter to 0, after BillingPrefs.getInstance has been
        // given the activity; either way, the whiteboard editor starts.
        if (b) {
            BillingPrefs.getInstance(whiteboardListApex);
            BillingPrefs.setUserActionCounter(0);
        }

        Intent whiteboardIntent = new Intent(whiteboardListApex, ActivityWhiteboardApex.class);
        whiteboardListApex.startActivity(whiteboardIntent);
    }

    @Override
    public void onReceive(JSONObject jsonObject) {
        final ConnectionManager connectionManager =
                (ConnectionManager) target;

        // Forwards the command JSON unchanged to the static ConnectionManager.a with the held
        // manager.
        ConnectionManager.a(connectionManager, jsonObject);
    }

    @Override
    public void onRatingChanged(MaterialRatingBar ratingBar, float v) {
        final TextView textView = (TextView) target;

        int DEFAULT_INDEX = MainActivity.DEFAULT_INDEX;

        String name;
        // 4.0 and above, such as 4.5, gives "Rate Us"; anything below, such as 3.0, gives
        // "Feedback".
        if (v >= 4.0f) {
            name = "Rate Us";
        } else {
            name = "Feedback";
        }
        textView.setText(name);
    }

    @Override
    public void onReceive(Intent intent) {
        int i = type;
        // Type 3 expects a remote camera playing listener as target, and every other type expects
        // a screen mirroring start listener; the intent goes unchanged to the matching static API
        // helper.
        switch (i) {
            case 3:
                RemoteCameraControl.RemoteCameraPlayingListener playingListener =
                        (RemoteCameraControl.RemoteCameraPlayingListener) target;

                RemoteCameraApi.d(playingListener, intent);
                break;
            default:
                ScreenMirroringControl.ScreenMirroringStartListener startListener =
                        (ScreenMirroringControl.ScreenMirroringStartListener) target;

                ScreenMirroringApi.a(startListener, intent);
                break;
        }
    }
}
