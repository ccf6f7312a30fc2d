/*
 * Shows a purchase offer screen and manages a Play Billing connection for it. onCreate inflates
 * the layout, posts a delayed runnable, builds a BillingClient whose update listener hands each
 * successful purchase to acknowledgePurchase, starts the connection, and wires the dismiss, plan
 * and purchase buttons to listener objects that receive this activity. onResume queries owned
 * subscriptions each time the screen comes back, using the client created in onCreate. onDestroy
 * ends a ready connection and removes the pending runnable.
 */
package com.evvirio.screen.mirroring.tv.cast.app.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.databinding.PurchaseOfferBinding
import app.listeners.ActivityCallbacks
import app.listeners.BillingSetupListener
import app.listeners.ClickActionListener
import app.listeners.DelayedActionRunnable
import app.listeners.MirrorClickListener
import app.listeners.NavigationClickListener
import app.listeners.PurchaseResultHandler
import app.listeners.ShareBrushClickListener
import app.listeners.WhiteboardClickListener
import app.permissions.LocaleUtils

class ActivityPurchaseApex : AppCompatActivity() {
    val binding by lazy { PurchaseOfferBinding.inflate(layoutInflater) }

    /**
     * Created in onCreate; set back to null in onDestroy only if the client was ready at that
     * point.
     */
    @JvmField
    var billingClient: BillingClient? = null
    @JvmField
    var firstPlanHolder: ProductDetails? = null
    @JvmField
    var secondPlanHolder: ProductDetails? = null
    @JvmField
    var thirdPlanHolder: ProductDetails? = null
    @JvmField
    val purchaseTestTag = "inAppPurchaseTest"
    @JvmField
    var screenMode = 1
    /**
     * Decides back navigation; stays true unless the starting intent explicitly passes false.
     */
    var fromMainActivity = true
    var handler: Handler? = null
    val delayedRunnable = DelayedActionRunnable(0, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@ActivityPurchaseApex, R.color.black)
        }
        setContentView(binding.root)
        // A missing extra counts as true, so MainActivity is reopened on back only when the caller
        // passed false.
        fromMainActivity = intent.getBooleanExtra("fromMainActivity",true)

        handler = Handler(Looper.getMainLooper())
        // The runnable fires once, 2500 ms after creation, on the main thread unless onDestroy
        // removes it first.
        handler?.postDelayed(delayedRunnable, 2500)

        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (purchase in purchases) {
                        acknowledgePurchase(purchase)
                    }
                }
            }
            .enablePendingPurchases()
            .build()

        // Connecting is asynchronous, and the setup result is delivered to BillingSetupListener
        // rather than returned here.
        billingClient?.startConnection(BillingSetupListener(this))

        binding.apply {
            iconDismiss.setOnClickListener(NavigationClickListener(this@ActivityPurchaseApex, 1))
            // Selecting a TextView lets it scroll as a marquee when its ellipsize mode is marquee.
            txtDiscount.isSelected = true
            txtLifeTimeAmount.isSelected = true
            txtYearAmount.isSelected = true
            txtMonthAmount.isSelected = true
            btnPlan1.setOnClickListener(MirrorClickListener(0, this, this@ActivityPurchaseApex))
            btnPlan2.setOnClickListener(ShareBrushClickListener(0, this, this@ActivityPurchaseApex))
            btnPlan3.setOnClickListener(WhiteboardClickListener(0, this, this@ActivityPurchaseApex))
        }

        binding.apply {
            text1.isSelected = true
            text2.isSelected = true
            text3.isSelected = true
            text4.isSelected = true
            text5.isSelected = true
            text6.isSelected = true
        }

        val slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_animation)

        binding.apply {
            btnPurchase.startAnimation(slideAnimation)
            btnPurchase.setOnClickListener(ClickActionListener(this@ActivityPurchaseApex, 1))
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses !! because the client is built in onCreate, which always runs before onResume; only
        // subscription purchases are returned, not one-time products.
        billingClient!!.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            ActivityCallbacks(this)
        )
    }

    // Acknowledges a purchased item that has not been acknowledged yet
    fun acknowledgePurchase(purchase: Purchase) {
        // Pending purchases and ones already acknowledged are skipped, so a purchase in state
        // PENDING makes no call, and repeated updates for the same purchase send at most one
        // request once it is acknowledged.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient!!.acknowledgePurchase(
                acknowledgePurchaseParams,
                PurchaseResultHandler(purchase, this)
            )
        }
    }

    override fun onBackPressed() {
        // The user is sent to MainActivity before this screen closes when it was not opened from
        // there.
        if (!fromMainActivity) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    companion object {
        const val INITIAL_STATE = 0
        const val isAdInterstitialClickAlone = 0
    }

    override fun onDestroy() {
        billingClient?.let {
            // A client that is not ready is neither ended nor cleared here.
            if (it.isReady) {
                it.endConnection()
                billingClient = null
            }
        }
        // Stops the delayed runnable from running against a destroyed activity.
        handler?.removeCallbacks(delayedRunnable)
        super.onDestroy()
    }
}
