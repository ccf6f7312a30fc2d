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
import t3.BillingClient;
import t3.BillingFlowParams;
import t3.ProductDetails;
import app.permissions.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handler shared by several screens. mode picks the branch, and host must be the activity
 * that branch casts to, or the cast throws ClassCastException.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final g.d_2 host;

    public ClickActionListener(g.d_2 dataHolder, int i) {
        this.mode = i;
        this.host = dataHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        g.d_2 dataHolder = this.host;
        // Mode 0 opens the privacy policy, 1 starts a purchase, 2 starts screen casting, and any
        // other value seeks the casting video back.
        switch (i) {
            case 0:
                ActivityMenu menu = (ActivityMenu) dataHolder;
                int defaultMode = ActivityMenu.DEFAULT_MODE;
                td.Intrinsics.f("this$0", menu);
                // startActivity throws ActivityNotFoundException when no app can view a web link,
                // so that failure is only logged and the tap does nothing.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://studio.example/2024/04/privacy-policy.html"));
                    td.Intrinsics.e("Intent(Intent.ACTION_VIE\u202604/privacy-policy.html\"))", intent);
                    menu.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ActivityPurchaseApex purchaseActivity = (ActivityPurchaseApex) dataHolder;
                int initialState = ActivityPurchaseApex.INITIAL_STATE;
                td.Intrinsics.f("this$0", purchaseActivity);
                try {
                    // screenMode 0 picks the first plan, 1 the second, and any other value the
                    // third. A null plan falls through to the error toast.
                    int selectedPlan = purchaseActivity.screenMode;
                    ProductDetails productDetails = selectedPlan == 0 ? purchaseActivity.firstPlanHolder : selectedPlan == 1 ? purchaseActivity.secondPlanHolder : purchaseActivity.thirdPlanHolder;
                    if (productDetails != null) {
                        // Plans 0 and 1 take the offer token of their first subscription offer
                        if (selectedPlan == 0 || selectedPlan == 1) {
                            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                            paramsBuilder.a = productDetails;
                            if (productDetails.a() != null) {
                                productDetails.a().getClass();
                                String oneTimeOfferToken = productDetails.a().b;
                                if (oneTimeOfferToken != null) {
                                    paramsBuilder.b = oneTimeOfferToken;
                                }
                            }
                            List offerDetails = productDetails.h;
                            td.Intrinsics.c(offerDetails);
                            // get(0) throws on an empty offer list, and an empty token throws
                            // IllegalArgumentException. Both land in the outer catch and show the
                            // error toast.
                            String offerToken = ((ProductDetails.SubscriptionOfferDetails) offerDetails.get(0)).a;
                            if (TextUtils.isEmpty(offerToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            paramsBuilder.b = offerToken;
                            com.google.android.gms.internal.play_billing.k_2.c(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                            if (paramsBuilder.a.h != null) {
                                com.google.android.gms.internal.play_billing.k_2.c(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                            }
                            ka.d_2 productParamsList = ka.c_2.y(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
                            BillingFlowParams.Builder flowParamsBuilder = new BillingFlowParams.Builder();
                            flowParamsBuilder.a = new ArrayList<>(productParamsList);
                            BillingFlowParams flowParams = flowParamsBuilder.a();
                            // billingClient must already be set when the button is tapped.
                            BillingClient billingClient = purchaseActivity.billingClient;
                            td.Intrinsics.c(billingClient);
                            billingClient.launchBillingFlow(purchaseActivity, flowParams);
                            return;
                        }
                        // Any plan other than 0 and 1 launches without a token from the
                        // subscription offer list. Failures in this block are only printed, so no
                        // toast is shown.
                        try {
                            BillingFlowParams.ProductDetailsParams.Builder oneTimeParamsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                            oneTimeParamsBuilder.a = productDetails;
                            if (productDetails.a() != null) {
                                productDetails.a().getClass();
                                String oneTimeOfferToken = productDetails.a().b;
                                if (oneTimeOfferToken != null) {
                                    oneTimeParamsBuilder.b = oneTimeOfferToken;
                                }
                            }
                            com.google.android.gms.internal.play_billing.k_2.c(oneTimeParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                            if (oneTimeParamsBuilder.a.h != null) {
                                com.google.android.gms.internal.play_billing.k_2.c(oneTimeParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                            }
                            ka.d_2 oneTimeParamsList = ka.c_2.y(new BillingFlowParams.ProductDetailsParams(oneTimeParamsBuilder));
                            BillingFlowParams.Builder oneTimeFlowBuilder = new BillingFlowParams.Builder();
                            oneTimeFlowBuilder.a = new ArrayList<>(oneTimeParamsList);
                            BillingFlowParams oneTimeFlowParams = oneTimeFlowBuilder.a();
                            purchaseActivity.screenMode = 1;
                            BillingClient oneTimeBillingClient = purchaseActivity.billingClient;
                            td.Intrinsics.c(oneTimeBillingClient);
                            oneTimeBillingClient.launchBillingFlow(purchaseActivity, oneTimeFlowParams);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    Toast.makeText(purchaseActivity, purchaseActivity.getString(R.string.error_occurred_try_again_later), 0).show();
                    return;
                } catch (Exception e) {
                    Toast.makeText(purchaseActivity, purchaseActivity.getString(R.string.error_occurred_try_again_later), 0).show();
                    return;
                }
            case 2:
                ActivityScreenCastingApex castingActivity = (ActivityScreenCastingApex) dataHolder;
                int initialValue = ActivityScreenCastingApex.initialValue;
                td.Intrinsics.f("this$0", castingActivity);
                // READ_MEDIA_VISUAL_USER_SELECTED exists only from API 34. Older versions go
                // through PermissionUtils with "PERMISSION_MEDIA" instead.
                if (Build.VERSION.SDK_INT >= 34) {
                    // Ask for media access only when none of the media permissions is granted
                    if (e0.ContextCompat.checkSelfPermission(castingActivity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != 0 && e0.ContextCompat.checkSelfPermission(castingActivity, "android.permission.READ_MEDIA_VIDEO") != 0 && e0.ContextCompat.checkSelfPermission(castingActivity, "android.permission.READ_MEDIA_IMAGES") != 0) {
                        // checkSelfPermission returns 0 for PERMISSION_GRANTED. The answer arrives
                        // in the activity's onRequestPermissionsResult with request code 102, and
                        // this tap ends without the ad.
                        d0.ActivityCompat.requestPermissions(castingActivity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}, 102);
                        return;
                    }
                    // With any one media permission granted, the ad is shown and
                    // GatedNavigationHandler mode 1 receives its callback.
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
                td.Intrinsics.f("this$0", videoActivity);
                Log.d("valTest", "backward : " + ActivityVideoCastingScreenApex.mediaDuration);
                // Seek back 15 seconds, not before the start
                double seekPosition = ActivityVideoCastingScreenApex.mediaDuration - 15000;
                // Values are milliseconds, as MediaControl.seek takes. A mediaDuration of 40000
                // seeks to 25000; 12000 gives -3000 and 15000 gives 0.0, and both of those seek to
                // 0.
                CastState.CastUtils.showBufferingDialog(videoActivity);
                if (seekPosition > 0.0d) {
                    // The buffering dialog is already shown, but with no connected device or no
                    // media control nothing is sent.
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
