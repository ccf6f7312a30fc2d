/*
 * Routes permission re-requests, ad completion results and product detail responses back to the
 * activity or fragment stored in target. The mode chosen at construction only matters to onResult,
 * where 2 selects the main screen path and every other value selects the screen casting path. The
 * other two callbacks ignore mode and cast target directly. Product details are matched by id and
 * kept on the purchase screen, and a price update is then posted to the UI thread.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.android.billingclient.api.BillingResult;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityBrowsersApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import app.permissions.BillingPrefs;
import nativeads.AdActions;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import kotlin.jvm.internal.Intrinsics;
import com.permissionx.guolindev.request.ChainTask;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.List;

public final class ActivityResultCallbacks implements ProductDetailsResponseListener, AdActions.ActionListener, ActivityResultCallback {
    public final int mode;
    public final Object target;

    public ActivityResultCallbacks(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        mb.q fragment = (mb.q) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = mb.q.r0;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.X()) {
            ChainTask task = fragment.task;
            // task and pb must both be set before this callback fires. If either one is unset,
            // UninitializedPropertyAccessException is thrown and the request is not repeated.
            if (task == null) {
                Intrinsics.throwUninitializedPropertyAccessException("task");
                throw null;
            }
            PermissionBuilder pb = fragment.pb;
            if (pb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pb");
                throw null;
            }
            // The new ArrayList copies the elements, so later changes to the set do not alter the
            // list given to the task.
            task.requestAgain(new ArrayList(pb.forwardPermissions));
        }
    }

    @Override
    public final void onResult(boolean z) {
        switch (this.mode) {
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                int i = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (z) {
                    // The prefs check guards the reset. If prefs is unset,
                    // UninitializedPropertyAccessException is thrown before startActivity runs.
                    if (mainActivity.prefs != null) {
                        BillingPrefs.setUserActionCounter(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                        throw null;
                    }
                }
                mainActivity.startActivity(new Intent(mainActivity, ActivityBrowsersApex.class));
                return;
            default:
                ActivityScreenCastingApex activityScreenCastingApex = (ActivityScreenCastingApex) this.target;
                int i2 = ActivityScreenCastingApex.initialValue;
                Intrinsics.checkNotNullParameter(activityScreenCastingApex, "this$0");
                if (z) {
                    if (activityScreenCastingApex.purchasePrefs != null) {
                        BillingPrefs.setUserActionCounter(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                        throw null;
                    }
                }
                activityScreenCastingApex.startActivity(new Intent(activityScreenCastingApex, ActivityMediaFiles.class).putExtra("tab", 0));
                return;
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        ActivityPurchaseApex activityPurchaseApex = (ActivityPurchaseApex) this.target;
        int i = ActivityPurchaseApex.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(activityPurchaseApex, "this$0");
        // A null list logs the size as null rather than failing.
        Log.d(activityPurchaseApex.purchaseTestTag, "prodDetailsList Size : " + (list != null ? Integer.valueOf(list.size()) : null));
        if (list != null && !list.isEmpty()) {
            for (ProductDetails productDetail : (List<ProductDetails>) list) {
                // Null entries and entries without an id yield null here and are skipped by the
                // next test.
                String str = productDetail != null ? productDetail.getProductId() : null;
                // Only a product whose id passes both the hash test and the exact equals check is
                // kept; all other products are ignored. If several entries match, each one
                // overwrites thirdPlanHolder and posts its own price update, so the last match
                // wins.
                if (str != null && str.hashCode() == 538462883) {
                    if (str.equals("cast_lifetime_purchase_id")) {
                        activityPurchaseApex.thirdPlanHolder = productDetail;
                        StringBuilder builder = new StringBuilder("product 3 : ");
                        ProductDetails productDetail2 = activityPurchaseApex.thirdPlanHolder;
                        builder.append(productDetail2 != null ? productDetail2.getProductId() : null);
                        Log.d(activityPurchaseApex.purchaseTestTag, builder.toString());
                        StringBuilder builder2 = new StringBuilder("product price : ");
                        ProductDetails productDetail3 = activityPurchaseApex.thirdPlanHolder;
                        // Logs null instead of a price when the product has no one-time offer
                        // details.
                        ProductDetails.OneTimePurchaseOfferDetails priceDetails = productDetail3 != null ? productDetail3.getOneTimePurchaseOfferDetails() : null;
                        builder2.append(priceDetails != null ? priceDetails.getFormattedPrice() : null);
                        Log.d(activityPurchaseApex.purchaseTestTag, builder2.toString());
                        try {
                            // The update is posted with runOnUiThread so that views are touched
                            // only on the UI thread. Any exception from posting it is logged under
                            // the skuTest tag, and the loop carries on.
                            activityPurchaseApex.runOnUiThread(new PlanPriceRunnable(2, activityPurchaseApex));
                        } catch (Exception e) {
                            Log.d("skuTest", "Error : " + e.getMessage());
                        }
                    }
                }
            }
        }
    }
}
