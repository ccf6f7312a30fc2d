package com.evvirio.screen.mirroring.tv.cast.app.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ActivityCallbacks
import app.listeners.DelayedActionRunnable
import app.listeners.SettingResultListener
import app.listeners.SplashActionRunnable
import app.permissions.BillingPrefs
import app.permissions.LocaleUtils
import com.evvirio.screen.mirroring.tv.cast.app.BaseApplication
import com.evvirio.screen.mirroring.tv.cast.app.databinding.SplashBinding
import com.evvirio.screen.mirroring.tv.cast.app.onboarding.ActivityGuideApex
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import nativeads.AdActions

/**
 * The launcher. The first start goes to the consent screen and the guide, which come back here.
 * Then the ad consent is checked, the ads are loaded and Next opens the main screen, after an
 * interstitial when one is ready.
 */
class ActivitySplashApex : AppCompatActivity() {
    lateinit var binding: SplashBinding
    lateinit var consentInformation: ConsentInformation
    lateinit var prefScreenCasting: SharedPreferences

    @JvmField
    var timeoutHandler: Handler? = null

    /** Lets the user go on when no consent answer came in time. */
    @JvmField
    val timeoutRunnable = Runnable { showNextButton() }

    @JvmField
    var application: BaseApplication? = null

    /** Set while a Next click is being handled, so a second click is dropped. */
    @JvmField
    var nextTriggered = false

    @JvmField
    var purchasePrefs: BillingPrefs? = null

    private var adFlowStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        prefScreenCasting = getSharedPreferences("prefScreenCasting", MODE_PRIVATE)
        if (prefScreenCasting.getBoolean("firstTimeInside", true)) {
            startActivity(Intent(this, ActivityUserConsentApex::class.java))
            finish()
            return
        }
        if (!prefScreenCasting.getBoolean("isGuideShown", false)) {
            startActivity(Intent(this, ActivityGuideApex::class.java))
            finish()
            return
        }
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        application = getApplication() as? BaseApplication
        purchasePrefs = BillingPrefs.getInstance(this)
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        timeoutHandler = Handler(Looper.getMainLooper())
        binding.btnNext.setOnClickListener {
            if (!nextTriggered) {
                nextTriggered = true
                timeoutHandler?.postDelayed(DelayedActionRunnable(1, this), 1000L)
                AdActions.getInstance().showAd(this, SettingResultListener(this, 0))
            }
        }
        // The consent check runs once the first frame is up.
        timeoutHandler?.post(SplashActionRunnable(0, this))
    }

    /** Loads the ads once consent allows them; the Next button shows when the interstitial is settled. */
    fun startAdFlow() {
        if (adFlowStarted) return
        adFlowStarted = true
        application?.appOpenManager?.loadAd()
        AdActions.getInstance().loadAd(this) { loaded ->
            if (!isFinishing) ActivityCallbacks(this).onSplashAdLoaded(loaded)
        }
    }

    fun showNextButton() {
        binding.loadingLayout.visibility = View.GONE
        binding.startLayout.visibility = View.VISIBLE
        binding.adProgress.visibility = View.GONE
        binding.btnNext.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        timeoutHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val isAdInterstitialClickAlone = 0
    }
}
