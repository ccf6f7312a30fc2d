/*
 * Bridges callbacks from billing queries, permission result launchers, ad flows, a handler thread
 * and splash ad loading into the screens that own them. One owner object is stored at
 * construction, and every callback casts it to the type that callback expects. An instance is
 * therefore only usable through the interface that matches its owner; invoking another throws
 * ClassCastException. The callbacks keep no state of their own and delegate straight to fields and
 * methods on the owner.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import app.permissions.BillingPrefs;
import nativeads.AdActions;
import com.connectsdk.service.webos.lgcast.common.utils.HandlerThreadEx;
import com.connectsdk.service.webos.lgcast.screenmirroring.uibc.UibcAppEventDispatcher;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ActivityCallbacks implements AdActions.BillingCallback, AdActions.ActionListener, HandlerThreadEx.HandlerCallback, ActivityResultCallback {
    public final Object owner;

    public ActivityCallbacks(Object obj) {
        this.owner = obj;
    }

    /**
     * Receives the result of a purchases query. Only entries that are purchased and not yet
     * acknowledged are passed to acknowledgePurchase, so pending purchases and already
     * acknowledged ones are left alone.
     */
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        ActivityPurchaseApex activityPurchaseApex = (ActivityPurchaseApex) this.owner;
        int i = ActivityPurchaseApex.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(activityPurchaseApex, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        // When the response code is not 0, no purchase in the list is acknowledged.
        if (billingResult.getResponseCode() == 0) {
            for (Purchase purchase : (List<Purchase>) list) {
                // acknowledge completed purchases that are not acknowledged yet
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    activityPurchaseApex.acknowledgePurchase(purchase);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        mb.q fragment = (mb.q) this.owner;
        Boolean bool = (Boolean) obj;
        int i = mb.q.r0;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.Z(new mb.j_2(fragment, bool));
    }

    @Override
    public final void onResult(boolean z) {
        ActivityScreenCastingApex activityScreenCastingApex = (ActivityScreenCastingApex) this.owner;
        int i = ActivityScreenCastingApex.initialValue;
        Intrinsics.checkNotNullParameter(activityScreenCastingApex, "this$0");
        if (z) {
            // purchasePrefs is only checked, not used: the counter is reset through the static
            // BillingPrefs. If purchasePrefs is unset, an UninitializedPropertyAccessException is
            // thrown and the media screen is not opened.
            if (activityScreenCastingApex.purchasePrefs != null) {
                BillingPrefs.setUserActionCounter(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("prefsPurchaseApex");
                throw null;
            }
        }
        activityScreenCastingApex.startActivity(new Intent(activityScreenCastingApex, ActivityMediaFiles.class).putExtra("tab", 1));
    }

    @Override
    public final void handleMessage(Message message) {
        UibcAppEventDispatcher.a((UibcAppEventDispatcher) this.owner, message);
    }

    public final void onSplashAdLoaded(boolean z) {
        ActivitySplashApex activitySplashApex = (ActivitySplashApex) this.owner;
        int i = ActivitySplashApex.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activitySplashApex, "this$0");
        if (z) {
            activitySplashApex.showNextButton();
        }
        // Cancels the pending timeout runnable so it does not also fire after the ad has reported
        // back. A null handler skips the removal.
        Handler handler = activitySplashApex.timeoutHandler;
        if (handler != null) {
            handler.removeCallbacks(activitySplashApex.timeoutRunnable);
        }
        // The next button is shown whether or not the ad loaded.
        activitySplashApex.showNextButton();
    }
}
