/*
 * Hosts a two-tab pager screen that relays service messages into a shared MirrorViewModel and may
 * open the mirror screen from an intent extra. onCreate runs in a fixed order: it applies the
 * saved language, inflates the binding, decides on the native ad, attaches the pager adapter and
 * page callback, wires the three buttons, and finally obtains the view model. onServiceMessage
 * writes into that model, so it relies on onCreate having assigned it. A ScreenExtra.Mirror extra
 * is acted on at first creation and on every new intent.
 */
package com.evvirio.screen.mirroring.tv.cast.app.mirroring

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider

import app.audio.MirrorViewModel

import app.pager.ListPagerAdapter

import com.evvirio.screen.mirroring.tv.cast.app.R

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ScreenMirroringBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.mirror.service.ServiceMessage

import app.mirroring.screen.ScreenExtra

import app.mirroring.screen.BaseActivity

import app.mirroring.screen.PageChangeCallback

import nativeads.NativeAdLoader

import app.permissions.BillingPrefs
import app.permissions.LocaleUtils
import app.permissions.PermissionUtils

class ActivityScreenMirroring : BaseActivity(), View.OnClickListener {

    /**
     * These lateinit fields are all assigned in onCreate, except pagerAdapter, which is assigned
     * inside the main-thread coroutine.
     */
    lateinit var binding: ScreenMirroringBinding
    lateinit var model: MirrorViewModel
    lateinit var pagerAdapter: ListPagerAdapter
    lateinit var prefHelper: BillingPrefs



    /**
     * The base class handles the message first, then the latest message is stored on the model's
     * serviceMessageData for the pages that share this activity-scoped model.
     */
    override fun onServiceMessage(serviceMessage: ServiceMessage) {
        super.onServiceMessage(serviceMessage)
        model.serviceMessageData.value = serviceMessage
    }



    override fun onClick(view: View?) {

        // Only the three buttons wired in onCreate route here; view!! throws on a null view.
        when (view!!.id) {

            R.id.back_btn -> super.onBackPressed()

            // Tab 0 is the TV page and tab 1 the web page; each branch swaps both backgrounds so
            // exactly one tab looks enabled.
            R.id.tv_btn -> {
                binding.viewPager.setCurrentItem(0)
                binding.tvBtn.background = resources.getDrawable(R.drawable.bg_tab_enabled)
                binding.webBtn.background = resources.getDrawable(R.drawable.bg_tab_disabled)

            }
            R.id.web_btn -> {
                binding.viewPager.setCurrentItem(1)
                binding.tvBtn.background = resources.getDrawable(R.drawable.bg_tab_disabled)
                binding.webBtn.background = resources.getDrawable(R.drawable.bg_tab_enabled)
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        LocaleUtils.LocaleSettings.loadSavedLanguage(this)

        binding = ScreenMirroringBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefHelper = BillingPrefs(this)

        val nativeAdLoader = NativeAdLoader()

        // The ad loads only when all four checks pass, for example online with ads enabled and no
        // premium or lifetime purchase; otherwise both the shimmer placeholder and the ad frame
        // are hidden so they take no space.
        if (PermissionUtils.isNetworkConnected(this) && prefHelper.isNativeAdEnabled() && !prefHelper.isPremiumPurchased() && !prefHelper.isLifetimePurchased()) {
            nativeAdLoader.loadAd(
                this,
                binding.frameLayout,
                binding.shimmerLayout.shimmerFrame,
                false
            )
        } else {
            binding.shimmerLayout.shimmerFrame.visibility = View.GONE
            binding.frameLayout.visibility = View.GONE
        }

        // Sets up the pages on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            pagerAdapter = ListPagerAdapter(this@ActivityScreenMirroring)
            binding.viewPager.adapter = pagerAdapter
        }.start()

        // The callback gets this activity so it can react to swipes as well as tab clicks.
        val listener: PageChangeCallback = PageChangeCallback(this, )
        binding.viewPager.registerOnPageChangeCallback(listener)

        binding.backBtn.setOnClickListener(this)
        binding.tvBtn.setOnClickListener(this)
        binding.webBtn.setOnClickListener(this)


        // ViewModelProvider scoped to this activity returns the same MirrorViewModel across
        // configuration changes, so relayed messages are not lost on rotation.
        model = ViewModelProvider(this)[MirrorViewModel::class.java]

        // Only a Mirror extra opens the mirror screen; a missing or different extra leaves this
        // screen as is.
        // It acts on the first creation only: a recreated screen keeps the tab it showed.
        val scr = intent?.getParcelableExtra<ScreenExtra?>("EXTRA_PARCELABLE")
            ?.takeIf { savedInstanceState == null }

        if (scr!=null && scr is ScreenExtra.Mirror) {
            ScreenExtra.Mirror.open(activity = this)
        }
    }

    /**
     * Unlike onCreate there is no saved-state guard here, so every new intent carrying a Mirror
     * extra opens the mirror screen again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val scr = intent?.getParcelableExtra<ScreenExtra?>("EXTRA_PARCELABLE")
        if (scr!=null && scr is ScreenExtra.Mirror) {
            ScreenExtra.Mirror.open(activity = this)
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }



    companion object {
        /**
         * Zero matches the index the TV tab selects.
         */
        const val defaultIndex: Int = 0
    }




}
