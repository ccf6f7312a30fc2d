package com.evvirio.screen.mirroring.tv.cast.app.advertisements

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.evvirio.screen.mirroring.tv.cast.app.BaseApplication
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import nativeads.AdActions

/**
 * Shows an app-open ad when the app comes back to the foreground. The first ad is loaded by the
 * splash once consent allows ads; each shown ad is followed by the next load.
 */
class AppOpenManagerApex(private val application: BaseApplication) : Application.ActivityLifecycleCallbacks {
    @JvmField
    var retryCount = 0

    @JvmField
    var appOpenAd: AppOpenAd? = null

    private var loading = false
    private var showing = false
    private var startedActivities = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /** Loads an app-open ad unless one is ready or ads are not allowed; retries a failed load up to twice. */
    fun loadAd() {
        if (loading || appOpenAd != null || !AdActions.adsAllowed(application)) return
        loading = true
        val adUnitId = application.getString(R.string.app_open_id)
        AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loading = false
                retryCount = 0
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loading = false
                Log.d("adTest", "app open failed : ${error.code}: ${error.message}")
                if (retryCount < 2) {
                    retryCount++
                    loadAd()
                }
            }
        })
    }

    private fun showAdIfAvailable(activity: Activity) {
        val ad = appOpenAd
        // The splash runs its own ad flow; a purchase since loading also stops the ad.
        if (showing || ad == null || activity is ActivitySplashApex || !AdActions.adsAllowed(activity)) return
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                showing = true
            }

            override fun onAdDismissedFullScreenContent() {
                showing = false
                appOpenAd = null
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                showing = false
                appOpenAd = null
                loadAd()
            }
        })
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // The first activity started after all had stopped: the app came to the foreground.
        if (startedActivities++ == 0) showAdIfAvailable(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
