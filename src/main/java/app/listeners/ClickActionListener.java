/*
 * Routes a click to one of four actions, chosen by the mode fixed at construction. Each action
 * casts the stored activity to the one type that mode expects. The actions open a web page in a
 * browser, start a purchase flow for the plan chosen on the purchase screen, gate the
 * screen-casting flow behind media permissions and an ad, or seek the connected cast device 15
 * seconds back. State is read from the host activity's fields and from static fields of the
 * casting classes; the listener keeps only its mode and host.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.callbacks.CastState;
import app.callbacks.MirroringStartHandler;
import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import nativeads.AdActions;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import app.permissions.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one button, and the caller must pair each mode with the matching activity
 * type, or the cast in onClick throws ClassCastException.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * 0 selects the browser page, 1 the purchase and 2 the screen-casting start; any other value
     * takes the default branch for the video casting screen.
     */
    public final int mode;
    public final AppCompatActivity host;

    public ClickActionListener(AppCompatActivity dataHolder, int i) {
        this.mode = i;
        this.host = dataHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        AppCompatActivity dataHolder = this.host;
        switch (i) {
            case 0:
                ActivityMenu menu = (ActivityMenu) dataHolder;
                int defaultMode = ActivityMenu.DEFAULT_MODE;
                // Throws if the host is null, before any work is done.
                Intrinsics.checkNotNullParameter(menu, "this$0");
                try {
                    // ACTION_VIEW with a web address lets the system pick a browser; if no app can
                    // handle it, startActivity throws and the catch below only logs the trace.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://studio.example/2024/04/privacy-policy.html"));
                    Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_VIE\u202604/privacy-policy.html\"))");
                    menu.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ActivityPurchaseApex purchaseActivity = (ActivityPurchaseApex) dataHolder;
                int initialState = ActivityPurchaseApex.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                try {
                    int selectedPlan = purchaseActivity.screenMode;
                    // screenMode picks the product: 0 the first plan, 1 the second, and every
                    // other value the third. A plan whose details have not loaded is null and
                    // leads to the error toast below.
                    ProductDetails productDetails = selectedPlan == 0 ? purchaseActivity.firstPlanHolder : selectedPlan == 1 ? purchaseActivity.secondPlanHolder : purchaseActivity.thirdPlanHolder;
                    if (productDetails != null) {
                        // Plans 0 and 1 take the offer token of their first subscription offer
                        if (selectedPlan == 0 || selectedPlan == 1) {
                            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                            paramsBuilder.setProductDetails(productDetails);
                            List offerDetails = productDetails.getSubscriptionOfferDetails();
                            // Throws if the product has no subscription offers; the outer catch
                            // turns that into the error toast.
                            Intrinsics.checkNotNull(offerDetails);
                            // Only offer index 0 is used, so a product with an empty offer list
                            // throws IndexOutOfBoundsException, which the outer catch also
                            // handles.
                            String offerToken = ((ProductDetails.SubscriptionOfferDetails) offerDetails.get(0)).getOfferToken();
                            // An empty or null token is refused before the builder sees it; the
                            // exception lands in the outer catch and shows the toast.
                            if (TextUtils.isEmpty(offerToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            paramsBuilder.setOfferToken(offerToken);
                            Intrinsics.checkNotNull(productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
                            if (productDetails.getSubscriptionOfferDetails() != null) {
                                Intrinsics.checkNotNull(offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                            }
                            // The flow launches a single product, and the list is copied into an
                            // ArrayList before it is handed to the builder.
                            List productParamsList = java.util.Collections.singletonList(paramsBuilder.build());
                            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                            flowParamsBuilder.setProductDetailsParamsList(new ArrayList<>(productParamsList));
                            BillingFlowParams flowParams = flowParamsBuilder.build();
                            BillingClient billingClient = purchaseActivity.billingClient;
                            // billingClient must be set up before a purchase click; a null client
                            // throws and ends in the toast.
                            Intrinsics.checkNotNull(billingClient);
                            billingClient.launchBillingFlow(purchaseActivity, flowParams);
                            return;
                        }
                        // Plans other than 0 and 1 come here and are sent without an offer token,
                        // as a one-time product is.
                        try {
                            BillingFlowParams.ProductDetailsParams.Builder oneTimeParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                            oneTimeParamsBuilder.setProductDetails(productDetails);
                            Intrinsics.checkNotNull(productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
                            // A product that does carry subscription offers is refused here;
                            // unlike the subscription path, this inner catch only logs the trace
                            // and shows no toast.
                            if (productDetails.getSubscriptionOfferDetails() != null) {
                                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                            }
                            List oneTimeParamsList = java.util.Collections.singletonList(oneTimeParamsBuilder.build());
                            BillingFlowParams.Builder oneTimeFlowBuilder = BillingFlowParams.newBuilder();
                            oneTimeFlowBuilder.setProductDetailsParamsList(new ArrayList<>(oneTimeParamsList));
                            BillingFlowParams oneTimeFlowParams = oneTimeFlowBuilder.build();
                            BillingClient oneTimeBillingClient = purchaseActivity.billingClient;
                            Intrinsics.checkNotNull(oneTimeBillingClient);
                            oneTimeBillingClient.launchBillingFlow(purchaseActivity, oneTimeFlowParams);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Reached only when the chosen plan's details are null; duration 0 is
                    // Toast.LENGTH_SHORT.
                    Toast.makeText(purchaseActivity, purchaseActivity.getString(R.string.error_occurred_try_again_later), 0).show();
                    return;
                } catch (Exception e) {
                    Toast.makeText(purchaseActivity, purchaseActivity.getString(R.string.error_occurred_try_again_later), 0).show();
                    return;
                }
            case 2:
                ActivityScreenCastingApex castingActivity = (ActivityScreenCastingApex) dataHolder;
                int initialValue = ActivityScreenCastingApex.initialValue;
                Intrinsics.checkNotNullParameter(castingActivity, "this$0");
                // On API 34 and above the three media permissions are checked directly; below that
                // the request goes through PermissionUtils under the key PERMISSION_MEDIA, with
                // MirroringStartHandler receiving the outcome.
                if (Build.VERSION.SDK_INT >= 34) {
                    // Ask for media access only when none of the media permissions is granted
                    if (androidx.core.content.ContextCompat.checkSelfPermission(castingActivity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != 0 && androidx.core.content.ContextCompat.checkSelfPermission(castingActivity, "android.permission.READ_MEDIA_VIDEO") != 0 && androidx.core.content.ContextCompat.checkSelfPermission(castingActivity, "android.permission.READ_MEDIA_IMAGES") != 0) {
                        // The answer comes back to the activity's onRequestPermissionsResult under
                        // request code 102, and this click ends here without showing the ad.
                        androidx.core.app.ActivityCompat.requestPermissions(castingActivity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}, 102);
                        return;
                    }
                    // With at least one media permission granted, an ad is shown first, and
                    // GatedNavigationHandler, built in mode 1 for this activity, is the listener
                    // the ad result goes to.
                    AdActions adActions = AdActions.getInstance();
                    GatedNavigationHandler gatedNavigationHandler = new GatedNavigationHandler(1, castingActivity);
                    adActions.showAd(castingActivity, gatedNavigationHandler);
                } else {
                    PermissionUtils.requestPermissions(castingActivity, "PERMISSION_MEDIA", new MirroringStartHandler(castingActivity));
                }
                return;
            default:
                ActivityVideoCastingScreenApex videoActivity = (ActivityVideoCastingScreenApex) dataHolder;
                boolean mediaLaunched = ActivityVideoCastingScreenApex.isMediaLaunched;
                Intrinsics.checkNotNullParameter(videoActivity, "this$0");
                // Logs the position read from a static field shared by the video casting screen,
                // so it reflects whatever that screen last stored.
                Log.d("valTest", "backward : " + ActivityVideoCastingScreenApex.currentPosition);
                // Seek back 15 seconds, not before the start
                double seekPosition = ActivityVideoCastingScreenApex.currentPosition - 15000;
                // Values are milliseconds, as MediaControl.seek takes. A position of 40000
                // seeks to 25000; 12000 gives -3000 and 15000 gives 0.0, and both of those seek to
                // 0.
                CastState.CastUtils.showBufferingDialog(videoActivity);
                // Only a target above zero is sent as computed, and the cast to long drops any
                // fraction of a millisecond.
                if (seekPosition > 0.0d) {
                    // With no connected device, or a device without media control, nothing is
                    // seeked, although the buffering dialog is already showing.
                    ConnectableDevice connectableDevice = CastState.connectedDevice;
                    if (connectableDevice != null) {
                        MediaControl mediaControl = connectableDevice.getMediaControl();
                        if (mediaControl != null) {
                            mediaControl.seek((long) seekPosition, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Zero or negative targets reach this branch and seek to the start, with the same
                // null checks as the branch above.
                ConnectableDevice connectableDevice = CastState.connectedDevice;
                if (connectableDevice != null) {
                    MediaControl mediaControl = connectableDevice.getMediaControl();
                    if (mediaControl != null) {
                        mediaControl.seek(0, null);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
