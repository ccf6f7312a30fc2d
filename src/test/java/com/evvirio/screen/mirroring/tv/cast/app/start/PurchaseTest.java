/*
 * Checks the purchase screen under Robolectric, where billing is not available. Choosing a plan
 * marks it as selected and sets screenMode, and buying then ends in the generic error toast while
 * every purchase flag stays false and ads stay enabled. A second test checks that the close button
 * appears only after time passes and that it simply finishes the screen.
 */
package com.evvirio.screen.mirroring.tv.cast.app.start;

import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.idle;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.later;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.open;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.PurchaseOfferBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.permissions.BillingPrefs;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Before
    public void newProcess() {
        Screens.newProcess();
    }

    @Test
    public void purchaseWithBillingUnavailableBuysNothing() {
        MainActivity main = start(MainActivity.class);
        ActivityPurchaseApex purchase = open(main, main.binding.btnPremium, ActivityPurchaseApex.class);
        PurchaseOfferBinding b = purchase.getBinding();
        // All three offers are shown at the same time before any plan is chosen.
        assertTrue(b.firstOffer.isShown() && b.secondOffer.isShown() && b.thirdOffer.isShown());
        b.btnPlan2.performClick();
        // The second plan button sets screenMode to 1 and gives the second offer the selected
        // background.
        assertEquals(1, purchase.screenMode);
        // getCreatedFromResId tells which drawable resource the background was inflated from.
        assertEquals(R.drawable.bg_offer_selected, shadowOf(b.secondOffer.getBackground()).getCreatedFromResId());
        b.btnPurchase.performClick();
        idle();
        // With no billing connection, the purchase ends in this error string instead of a
        // purchase.
        assertEquals(purchase.getString(R.string.error_occurred_try_again_later), ShadowToast.getTextOfLatestToast());
        BillingPrefs prefs = BillingPrefs.getInstance(purchase);
        assertFalse(prefs.isPremiumPurchased() || prefs.isLifetimePurchased());
        // Nothing was bought, so the ad flag stays on.
        assertTrue(prefs.isAdShowEnabled());
    }

    @Test
    public void closeButtonShowsAfterAWhileAndLeadsBack() {
        ActivityPurchaseApex purchase = start(ActivityPurchaseApex.class);
        // assertNotEquals is used because the hidden state may be either INVISIBLE or GONE.
        assertNotEquals(View.VISIBLE, purchase.getBinding().delayedView.getVisibility());
        // Two calls to later advance the main looper clock four seconds in all, and the test
        // expects the close view to be visible by then.
        later();
        later();
        assertEquals(View.VISIBLE, purchase.getBinding().delayedView.getVisibility());
        purchase.getBinding().iconDismiss.performClick();
        assertTrue(purchase.isFinishing());
        // Dismissing only finishes the screen and starts nothing else.
        assertNull(shadowOf(purchase).getNextStartedActivity());
    }
}
