package app.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;

import billing.BillingClientWrapper;
import billing.BillingListener;
import billing.ProductQueryParams;
import billing.ProductQueryParams.QueryParamsBuilder;
import billing.ProductQueryParams.QueryProduct;
import billing.ProductQueryParams.QueryProduct.QueryProductBuilder;
import lists.ProductFactory;
import lists.ProductList;
import td.Intrinsics;

public final class BillingSetupListener implements BillingListener {
    public final ActivityPurchaseApex activity;

    public BillingSetupListener(ActivityPurchaseApex activityPurchaseApex) {
        this.activity = activityPurchaseApex;
    }

    @Override
    public final void onSetupFinished(BillingResult billingResult) {
        Intrinsics.f("billingResult", billingResult);
        if (billingResult.a == 0) {
            ActivityPurchaseApex activityPurchaseApex = this.activity;
            String TAG = activityPurchaseApex.purchaseTestTag;
            try {
                QueryProductBuilder productBuilder = new QueryProductBuilder();
                productBuilder.productId = "cast_subs_monthly";
                productBuilder.productType = "subs";
                QueryProduct queryProduct = productBuilder.build();
                QueryProductBuilder productBuilder2 = new QueryProductBuilder();
                productBuilder2.productId = "cast_subs_yearly";
                productBuilder2.productType = "subs";
                ProductList productList = ProductFactory.of(queryProduct, productBuilder2.build());
                QueryParamsBuilder paramsBuilder = new QueryParamsBuilder();
                paramsBuilder.setProductList(productList);
                if (paramsBuilder.productList == null) {
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }
                ProductQueryParams params = new ProductQueryParams(paramsBuilder);
                BillingClientWrapper billingClientWrapper = activityPurchaseApex.billingClient;
                Intrinsics.c(billingClientWrapper);
                billingClientWrapper.queryProductDetails(params, new CastCallbacks(activityPurchaseApex));
            } catch (Exception e2) {
                Log.d(TAG, "Exception : " + e2.getMessage());
            }

            try {
                QueryProductBuilder lifetimeBuilder = new QueryProductBuilder();
                lifetimeBuilder.productId = "cast_lifetime_purchase_id";
                lifetimeBuilder.productType = "inapp";
                ProductList productsLifeList = ProductFactory.of(lifetimeBuilder.build());
                QueryParamsBuilder paramsBuilder2 = new QueryParamsBuilder();
                paramsBuilder2.setProductList(productsLifeList);
                if (paramsBuilder2.productList == null) {
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }
                ProductQueryParams params2 = new ProductQueryParams(paramsBuilder2);
                BillingClientWrapper billingClientWrapper2 = activityPurchaseApex.billingClient;
                Intrinsics.c(billingClientWrapper2);
                billingClientWrapper2.queryProductDetails(params2, new ActivityResultCallbacks(0, activityPurchaseApex));
            } catch (Exception e3) {
                Log.d(TAG, "Exception : " + e3.getMessage());
            }

            Log.d(TAG, "onBillingSetupFinished");
        }
    }

    @Override
    public final void onServiceDisconnected() {
        ActivityPurchaseApex activityPurchaseApex = this.activity;
        BillingClientWrapper billingClientWrapper = activityPurchaseApex.billingClient;
        Intrinsics.c(billingClientWrapper);
        billingClientWrapper.startConnection(new BillingSetupListener(activityPurchaseApex));
        Log.d(activityPurchaseApex.purchaseTestTag, "onBillingServiceDisconnected");
    }

}
