/*
 * Hosts the audio library in a pager whose pages 0, 1 and 2 are reached through the All, Album and
 * Artist buttons, plus a back button. onCreate forces left-to-right layout, applies the saved
 * language and inflates the binding. It shows a native ad only under network, ad and purchase
 * checks, and otherwise hides the ad frame and shimmer. The pager gets MainPagerAdapter for its
 * pages, CommandReceiver as page transformer and AudioTabPageListener as page-change callback.
 * Clicks from all four buttons arrive in onClick, which the activity implements itself.
 */
package com.evvirio.screen.mirroring.tv.cast.app.audiofiles

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.pager.MainPagerAdapter
import app.permissions.BillingPrefs
import app.permissions.LocaleUtils
import app.permissions.PermissionUtils
import app.ui.AudioTabPageListener
import app.ui.CommandReceiver
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityAudioFilesBinding
import nativeads.NativeAdLoader

class ActivityAudioFiles : AppCompatActivity(), View.OnClickListener {


    lateinit var binding: ActivityAudioFilesBinding
    private lateinit var viewPagerAdapter: MainPagerAdapter
    lateinit var prefsPurchaseApex: BillingPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = window.decorView

        // Keeps the window's views laid out left to right regardless of the language loaded next.
        decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR

        val savedIndex = LocaleUtils.selectedIndex
        LocaleUtils.LocaleSettings.loadSavedLanguage(this@ActivityAudioFiles)
        binding = ActivityAudioFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefsPurchaseApex = BillingPrefs(this@ActivityAudioFiles)

        val loader = NativeAdLoader()

        // The ad loads only when the device is online, native ads are enabled and neither a
        // premium nor a lifetime purchase is recorded. Each failing check hides both the shimmer
        // placeholder and the ad frame.
        if (PermissionUtils.isNetworkConnected(this@ActivityAudioFiles)) {

            if (prefsPurchaseApex.isNativeAdEnabled()) {

                if (!prefsPurchaseApex.isPremiumPurchased()) {

                    if (!prefsPurchaseApex.isLifetimePurchased()) {

                        loader.loadAd(
                            this@ActivityAudioFiles,
                            binding.frameLayout,
                            binding.shimmerLayout.root,
                            false
                        )
                    } else {
                        binding.shimmerLayout.root.visibility = View.GONE
                        binding.frameLayout.visibility = View.GONE
                    }

                } else {
                    binding.shimmerLayout.root.visibility = View.GONE
                    binding.frameLayout.visibility = View.GONE
                }
            } else {
                binding.shimmerLayout.root.visibility = View.GONE
                binding.frameLayout.visibility = View.GONE
            }
        } else {
            binding.shimmerLayout.root.visibility = View.GONE
            binding.frameLayout.visibility = View.GONE
        }




        // All four buttons share this activity as their listener and are told apart by view id in
        // onClick.
        binding.all.setOnClickListener(this)
        binding.album.setOnClickListener(this)
        binding.artist.setOnClickListener(this)
        binding.backBtn.setOnClickListener(this)


        // Built from the activity's fragment manager and lifecycle, so the pager's fragments
        // follow this activity's lifecycle.
        viewPagerAdapter = MainPagerAdapter(supportFragmentManager, lifecycle)



        //add it to view pager
        binding.viewPager.adapter = viewPagerAdapter
        binding.viewPager.setPageTransformer(CommandReceiver())


        // set listener on it
        binding.viewPager.registerOnPageChangeCallback(
            AudioTabPageListener(
                this@ActivityAudioFiles
            )
        )

    }

    override fun onClick(view: View?) {

        // The page numbers match the buttons: All 0, Album 1, Artist 2. If MainPagerAdapter
        // reorders its pages, these numbers must change with it. Ids not listed here do nothing.
        when (view!!.id) {
            R.id.album -> binding.viewPager.setCurrentItem(1)

            R.id.all -> binding.viewPager.setCurrentItem(0)

            R.id.artist -> binding.viewPager.setCurrentItem(2)

            // Goes through the standard back handling rather than calling finish directly.
            R.id.back_btn -> onBackPressed()
        }
    }

}
