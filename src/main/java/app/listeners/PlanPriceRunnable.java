/*
 * Reads the product details the purchase activity has stored and writes a formatted price into its
 * binding. Missing details leave the text unchanged. Any plan other than 1 is treated as the
 * lifetime product.
 */
package app.listeners;

import com.android.billingclient.api.ProductDetails;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;

/**
 * Shows a plan's price on the purchase screen once its details arrive. plan 1 is the yearly
 * subscription (price of its first offer's first phase), 2 the lifetime product. Must run on the
 * UI thread.
 */
public final class PlanPriceRunnable implements Runnable {
    public final int plan;
    public final ActivityPurchaseApex activity;

    public PlanPriceRunnable(int plan, ActivityPurchaseApex activity) {
        this.plan = plan;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (plan == 1) {
            ProductDetails productDetails = activity.secondPlanHolder;
            // Only null is checked here: an empty offer list or phase list throws
            // IndexOutOfBoundsException at get(0).
            if (productDetails != null && productDetails.getSubscriptionOfferDetails() != null) {
                ProductDetails.SubscriptionOfferDetails offer = productDetails.getSubscriptionOfferDetails().get(0);
                // The store's price string already includes its currency, so no formatting is done
                // here.
                activity.getBinding().txtYearAmount.setText(offer.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
            }
            return;
        }
        ProductDetails productDetails = activity.thirdPlanHolder;
        if (productDetails != null && productDetails.getOneTimePurchaseOfferDetails() != null) {
            activity.getBinding().txtLifeTimeAmount.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
        }
    }
}
