/*
 * Dispatches activity results, casting-list selections, a boolean result, a database cursor pass
 * and purchase updates to the owner object, each method casting owner to its own type. kind
 * matters only in onActivityResult. There, 3 treats the result as a whiteboard delete
 * confirmation, and any other value passes it as a Map to the media files fragment. The owner's
 * type must match the callback the instance is registered for.
 */
package app.listeners;

import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoListAdapter;
import app.device.TitledFlag;
import com.android.billingclient.api.Purchase;
import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardViewApex;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import fragments.ApplyMapTask;
import fragments.MediaFilesFragment;
import app.permissions.BillingPrefs;
import nativeads.AdActions;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import kotlin.jvm.internal.Intrinsics;

public final class ResultDispatcher
        implements VideoListAdapter.OnItemSelectListener,
        AdActions.ActionListener,
        androidx.activity.result.ActivityResultCallback {

    /**
     * Read only by onActivityResult: 3 means a whiteboard view result, anything else a Map result
     * for the media files fragment.
     */
    public final int kind;
    public final Object owner;

    public ResultDispatcher(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onActivityResult(Object activityResult) {
        final int i = this.kind;
        final Object object = this.owner;

        switch (i) {
            case 3:
                final ActivityWhiteboardViewApex activityWhiteboardViewApex =
                        (ActivityWhiteboardViewApex) object;
                final androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) activityResult;

                int DEFAULT_INT = ActivityWhiteboardViewApex.DEFAULT_INT;

                Intrinsics.checkNotNullParameter(activityWhiteboardViewApex, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");

                // -1 is Activity.RESULT_OK. On it, a toast confirms the deletion and the view
                // screen finishes; any other code only logs "Fail" and keeps the screen open.
                if (result.getResultCode() == -1) {
                    Log.d("delTest", "Success");
                    try {
                        Toast.makeText(activityWhiteboardViewApex, activityWhiteboardViewApex.
                                getString(R.string.file_deleted_successfully), 0).show();
                        activityWhiteboardViewApex.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("delTest", "Fail");
                }
                break;
            default:
                final MediaFilesFragment mediaFilesFragment = (MediaFilesFragment) object;
                // Cast to a raw Map and handed unchanged to ApplyMapTask, which runs through the
                // fragment's execute.
                final Map map = (Map) activityResult;

                int DEFAULT_MODE = MediaFilesFragment.DEFAULT_MODE;

                Intrinsics.checkNotNullParameter(mediaFilesFragment, "this$0");

                mediaFilesFragment.execute(
                        new ApplyMapTask(
                                mediaFilesFragment,
                                map));
                break;
        }
    }

    @Override
    public void onItemSelected(int pos, List list) {
        final ActivityVideoCastingScreenApex videoCastingScreenApex =
                (ActivityVideoCastingScreenApex) owner;

        boolean isMediaLaunched = ActivityVideoCastingScreenApex.isMediaLaunched;

        Intrinsics.checkNotNullParameter(videoCastingScreenApex, "this$0");
        Log.d("pathTest", "path : " + ((TitledFlag) list.get(pos)).mediaPath);
        videoCastingScreenApex.selectedPosition = pos;
        RecyclerView.Adapter videoListAdapter = videoCastingScreenApex.adapter;
        if (videoListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterCastedMedia");
            throw null;

        } else {
            videoListAdapter.notifyDataSetChanged();
            videoCastingScreenApex.getBinding().btnPlay.setImageDrawable(
                    videoCastingScreenApex.getResources().getDrawable(
                            R.drawable.icon_casting_play
                    )
            );
            // isMediaLaunched and isLoading are static, so they are shared by every instance of
            // the casting screen; they are set to not-launched and loading before the new media
            // starts.
            ActivityVideoCastingScreenApex.isMediaLaunched = false;
            ActivityVideoCastingScreenApex.isLoading = true;
            videoCastingScreenApex.getBinding().seekBar.setProgress(0);
            videoCastingScreenApex.getBinding().tvPosition.setText("00:00");
            // A cancelled java.util.Timer accepts no further tasks, so progress updates need a new
            // Timer; isTimerStarted is cleared alongside the cancel.
            Timer timer = videoCastingScreenApex.progressTimer;
            if (timer != null) {
                timer.cancel();
            }
            videoCastingScreenApex.isTimerStarted = false;
            String string = ((TitledFlag) list.get(pos)).mediaPath;
            Intrinsics.checkNotNullExpressionValue(string, "list[pos].getMediaPath()");

            // picturePath is set only after the UI and timer reset, and executeCoroutineTask is
            // called last.
            videoCastingScreenApex.picturePath = string;
            videoCastingScreenApex.executeCoroutineTask();
        }
    }

    @Override
    public void onResult(boolean b) {
        final ActivityWhiteboardApex activityWhiteboardApex =
                (ActivityWhiteboardApex) owner;

        int INITIAL_VALUE = ActivityWhiteboardApex.INITIAL_VALUE;

        Intrinsics.checkNotNullParameter(activityWhiteboardApex, "this$0");

        // true resets the user action counter to 0; either way, a "Saved Successfully" toast shows
        // and the activity finishes.
        if (b) {
            BillingPrefs.getInstance(activityWhiteboardApex);
            BillingPrefs.setUserActionCounter(0);
        }
        Toast.makeText(activityWhiteboardApex, "Saved Successfully", 0).show();
        activityWhiteboardApex.finish();
    }

    /**
     * Walks the cursor's remaining rows with moveToNext. For each row, it reads an int from column
     * 0 and a string from column 1 and records the pair as dropped with reason MESSAGE_TOO_OLD. An
     * empty cursor records nothing, and the method always returns null.
     */
    public final Object apply(Object cursor) {
        SQLiteEventStore logEventStore = (SQLiteEventStore) owner;

        Cursor c = (Cursor) cursor;
        while (c.moveToNext()) {
            int droppedCount = c.getInt(0);
            String logEvent = c.getString(1);
            logEventStore.recordLogEventDropped(
                    droppedCount,
                    LogEventDropped.Reason.MESSAGE_TOO_OLD, logEvent);
        }
        return null;
    }

    /**
     * Purchases are passed on only when the response code is 0 and the list is non-null. Every
     * purchase in the list then goes to acknowledgePurchase.
     */
    public final void handlePurchases(
            com.android.billingclient.api.BillingResult billingResult,
            List list) {

        final ActivityPurchaseApex activityPurchaseApex =
                (ActivityPurchaseApex) this.owner;

        int INITIAL_STATE = ActivityPurchaseApex.INITIAL_STATE;

        Intrinsics.checkNotNullParameter(activityPurchaseApex, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        if (billingResult.getResponseCode() == 0 && list != null) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                // Purchases are acknowledged in list order; a null element fails the not-null
                // check and stops the rest.
                activityPurchaseApex.acknowledgePurchase(purchase);
            }
        }
    }
}
