/*
 * Builds a screen that lists one folder's media, chosen by the "type" extra. The saved language is
 * applied, the layout is inflated, and then a native ad is either requested or its views are
 * hidden. ImageViewModel is then asked for the folder's contents: type 0 asks for "image", type 1
 * for "video", and type 3 for audio. The header title is set to match. Audio results arrive
 * through audioLiveData and every other type through albumLiveData. Each is observed with the
 * activity as lifecycle owner, so delivery follows this screen's lifecycle.
 */
package com.evvirio.screen.mirroring.tv.cast.app.mediafiles

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.audio.ImageViewModel
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ObserverDispatcher
import com.evvirio.screen.mirroring.tv.cast.app.databinding.AlbumPictureBinding
import app.listeners.MultiActionClickListener
import app.media.listener.AlbumListObserver
import app.permissions.BillingPrefs
import app.permissions.LocaleUtils
import app.permissions.PermissionUtils
import com.evvirio.screen.mirroring.tv.cast.app.R
import nativeads.NativeAdLoader

class ActivityAlbumPicture : AppCompatActivity() {
    lateinit var binding: AlbumPictureBinding
    private lateinit var viewModel: ImageViewModel
    private lateinit var prefHelper: BillingPrefs

    companion object
    {
        const val initialValue = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        binding = AlbumPictureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefHelper = BillingPrefs(this)
        val mNativeAdLoader = NativeAdLoader()
        // The ad loads only when all four checks pass: there is a network, native ads are enabled,
        // and neither premium nor lifetime is purchased. Every other combination hides both the
        // shimmer placeholder and the ad frame, so no empty ad space stays on screen.
        if (PermissionUtils.isNetworkConnected(this)) {
            if (prefHelper.isNativeAdEnabled()) {
                if (!prefHelper.isPremiumPurchased()) {
                    if (!prefHelper.isLifetimePurchased()) {
                        mNativeAdLoader.loadAd(
                            this,
                            binding.frameLayout,
                            binding.shimmer.root,
                            false
                        )
                    } else {
                        binding.shimmer.root.visibility = View.GONE
                        binding.frameLayout.visibility = View.GONE
                    }
                } else {
                    binding.shimmer.root.visibility = View.GONE
                    binding.frameLayout.visibility = View.GONE
                }
            } else {
                binding.shimmer.root.visibility = View.GONE
                binding.frameLayout.visibility = View.GONE
            }
        } else {
            binding.shimmer.root.visibility = View.GONE
            binding.frameLayout.visibility = View.GONE
        }
        // Scoping the ViewModel to this activity lets it survive configuration changes, so a
        // rotation does not lose the data already fetched.
        viewModel = ViewModelProvider(this).get(ImageViewModel::class.java)

        var type = intent.getIntExtra("type", 0)
        val folderPath = intent.getStringExtra("folderRoot")

        // Types 0 and 1 force-unwrap folderPath, so a missing "folderRoot" extra throws there.
        // Type 3 passes the nullable value through. Any other type, including 2, fetches nothing
        // and leaves the header text unchanged.
        when (type) {
            0 -> {
                viewModel.fetchImagesInFolder(folderPath!!, "image")
                binding.headerTitle.text = resources.getString(R.string.photo)
            }

            1 -> {
                binding.headerTitle.text = resources.getString(R.string.video)
                viewModel.fetchImagesInFolder(folderPath!!, "video")
            }

            3 -> {
                binding.headerTitle.text = resources.getString(R.string.audio)
                viewModel.fetchFolderAudio(folderPath)
            }
        }
        // Only type 3 reads audioLiveData. Types 0, 1 and any unmatched value all observe
        // albumLiveData, and the raw type is handed to AlbumListObserver.
        if (type == 3) {
            viewModel.audioLiveData.observe(this, ObserverDispatcher(this, 1))
        } else {
            viewModel.albumLiveData.observe(this, AlbumListObserver(this, type))
        }

        binding.backBtn.setOnClickListener(MultiActionClickListener(1, this))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
