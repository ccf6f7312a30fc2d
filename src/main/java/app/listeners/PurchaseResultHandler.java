package app.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;

import app.permissions.BillingPrefs;
import nativeads.AdActions;
import tasks.PurchaseRunnable;
import td.Intrinsics;

public final class PurchaseResultHandler {
    public final ActivityPurchaseApex activity;
    public final Purchase purchase;

    public PurchaseResultHandler(Purchase purchase, ActivityPurchaseApex activity) {
        this.purchase = purchase;
        this.activity = activity;
    }

    public final void handlePurchaseResult(BillingResult billingResult) {
        int i = ActivityPurchaseApex.isAdInterstitialClickAlone;
        Intrinsics.f("$purchases", this.purchase);
        Intrinsics.f("this$0", this.activity);
        Intrinsics.f("billingResult", billingResult);
        String TAG = this.activity.purchaseTestTag;
        if (billingResult.a == 0 && this.purchase.a().get(0) != null) {

            Log.d(TAG, "SKU : " + ((String) this.purchase.a().get(0)));

            String sku = (String) this.purchase.a().get(0);
            if (sku != null) {
                switch (sku) {
                    case "cast_subs_yearly":
                        BillingPrefs.getInstance(this.activity);
                        BillingPrefs.prefs.edit().putBoolean("premiumPurchase", true).apply();
                        try {
                            this.activity.runOnUiThread(new androidx.activity.b_2(2, this.activity));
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
                        BillingPrefs.prefs.edit().putBoolean("getAppPurchasedLifetime", true).apply();
                        try {
                            this.activity.runOnUiThread(new PurchaseRunnable(1, this.activity));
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

    private final void resetAdState() {
        AdActions a = AdActions.getInstance();
        a.adCounter = 0;
        if (AdActions.currentAd != null) {
            AdActions.currentAd = null;
        }
    }
}
