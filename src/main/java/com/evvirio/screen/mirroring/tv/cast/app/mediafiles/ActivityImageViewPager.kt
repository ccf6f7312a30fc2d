/*
 * Pages through a list of media files and, while a cast session is active, streams the page in
 * view to the connected device. The paths come from LocaleUtils.pagerImagePaths when the "folder"
 * extra is "yes", and otherwise from AllMediaFragment.selectedPaths. On the first page, and on
 * each page selected later, castFile stops the server held in CastState.playbackListener. It then
 * serves the new file with MediaFileServer on port 8080 and sends its URL to the device's media
 * player. launchListener keeps the returned MediaControl so that onDestroy can stop it along with
 * the shared server. All cast state is shared through CastState.
 */
package com.evvirio.screen.mirroring.tv.cast.app.mediafiles

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.CastState
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ImageViewerBinding
import app.listeners.DelayedActionRunnable
import app.listeners.NavigationClickListener
import app.media.fragment.AllMediaFragment
import app.pager.MediaPagerAdapter
import app.permissions.BillingPrefs
import app.permissions.BooleanStateHolder
import app.permissions.LocaleUtils
import app.permissions.PermissionUtils
import server.MediaFileServer
import app.ui.LiveDataObserver
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import android.net.Uri
import java.io.File
import java.util.Locale
import nativeads.NativeAdLoader

class ActivityImageViewPager : AppCompatActivity() {
    lateinit var binding: ImageViewerBinding
    /**
     * Replaced in onCreate by one of two shared path lists. Pager positions index directly into
     * it.
     */
    var MEDIA_PATH: ArrayList<String> = ArrayList()
    var mediaType = 0
    var imagePosition = 0
    private lateinit var prefHelper: BillingPrefs
    /**
     * Captured once in onCreate. castFile checks this reference's isConnected, not a fresh read of
     * CastState.connectedDevice.
     */
    var device: ConnectableDevice? = null
    /**
     * Set only when a launch succeeds in launchListener. It stays null if no cast has started, and
     * onDestroy skips it in that case.
     */
    var mediaControl: MediaControl? = null
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val window: Window = window
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        binding = ImageViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DiscoveryManager.init(this@ActivityImageViewPager)
        device = CastState.connectedDevice
        binding.imgBack.setOnClickListener(NavigationClickListener(this, 6))
        prefHelper = BillingPrefs(this)
        // When a session is flagged but the device is missing or disconnected, the user is sent to
        // MainActivity. finish() does not return early, so the rest of onCreate still runs in this
        // call.
        if (CastState.castConnected) {
            BooleanStateHolder.state.observe(this, LiveDataObserver(1, this))

            val connectedServiceDescription = CastState.connectedDevice
            if (connectedServiceDescription == null || !connectedServiceDescription.isConnected) {
                Toast.makeText(
                    this@ActivityImageViewPager,
                    getString(R.string.no_response_from_the_connected_device),
                    Toast.LENGTH_SHORT
                ).show()
                startActivity(
                    Intent(
                        this@ActivityImageViewPager,
                        MainActivity::class.java
                    )
                )
                finish()
            }
        }
        val mNativeAdLoader = NativeAdLoader()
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

        var check = intent.getStringExtra("folder")
        // String?.equals treats a missing extra as not equal, so null falls to the else branch.
        // The comparison is case-sensitive. The else branch force-unwraps selectedPaths and throws
        // if it is null.
        if (check.equals("yes", false)) {
            MEDIA_PATH = LocaleUtils.pagerImagePaths
            Log.d("TAG", "onCreate: ${MEDIA_PATH.size}")
        } else {
            MEDIA_PATH = AllMediaFragment.selectedPaths!!
            Log.d("TAG", "onCreate: $MEDIA_PATH")
        }

        mediaType = intent.getIntExtra("type", 0)
        imagePosition = intent.getIntExtra("imagePosition", 0)
        // An empty list shows the empty view and sets no adapter, so nothing is cast.
        if (MEDIA_PATH.size > 0) {
            binding.empty.visibility = View.GONE
            val adapter = MediaPagerAdapter(this, mediaType, MEDIA_PATH, binding.headerTitle)
            binding.viewPager.adapter = adapter
            // currentItem is set before the page listener is attached at the end of onCreate, so
            // that listener does not fire for the starting page. That is why the first file is
            // cast explicitly here. imagePosition must be a valid index, or
            // MEDIA_PATH[imagePosition] throws.
            binding.viewPager.currentItem = imagePosition
            if (CastState.castConnected) {
                val displayUrl = "http://" + CastState.CastUtils.getLocalIpAddress(this) + ":8080/" + Uri.encode(
                    MEDIA_PATH[imagePosition]
                )
                castFile(MEDIA_PATH[imagePosition], displayUrl, 8080)
            }
        } else {
            binding.empty.visibility = View.VISIBLE
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                Log.d("pathTest", "MEDIA_PATH : ${MEDIA_PATH.get(position)}")
                binding.headerTitle.text = File(MEDIA_PATH[position]).name

                if (CastState.castConnected) {
                    val displayUrl = "http://" + CastState.CastUtils.getLocalIpAddress(this@ActivityImageViewPager) + ":8080/" + Uri.encode(
                        MEDIA_PATH[position]
                    )
                    castFile(MEDIA_PATH[position], displayUrl, 8080)
                }

            }

            override fun onPageScrollStateChanged(i: Int) {
            }

            override fun onPageScrolled(
                i: Int,
                f: Float,
                i2: Int
            ) {
            }

        })

    }

    override fun onDestroy() {
        // Cleanup only runs while a session is flagged. The shared server reference is cleared
        // after stopping so that later screens do not stop it again. The media control is stopped
        // without a response listener.
        if (CastState.castConnected) {
            CastState.playbackListener?.let {
                Log.d("serverTest", "Server Stopped")
                it.stop()
                CastState.playbackListener = null
            }
            if (mediaControl != null) {
                mediaControl!!.stop(null)
            }
        }
        super.onDestroy()
    }

    /**
     * address is the URL handed to the device, and portNumber is the port the new server listens
     * on. Callers keep the two in step, for example 8080 in both.
     */
    fun castFile(filePath: String, address: String, portNumber: Int) {
        if (device?.isConnected == true) {
            // Failures while stopping the previous server are only logged. The finally block still
            // starts the new one. The old reference is not cleared here because it is overwritten
            // when the new server is stored.
            try {
                if (CastState.playbackListener != null) {
                    CastState.playbackListener?.let {
                        Log.d("serverTest", "Server Stopped")
                        it.stop()
                    }
                }

            } catch (e: Exception) {
                Log.d("serverTest", "crash : ${e.message}")
            } finally {
                val mediaFile = File(filePath)
                val mediaData = mediaFile.name
                val mimeType = getMimeType(mediaFile)
                Log.d("serverTest", "mimeType : $mimeType")

                try {
                    val server = MediaFileServer(filePath, mimeType, portNumber)
                    CastState.playbackListener = server
                    server.callback = MediaFileServer.StatusCallback { state -> logState(state) }
                    val mediaInfo = MediaInfo.Builder(address, mimeType)
                        .setTitle(mediaData)
                        .setDescription(getString(R.string.cast_by_screen_mirroring_apex_app_solution))
                        .setIcon("")
                        .build()

                    // Only a MIME type containing "video" goes through playMedia, with true as its
                    // second argument. Every other type, including "" from getMimeType, goes
                    // through displayImage.
                    if (mimeType.contains("video", false)) {
                        device!!.mediaPlayer.playMedia(mediaInfo, true, launchListener)
                    } else {
                        device?.mediaPlayer?.displayImage(mediaInfo, launchListener)
                    }
                } catch (ex: Exception) {
                    // Retry the same file through the server on port 8000
                    val displayUrl1 =
                        "http://" + CastState.CastUtils.getLocalIpAddress(this@ActivityImageViewPager) + ":8000/" + Uri.encode(
                            filePath
                        )
                    // The port check bounds the retry to one extra attempt. A failure on 8000 ends
                    // the recursion instead of retrying again.
                    if (portNumber != 8000) castFile(filePath, displayUrl1, 8000)
                }
            }
        } else {
            // Reached when the captured device is null or no longer connected. In that case no
            // server is started.
            runOnUiThread(
                DelayedActionRunnable(
                    2,
                    this
                )
            )
        }
    }


    /**
     * As a property initializer, this is created during construction, before onCreate, so it is
     * non-null whenever castFile passes it. Errors are only logged.
     */
    val launchListener = object : MediaPlayer.LaunchListener {
        override fun onError(error: ServiceCommandError) {
            Log.d("serverTest", "Display photo failure: $error")
        }

        override fun onSuccess(launchObject: MediaPlayer.MediaLaunchObject) {
            mediaControl = launchObject.mediaControl
        }
    }

    /**
     * The extension is taken after the last dot. A name with no dot, or whose only dot is at index
     * 0 such as ".nomedia", returns "". For example, "Clip.MP4" lowercases to "mp4" and maps to
     * "video/mp4", while an unknown extension falls back to "application/octet-stream".
     */
    fun getMimeType(file: File): String {
        val fileName = file.name
        val lastDotIndex = fileName.lastIndexOf('.')
        return if (lastDotIndex > 0) {
            val substring = fileName.substring(lastDotIndex + 1)
            val singleton = MimeTypeMap.getSingleton()
            singleton.getMimeTypeFromExtension(substring.lowercase(Locale.getDefault()))
                ?: "application/octet-stream"
        } else ""
    }

    companion object
    {
        const val initialValue = 0
        // @JvmStatic exposes this as a static method to Java callers. Each server state change
        // passed through the StatusCallback set in castFile is logged here.
        @JvmStatic
        fun logState(state: Int) {
            Log.d("serverStateTest", "state : $state")
        }
    }

}
