/*
 * Connects the purchase screen's product data to the Play Billing connection lifecycle. Once setup
 * reports success, it asks the billing client for details of two subscription products and one
 * one-time product. When the service drops, it reconnects with a fresh listener. Both queries are
 * asynchronous, and their results arrive in CastCallbacks and ActivityResultCallbacks, each built
 * with the same activity. The activity's billingClient must already be set, because every path
 * asserts it is non-null before use.
 */
package app.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsParams.Product;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements BillingClientStateListener {
    /**
     * Activity whose billingClient and purchaseTestTag are read on each callback; it is also
     * handed to both result callbacks and to the replacement listener on reconnect.
     */
    public final ActivityPurchaseApex activity;

    public BillingSetupListener(ActivityPurchaseApex activityPurchaseApex) {
        this.activity = activityPurchaseApex;
    }

    /**
     * Fires queries only on success, so a failed setup sends no request and writes no log line
     * here.
     */
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is BillingResponseCode.OK; for any other code the whole body is skipped.
        if (billingResult.getResponseCode() == 0) {
            ActivityPurchaseApex activityPurchaseApex = this.activity;
            String TAG = activityPurchaseApex.purchaseTestTag;
            // Subscriptions and the lifetime product go in separate try blocks because Play
            // Billing requires the products in one QueryProductDetailsParams to share a product
            // type ("subs" versus "inapp"); a failure building or sending the first request is
            // logged and does not stop the second.
            try {
                Product.Builder productBuilder = Product.newBuilder();
                productBuilder.setProductId("cast_subs_monthly");
                productBuilder.setProductType("subs");
                Product queryProduct = productBuilder.build();
                Product.Builder productBuilder2 = Product.newBuilder();
                productBuilder2.setProductId("cast_subs_yearly");
                productBuilder2.setProductType("subs");
                // Monthly and yearly IDs travel in one request, so their details come back
                // together in CastCallbacks.
                List<Product> productList = Arrays.asList(queryProduct, productBuilder2.build());
                QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
                paramsBuilder.setProductList(productList);
                if (productList == null) {
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }
                QueryProductDetailsParams params = paramsBuilder.build();
                BillingClient billingClientWrapper = activityPurchaseApex.billingClient;
                // Throws if billingClient is null; the catch below turns that into a log line
                // instead of letting it escape the callback.
                Intrinsics.checkNotNull(billingClientWrapper);
                billingClientWrapper.queryProductDetailsAsync(params, new CastCallbacks(activityPurchaseApex));
            } catch (Exception e2) {
                Log.d(TAG, "Exception : " + e2.getMessage());
            }

            try {
                Product.Builder lifetimeBuilder = Product.newBuilder();
                lifetimeBuilder.setProductId("cast_lifetime_purchase_id");
                lifetimeBuilder.setProductType("inapp");
                List<Product> productsLifeList = Arrays.asList(lifetimeBuilder.build());
                QueryProductDetailsParams.Builder paramsBuilder2 = QueryProductDetailsParams.newBuilder();
                paramsBuilder2.setProductList(productsLifeList);
                if (productsLifeList == null) {
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }
                QueryProductDetailsParams params2 = paramsBuilder2.build();
                BillingClient billingClientWrapper2 = activityPurchaseApex.billingClient;
                Intrinsics.checkNotNull(billingClientWrapper2);
                // Lifetime details go to ActivityResultCallbacks with the value 0 and this
                // activity, separately from the subscription results.
                billingClientWrapper2.queryProductDetailsAsync(params2, new ActivityResultCallbacks(0, activityPurchaseApex));
            } catch (Exception e3) {
                Log.d(TAG, "Exception : " + e3.getMessage());
            }

            // Logged once both requests have only been dispatched; their product details may not
            // have arrived yet.
            Log.d(TAG, "onBillingSetupFinished");
        }
    }

    /**
     * Restarts the connection with a new listener bound to the same activity, so a later
     * successful setup repeats both product queries. This checkNotNull sits outside any try, so a
     * null billingClient throws out of this callback.
     */
    @Override
    public final void onBillingServiceDisconnected() {
        ActivityPurchaseApex activityPurchaseApex = this.activity;
        BillingClient billingClientWrapper = activityPurchaseApex.billingClient;
        Intrinsics.checkNotNull(billingClientWrapper);
        billingClientWrapper.startConnection(new BillingSetupListener(activityPurchaseApex));
        Log.d(activityPurchaseApex.purchaseTestTag, "onBillingServiceDisconnected");
    }

}
