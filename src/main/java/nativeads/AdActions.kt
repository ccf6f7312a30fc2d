/*
 * Keeps one interstitial ad for the whole app and decides whether it may show. loadAd fills the
 * shared interstitialAd slot and retries failed loads. showAd empties the slot when the ad closes
 * or fails to show, and after a close it asks for the next ad. In the shown code a gated action
 * hears onResult once per showAd, either at once or after the ad. The loading flag and retryCount
 * are shared by every caller through the single instance.
 */
package nativeads

import android.app.Activity
import android.content.Context
import android.util.Log
import app.permissions.BillingPrefs
import app.permissions.PermissionUtils
import com.android.billingclient.api.PurchasesResponseListener
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The app's interstitial ad manager. An ad-gated action calls showAd and goes on in its listener:
 * after the ad is closed, or at once when no ad is ready. The listener learns whether an ad was
 * shown.
 */
class AdActions private constructor() {
    /**
     * Counts failed loads in a row, and a successful load sets it back to zero; starting from
     * zero, MAX_RETRIES of 2 allows three attempts before onLoaded hears false.
     */
    @JvmField
    var retryCount = 0
    /**
     * True while a load is under way, so a second loadAd call then gets false at once instead of
     * starting a parallel load.
     */
    private var loading = false

    /** Told once the ad-gated action may go on; shown is true only when an ad was on screen. */
    interface ActionListener {
        fun onResult(shown: Boolean)
    }

    /** The purchase screen's answer to its purchases query. */
    interface BillingCallback : PurchasesResponseListener

    /**
     * Loads the next interstitial unless one is ready, ads are off or bought out, or the device is
     * offline. A failed load is retried up to MAX_RETRIES times. onLoaded learns whether an ad is
     * ready.
     */
    @JvmOverloads
    fun loadAd(context: Context, onLoaded: ((Boolean) -> Unit)? = null) {
        if (interstitialAd != null) {
            onLoaded?.invoke(true)
            return
        }
        if (loading || !adsAllowed(context)) {
            onLoaded?.invoke(false)
            return
        }
        loading = true
        // The application context is what the load and its retries keep, not the context passed
        // in.
        val appContext = context.applicationContext
        val adUnitId = appContext.getString(R.string.interstitial_id)
        InterstitialAd.load(appContext, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                loading = false
                retryCount = 0
                interstitialAd = ad
                onLoaded?.invoke(true)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loading = false
                Log.d("adTest", "interstitial failed : ${error.code}: ${error.message}")
                if (retryCount < MAX_RETRIES) {
                    retryCount++
                    loadAd(appContext, onLoaded)
                } else {
                    onLoaded?.invoke(false)
                }
            }
        })
    }

    /**
     * Shows the loaded interstitial over context and tells fullAdListener when it is closed. With
     * no ad ready, or ads not allowed, the listener is told at once with false.
     */
    fun showAd(context: Activity, fullAdListener: ActionListener) {
        val ad = interstitialAd
        // With nothing to show, the action goes on at once, and a load starts so an ad may be
        // ready for the next gated action.
        if (ad == null || !adsAllowed(context)) {
            fullAdListener.onResult(false)
            loadAd(context)
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // The slot is emptied before the listener runs, so a showAd made from onResult
                // won't find the ad that was just shown.
                interstitialAd = null
                fullAdListener.onResult(true)
                loadAd(context)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                interstitialAd = null
                fullAdListener.onResult(false)
            }
        })
        ad.show(context)
    }

    companion object {
        private const val MAX_RETRIES = 2
        private var instance: AdActions? = null

        /** The loaded interstitial waiting to be shown; null when none is ready. */
        @JvmField
        var interstitialAd: InterstitialAd? = null

        @JvmStatic
        fun getInstance(): AdActions = instance ?: AdActions().also { instance = it }

        /** Full-screen ads only for users with neither purchase, ads enabled and a network. */
        internal fun adsAllowed(context: Context): Boolean {
            // Every condition must hold: a premium or lifetime purchase, ads switched off, or no
            // network each turn ads off.
            val prefs = BillingPrefs.getInstance(context)
            return !prefs.isPremiumPurchased() && !prefs.isLifetimePurchased() && prefs.isAdShowEnabled() &&
                PermissionUtils.isNetworkConnected(context)
        }
    }
}
