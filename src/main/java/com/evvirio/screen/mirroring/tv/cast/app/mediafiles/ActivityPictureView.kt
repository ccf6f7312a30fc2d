/*
 * Shows one media file whose path arrives in the "picturePath" intent extra, either as an image
 * loaded by Glide or as a video played in a VideoView with a MediaController. The "type" extra
 * picks between the two. onCreate applies left-to-right layout and the saved language, then
 * decides whether the native ad shows, then fills the header with the file name. For video, the
 * path's position in PermissionUtils.mediaPaths goes into one IntRef handed to both prev and next
 * listeners. playVideo stops any current playback first, so it can be called again with another
 * path.
 */
package com.evvirio.screen.mirroring.tv.cast.app.mediafiles

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController

import app.callbacks.ActionClickListener
import app.callbacks.DispatchingClickListener
import app.listeners.ViewClickHandler
import app.media.listener.MultiClickListener
import app.permissions.BillingPrefs
import app.permissions.LocaleUtils
import app.permissions.PermissionUtils

import com.evvirio.screen.mirroring.tv.cast.app.R

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityPictureBinding

import androidx.appcompat.app.AppCompatActivity

import java.io.File

import kotlin.jvm.internal.Ref

import nativeads.NativeAdLoader

class ActivityPictureView : AppCompatActivity() {
    lateinit var MEDIA_PATH: String
    lateinit var mediaController: MediaController
    lateinit var binding: ActivityPictureBinding

    private lateinit var prefHelper: BillingPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Left-to-right is forced before the saved language is loaded.
        this.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        LocaleUtils.loadSavedLanguage(this)

        binding = ActivityPictureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefHelper = BillingPrefs(this)

        val adLoader = NativeAdLoader()

        // The native ad is shown only when online, enabled and nothing has been purchased
        if (PermissionUtils.isNetworkConnected(this)) {
            if (prefHelper.isNativeAdEnabled) {
                if (!prefHelper.isPremiumPurchased) {
                    if (!prefHelper.isLifetimePurchased){
                        adLoader.loadAd(this, binding.frameLayout, binding.shimmerLayout.root, false)
                    } else {
                        // Each failed condition hides both the shimmer placeholder and the ad
                        // frame, so no empty ad area is left on screen.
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

        // The !! makes a missing "picturePath" extra throw NullPointerException, so the activity
        // fails during creation.
        MEDIA_PATH = intent.getStringExtra("picturePath")!!
        // A missing "type" falls back to TYPE_IMAGE; any value other than 0 or 1 matches no branch
        // below, so neither layout is switched.
        val type = intent.getIntExtra("type", TYPE_IMAGE)
        // File.name keeps only the last path segment, for example "/sdcard/Movies/clip.mp4" gives
        // "clip.mp4".
        val name = File(MEDIA_PATH).name
        binding.headerTitle.text = name

        when (type){
            TYPE_IMAGE -> {
                binding.pictLayout.visibility = View.VISIBLE;
                binding.videoLayout.visibility = View.GONE;
                com.bumptech.glide.Glide.with(
                    this
                ).load(
                    MEDIA_PATH
                ).into(
                    binding.imageView
                )
            }

            TYPE_VIDEO -> {
                binding.pictLayout.visibility = View.GONE;
                binding.videoPlay.visibility = View.VISIBLE;
                mediaController = MediaController(this)
                mediaController.setAnchorView(binding.videoPlay)

                val listener = DispatchingClickListener(1, this)
                binding.videoLayout.setOnClickListener(listener)

                // Both listeners receive this same IntRef, so they share one index value.
                val index = Ref.IntRef()
                val list = PermissionUtils.mediaPaths
                if (list.isNotEmpty()) {
                    // indexOf gives -1 when the path is not in the list; when the list is empty
                    // the index stays 0 and no prev or next listeners are set.
                    index.element = list.indexOf(MEDIA_PATH)
                    val multiClickListener = MultiClickListener(0, index, this)
                    val clickListener = ActionClickListener(1, index, this)
                    mediaController.setPrevNextListeners(multiClickListener, clickListener)
                }

                playVideo(MEDIA_PATH)

            }
        }

        val clickListener = ViewClickHandler(5, this)
        binding.backBtn.setOnClickListener(clickListener)
    }

    companion object {
        /**
         * Values accepted in the "type" intent extra.
         */
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
        /** The position the viewer starts from when none is given. */
        const val defaultPosition = 0
    }

    fun playVideo(videoSource: String) {
        val videoView = binding.videoPlay
        // Stopping first lets a new source replace one that is already playing.
        videoView.stopPlayback()
        videoView.setMediaController(mediaController)
        videoView.setVideoURI(Uri.parse(videoSource))
        videoView.start()
        val name = File(videoSource).name
        binding.headerTitle.text = name
        // A TextView's marquee scrolling runs only while the view is selected.
        binding.headerTitle.isSelected = true
    }
}
