/*
 * Handles the result of acknowledging a purchase. When the acknowledgement succeeds, it reads the
 * first product ID and stores an entitlement flag in BillingPrefs. It then asks the UI thread to
 * show the activation toast and leave the purchase screen through UiRunnable kind 0, and finally
 * clears ad state. Both subscriptions set premiumPurchase, the lifetime product sets
 * getAppPurchasedLifetime, and any other ID does nothing.
 */
package app.listeners;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;

import app.permissions.BillingPrefs;
import nativeads.AdActions;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResultHandler implements AcknowledgePurchaseResponseListener {
    public final ActivityPurchaseApex activity;
    public final Purchase purchase;

    public PurchaseResultHandler(Purchase purchase, ActivityPurchaseApex activity) {
        this.purchase = purchase;
        this.activity = activity;
    }

    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int i = ActivityPurchaseApex.isAdInterstitialClickAlone;
        Intrinsics.checkNotNullParameter(this.purchase, "$purchases");
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        String TAG = this.activity.purchaseTestTag;
        // Code 0 is OK; only the first product ID in the purchase is examined.
        if (billingResult.getResponseCode() == 0 && this.purchase.getProducts().get(0) != null) {

            Log.d(TAG, "SKU : " + ((String) this.purchase.getProducts().get(0)));

            String sku = (String) this.purchase.getProducts().get(0);
            if (sku != null) {
                switch (sku) {
                    case "cast_subs_yearly":
                        // getInstance is called before the static prefs field is read, and its
                        // return value is dropped.
                        BillingPrefs.getInstance(this.activity);
                        // apply commits to memory at once and writes to disk asynchronously, so
                        // the flag is readable immediately even if the write finishes later.
                        BillingPrefs.prefs.edit().putBoolean("premiumPurchase", true).apply();
                        try {
                            // runOnUiThread runs the Runnable at once when already on the UI
                            // thread and otherwise posts it; from a background thread,
                            // resetAdState therefore runs before the toast appears.
                            this.activity.runOnUiThread(new UiRunnable(0, this.activity));
                            resetAdState();
                            return;
                        } catch (Exception e) {
                            Log.d("skuTest", "Error : " + e.getMessage());
                            return;
                        }

                    case "cast_subs_monthly":
                        BillingPrefs.getInstance(this.activity);
                        BillingPrefs.prefs.edit().putBoolean("premiumPurchase", true).apply();
                        try {
                            this.activity.runOnUiThread(new UiRunnable(0, this.activity));
                            resetAdState();
                            return;
                        } catch (Exception e2) {
                            Log.d("skuTest", "Error : " + e2.getMessage());
                            return;
                        }

                    case "cast_lifetime_purchase_id":
                        BillingPrefs.getInstance(this.activity);
                        // The lifetime product uses its own key rather than premiumPurchase, so
                        // the two kinds of entitlement are stored separately.
                        BillingPrefs.prefs.edit().putBoolean("getAppPurchasedLifetime", true).apply();
                        try {
                            this.activity.runOnUiThread(new UiRunnable(0, this.activity));
                            resetAdState();
                            return;
                        } catch (Exception e3) {
                            Log.d("skuTest", "Error : " + e3.getMessage());
                            return;
                        }
                    default:
                        return;
                }
            }
        }

    }

    /**
     * Zeroes AdActions.retryCount and drops the static interstitialAd reference, so no
     * interstitial already loaded before the purchase is kept.
     */
    private final void resetAdState() {
        AdActions a = AdActions.getInstance();
        a.retryCount = 0;
        if (AdActions.interstitialAd != null) {
            AdActions.interstitialAd = null;
        }
    }
}
