/*
 * Adapts one held object to seven callback interfaces. Each method casts target to the type it
 * expects and acts on it, so an instance must only be registered for the callback that matches the
 * object it was built with; a wrong pairing fails with ClassCastException at the cast. apply
 * clears dropped-event rows and stamps a metrics upload time on a database. onEvent and onTime
 * forward to static helpers. onItemSelected switches the casted audio item, onResult and
 * onProductDetailsResponse drive purchase screens, and onRatingChanged relabels a text view.
 */
package app.listeners;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoListAdapter;
import app.device.TitledFlag;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import com.connectsdk.service.webos.lgcast.common.utils.ProgressUtil;
import com.connectsdk.service.webos.lgcast.common.utils.TimerUtil;
import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringService;
import events.Listener;
import app.permissions.BillingPrefs;
import nativeads.AdActions;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class CastCallbacks
        implements MaterialRatingBar.OnRatingChangeListener,
        ProductDetailsResponseListener,
        VideoListAdapter.OnItemSelectListener,
        AdActions.ActionListener,
        TimerUtil.TimerListener,
        Listener,
        v6.q.a_2 {

    /**
     * The single object every callback casts; its runtime type decides which callback can run
     * without a ClassCastException.
     */
    public final Object target;

    public CastCallbacks(Object obj) {
        this.target = obj;
    }

    /**
     * Runs two statements in order on the given database. First, all rows of log_event_dropped are
     * deleted; then every row of global_log_event_state gets last_metrics_upload_ms set to the
     * value from the target's k.a(), concatenated into the SQL text. The target is cast to v6.q,
     * and the method always returns null.
     */
    @Override
    public final Object apply(Object sqLiteDatabase) {
        v6.q logEventStore = (v6.q) target;
        SQLiteDatabase db = (SQLiteDatabase) sqLiteDatabase;


        SQLiteStatement totalSqliteStatements = db.compileStatement(
                "DELETE FROM log_event_dropped"
        );
        totalSqliteStatements.execute();

        SQLiteStatement sqliteStatement = db.compileStatement(
                "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                        logEventStore.k.a()
        );
        sqliteStatement.execute();

        return null;
    }

    /**
     * Forwards to the static MirroringService.d with the held service, so target must be a
     * MirroringService.
     */
    @Override
    public void onEvent() {
        final MirroringService mirroringService = (MirroringService) target;

        MirroringService.d(mirroringService);
    }

    @Override
    public void onItemSelected(int pos, List list) {
        final ActivityAudioCastingScreenApex activityAudioCastingScreenApex =
                (ActivityAudioCastingScreenApex) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityAudioCastingScreenApex, "this$0");
        try {
            Log.d("pathTest", "path : " + ((TitledFlag) list.get(pos)).mediaPath);
            // picturePosition is updated before notifyDataSetChanged, so rows rebound afterwards
            // see the new selection.
            activityAudioCastingScreenApex.picturePosition = pos;
            RecyclerView.Adapter videoListAdapter = activityAudioCastingScreenApex.adapterCastedMedia;
            // A null adapterCastedMedia throws the uninitialized-property exception, which the
            // catch below logs; the following throw null is never reached.
            if (videoListAdapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapterCastedMedia");
                throw null;
            } else {
                videoListAdapter.notifyDataSetChanged();
                // resetPlayback runs before picturePath changes, and startStreamingTask is called
                // only after picturePath holds the selected item's mediaPath.
                activityAudioCastingScreenApex.resetPlayback();
                String string = ((TitledFlag) list.get(pos)).mediaPath;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "list[pos].getMediaPath()");

                activityAudioCastingScreenApex.picturePath = string;
                activityAudioCastingScreenApex.startStreamingTask();
            }
        } catch (Exception e) {
            Log.d("pathTest", "error : " + e.getMessage());
        }
    }

    /**
     * Forwards to the static ProgressUtil.d with the held utility, so target must be a
     * ProgressUtil.
     */
    @Override
    public void onTime() {
        final ProgressUtil progressUtil = (ProgressUtil) target;

        ProgressUtil.d(progressUtil);
    }

    /**
     * When b is true, the shared user action counter is reset to 0, but only if purchasePrefs is
     * set; a null purchasePrefs throws the uninitialized-property exception and no activity is
     * started. Otherwise ActivityMediaFiles opens with extra "tab" = 0, whatever b is.
     */
    @Override
    public void onResult(boolean b) {
        final ActivityScreenCastingApex activityScreenCastingApex =
                (ActivityScreenCastingApex) target;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityScreenCastingApex, "this$0");

        if (b) {
            if (activityScreenCastingApex.purchasePrefs != null) {
                BillingPrefs.setUserActionCounter(0);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                throw null;
            }
        }
        activityScreenCastingApex.startActivity(
                new Intent(activityScreenCastingApex, ActivityMediaFiles.class).putExtra("tab", 0));
    }

    /**
     * Logs the list, then routes each product by ID. The yearly ID fills secondPlanHolder and
     * posts PlanPriceRunnable(1), the lifetime ID fills thirdPlanHolder with PlanPriceRunnable(2),
     * and the monthly ID fills firstPlanHolder with MultiRunnable(0), each posted through
     * runOnUiThread. A null or empty list does nothing; null products, null IDs and unknown IDs
     * are skipped. An exception for one product is logged without stopping the loop.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List list) {
        final ActivityPurchaseApex activityPurchaseApex = (ActivityPurchaseApex) target;

        int INITIAL_STATE = ActivityPurchaseApex.INITIAL_STATE;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityPurchaseApex, "this$0");

        Log.d(activityPurchaseApex.purchaseTestTag, "prodDetailsList : " + list);

        if (!(list == null || list.isEmpty())) {

            for (ProductDetails productDetail : (List<ProductDetails>) list) {
                try {
                    if (((productDetail == null) ? null : productDetail.getProductId()) != null) {
                        final String productId = productDetail.getProductId();
                        // Each case compares the hash first and then confirms with equals, so an
                        // ID that only shares a hash leaves through break and is ignored.
                        switch (productId.hashCode()) {
                            case 382144790:
                                if (!productId.equals("cast_subs_yearly")) {
                                    break;
                                } else {
                                    activityPurchaseApex.secondPlanHolder = productDetail;
                                    Log.d(
                                            activityPurchaseApex.purchaseTestTag,
                                            "product 2 : " + productDetail.getProductId()
                                    );
                                    activityPurchaseApex.runOnUiThread(
                                            new PlanPriceRunnable(
                                                    1,
                                                    activityPurchaseApex
                                            )
                                    );
                                    continue;
                                }
                            case 538462883:
                                if (!productId.equals("cast_lifetime_purchase_id")) {
                                    break;
                                } else {
                                    activityPurchaseApex.thirdPlanHolder = productDetail;
                                    Log.d(
                                            activityPurchaseApex.purchaseTestTag,
                                            "product 3 : " + productDetail.getProductId()
                                    );
                                    activityPurchaseApex.runOnUiThread(
                                            new PlanPriceRunnable(
                                                    2,
                                                    activityPurchaseApex
                                            )
                                    );
                                    continue;
                                }
                            case 1494797057:
                                if (!productId.equals("cast_subs_monthly")) {
                                    break;
                                } else {
                                    activityPurchaseApex.firstPlanHolder = productDetail;
                                    activityPurchaseApex.runOnUiThread(
                                            new MultiRunnable(
                                                    0,
                                                    activityPurchaseApex
                                            )
                                    );
                                }
                        }
                    } else {
                        continue;
                    }
                } catch (Exception e) {
                    Log.d("skuTest", "Error : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Ratings of 4.0 or more label the view "Rate Us", and lower ones "Feedback": 4.0 gives "Rate
     * Us" and 3.5 gives "Feedback". ratingBar itself is not read.
     */
    @Override
    public void onRatingChanged(MaterialRatingBar ratingBar, float f2) {
        final TextView textView = (TextView) target;

        int DEFAULT_MODE = ActivityMenu.DEFAULT_MODE;

        textView.setText(f2 >= 4.0f ? "Rate Us" : "Feedback");
    }
}
