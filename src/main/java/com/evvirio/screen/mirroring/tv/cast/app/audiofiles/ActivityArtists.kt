/*
 * Shows the tracks for an album id passed in the launching intent as a vertical list, with a
 * native ad slot on the same screen. onCreate works in a fixed order: it applies the saved
 * language, styles the window, inflates the binding, then either loads the ad into its frame or
 * hides the frame and its shimmer placeholder. It then reads the "albumId" extra, asks
 * ImageViewModel to fetch the tracks and observes artistTracks. Each non-empty emission fills the
 * list; an empty one reveals the empty view.
 */
package com.evvirio.screen.mirroring.tv.cast.app.audiofiles

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.ImageViewModel
import app.adapters.AudioAlbumAdapter
import app.listeners.MenuActionClickListener
import app.permissions.BillingPrefs
import app.permissions.LocaleUtils
import app.permissions.PermissionUtils
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityArtistsBinding
import nativeads.NativeAdLoader

class ActivityArtists : AppCompatActivity() {
    lateinit var binding: ActivityArtistsBinding
    private lateinit var viewModel: ImageViewModel
    @JvmField
    var adHelper: AudioAlbumAdapter? = null
    private var albumId: String? = null
    /**
     * Created in onCreate before the ad check reads its ad and purchase flags.
     */
    lateinit var prefsPurchaseApex: BillingPrefs
    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val initialFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val savedIndex = LocaleUtils.selectedIndex
        // Applied before the layout is inflated, so any saved language setting is in place when
        // the views are built.
        LocaleUtils.LocaleSettings.loadSavedLanguage(this@ActivityArtists)


        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.bg)
        val decorView = window.decorView

        // Keeps left-to-right layout whatever language was just loaded.
        decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR





        binding = ActivityArtistsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefsPurchaseApex = BillingPrefs(this@ActivityArtists)

        val loader = NativeAdLoader()

        // The ad loads only when all four checks pass: network connected, native ads enabled, no
        // premium purchase and no lifetime purchase. Every other branch hides both the shimmer
        // placeholder and the ad frame, so no empty slot is left on screen.
        if (PermissionUtils.isNetworkConnected(this@ActivityArtists)) {

            if (prefsPurchaseApex.isNativeAdEnabled()) {

                if (!prefsPurchaseApex.isPremiumPurchased()) {

                    if (!prefsPurchaseApex.isLifetimePurchased()) {

                        loader.loadAd(
                            this@ActivityArtists,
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


        // Scoped to this activity, so the same ViewModel instance is returned across configuration
        // changes while the activity lives.
        viewModel = ViewModelProvider(this).get(ImageViewModel::class.java)


        try {
            // The id is read under the key "albumId" and stays null if the extra is absent.
            albumId = intent.getStringExtra("albumId")

        } catch (e: Exception) {
            e.printStackTrace()
        }



        // An empty album id shows the empty view and skips the query, so fetchArtistTracks only
        // ever receives a non-empty id.
        if (albumId!!.isNotEmpty()) {

            viewModel.fetchArtistTracks(albumId!!)
            // The observer is tied to this activity's lifecycle, so it only receives updates while
            // the activity is active. Each non-empty list installs a fresh layout manager and a
            // new AudioAlbumAdapter, replacing whatever the list showed before.
            viewModel.artistTracks.observe(this@ActivityArtists, Observer { audioItemList ->
                if (audioItemList.isNotEmpty()) {
                    binding.dataRv.layoutManager = LinearLayoutManager(this@ActivityArtists)
                    binding.dataRv.setHasFixedSize(true)

                    binding.dataRv.adapter = AudioAlbumAdapter(this@ActivityArtists, audioItemList)

                } else {
                    // An empty result leaves the list as it was and only makes the empty view
                    // visible.
                    binding.empty.visibility = View.VISIBLE
                }
            })






        } else {
            binding.empty.visibility = View.VISIBLE
        }


        binding.backBtn.setOnClickListener(
            MenuActionClickListener(
                this, 1
            )
        )

    }

}
