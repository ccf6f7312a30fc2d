/*
 * Casts one local media file to the connected device and shows playback controls plus a horizontal
 * list of the other files. onCreate checks the device connection, sets up the native ad area,
 * reads the file path and position from the intent, starts the cast in the background and builds
 * the list from PermissionUtils.mediaPaths. castMedia serves the file through a MediaFileServer at
 * a URL on the local IP address, then asks the device's media player to play or display it,
 * retrying once on port 8000. On a successful launch, launchListener stores the returned
 * MediaControl and starts a one-second progress Timer. onDestroy stops the server, the remote
 * media and that timer.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting

import app.adapter.VideoListAdapter
import android.content.Intent
import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.SeekBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.CastState
import app.callbacks.DurationUpdateListener2
import app.callbacks.ObserverDispatcher
import app.callbacks.ProgressTask
import app.callbacks.VolumeDownClickListener2
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityCastingBinding
import androidx.appcompat.app.AppCompatActivity
import android.net.Uri
import java.io.File
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.ClickActionListener
import app.listeners.ClickActionListener2
import app.listeners.ConsentLogListener
import app.listeners.MenuActionClickListener
import app.listeners.MirrorClickListener
import app.listeners.NavigationClickListener
import app.listeners.PreviousAndMenuClickListener
import app.listeners.ResultDispatcher
import app.listeners.ShareAndNextClickListener
import app.listeners.UiRunnable
import app.listeners.ViewClickHandler
import app.device.TitledFlag
import nativeads.NativeAdLoader
import server.MediaFileServer
import app.permissions.BillingPrefs
import app.permissions.BooleanStateHolder
import app.permissions.LocaleUtils
import app.permissions.PermissionUtils

class ActivityVideoCastingScreenApex : AppCompatActivity() {
    /**
     * Index into PermissionUtils.mediaPaths of the file being cast. It starts from the
     * "picturePosition" extra and is replaced by the index of picturePath whenever that path
     * appears in the list.
     */
    @JvmField
    var selectedPosition = 0

    /**
     * When true, launchListener cancels the previous timer before creating a new one.
     */
    @JvmField
    var isTimerStarted: Boolean = false
    /**
     * Replaced on every successful launch. It runs ProgressTask every 1000 ms and is cancelled in
     * onDestroy.
     */
    @JvmField
    var progressTimer: Timer? = null

    /**
     * These fields are static, so they are shared by every instance of the screen and outlive any
     * single one.
     */
    companion object {
        @JvmField
        var isLoading = false
        @JvmField
        var isMediaLaunched = false
        /**
         * Set from the launch result in launchListener.onSuccess and used by onDestroy to stop the
         * remote media.
         */
        @JvmField
        var mediaControl: MediaControl? = null
        @JvmField
        var currentPosition: Double = 0.0
        @JvmField
        var totalDuration: Double = 0.0
        /**
         * Writes the given number to the log under the tag "serverStateTest".
         */
        @JvmStatic
        fun logState(location: Int) {
            Log.d("serverStateTest", "state : $location")
        }
    }

    lateinit var videoList: ArrayList<TitledFlag>
    lateinit var adapter: VideoListAdapter
    @JvmField
    var picturePath = ""

    lateinit var prefHelper: BillingPrefs

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding use sees the same views.
     */
    val binding by lazy { ActivityCastingBinding.inflate(layoutInflater) }


    /**
     * img is the local file path, url is where the device fetches it, and port is where the
     * MediaFileServer listens. A failure on 8080 leads to one more call on 8000. A failure on 8000
     * returns, so there are at most two attempts.
     */
    fun castMedia(img: String, url: String, port: Int) {

        val listener1 = launchListener
        if (CastState.connectedDevice != null && CastState.connectedDevice!!.isConnected) {
            try {
                // Any earlier listener is released and cleared first, so only one MediaFileServer
                // is held in CastState at a time.
                try {
                    CastState.castListener?.apply {
                        this.stop()
                        CastState.castListener = null
                    }
                }catch (e : Exception){
                    Log.d("serverTest", "************ crash : ${e.message}")
                }
            } finally {
                // The MIME type comes only from the file name. "Clip.MP4" becomes "mp4" and then
                // "video/mp4". A name with no extension gives "", which the when below sends to
                // displayImage.
                val mimeType = getMimeType(File(img))
                try {
                    // Stored in CastState so that the next castMedia call and onDestroy can stop
                    // it.
                    val mCastListener = MediaFileServer(img, mimeType, port)
                    CastState.castListener = mCastListener
                    CastState.castListener?.callback = ConsentLogListener()

                    val mediaInfo = MediaInfo.Builder(url, mimeType)
                        .setTitle(img.let { filePath -> File(filePath).name })
                        .setDescription(getString(R.string.cast_by_screen_mirroring_apex_app_solution))
                        .setIcon("")
                        .build()
                    // Select media control based on the media type
                    val mediaPlayer = CastState.connectedDevice?.mediaPlayer
                    // Only types containing "video" or "audio" are played, without looping.
                    // Everything else, including "application/octet-stream" and "", is sent as an
                    // image. Both paths report to launchListener.
                    when {
                        mimeType.contains("video", false) || mimeType.contains("audio", false) -> {
                            // Play video or audio
                            mediaPlayer?.playMedia(mediaInfo, false, listener1)
                        }
                        else -> {
                            // Display image
                            mediaPlayer?.displayImage(mediaInfo, listener1)
                        }
                    }
                } catch (e: Exception) {
                    // Stops the retry from calling itself again on the same port.
                    if (port == 8000) return
                    // If creating the listener or starting playback throws, castMedia runs again
                    // on port 8000 with the same img, repeating the release-and-create sequence.
                    castMedia(
                        img,
                        "http://" + CastState.CastUtils.getLocalIpAddress(this) + ":8000/${
                            Uri.encode(File(
                                img
                            ).name)
                        }",
                        8000
                    )
                }
            }
        } else {
            // With no connected device, no server is created. UiRunnable with code 2 is posted to
            // the UI thread instead.
            runOnUiThread(UiRunnable(2, this))
        }
    }

    val launchListener =
        object : MediaPlayer.LaunchListener {
            // Marks the media as launched and loading as finished, and switches the play button to
            // the pause icon. Then it requests the duration and starts polling progress.
            override fun onSuccess(mediaLaunchObject: MediaPlayer.MediaLaunchObject) {
                mediaControl = mediaLaunchObject.mediaControl
                isMediaLaunched = true
                isLoading = false
                binding.btnPlay.setImageDrawable(resources.getDrawable(R.drawable.icon_casting_pause))
                // Both branches create a fresh Timer, because a cancelled Timer cannot schedule
                // again. Cancelling the old one first prevents two ProgressTask schedules from
                // running at once.
                progressTimer = if (!isTimerStarted) {
                    Timer()
                } else {
                    progressTimer?.cancel()
                    Timer()
                }
                CastState.connectedDevice?.mediaControl?.getDuration(DurationUpdateListener2(this@ActivityVideoCastingScreenApex))
                // The first run happens immediately, then once per second until cancel.
                progressTimer?.schedule(ProgressTask(this@ActivityVideoCastingScreenApex), 0, 1000)
            }

            // Only isMediaLaunched is reset. isLoading, the timer and the play icon are left as
            // they were.
            override fun onError(serviceCommandError: ServiceCommandError) {
                Log.d("serverTest", "Display photo failure: $serviceCommandError")
                isMediaLaunched = false
            }
        }


    /**
     * Shows the buffering dialog and fills the title and thumbnail from picturePath.
     * ThumbnailUtils returns null when it cannot decode a frame, for example for an image, and
     * setImageBitmap(null) then leaves the view empty.
     */
    private fun updateUIWithDeviceInfo() {
        CastState.CastUtils.showBufferingDialog(this)
        binding.videoTitle.text = File(picturePath).name
        val bitmap = ThumbnailUtils.createVideoThumbnail(picturePath, MediaStore.Images.Thumbnails.MINI_KIND)
        binding.img.setImageBitmap(bitmap)
    }

    /**
     * View updates run on Main first. castMedia then runs on the IO dispatcher because it creates
     * the server and sends network commands. The file name is URI-encoded, so "my clip.mp4"
     * becomes "my%20clip.mp4" in the URL.
     */
    fun executeCoroutineTask() {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                updateUIWithDeviceInfo()
            }
            castMedia(
                picturePath,
                "http://" + CastState.CastUtils.getLocalIpAddress(this@ActivityVideoCastingScreenApex) + ":8080/${Uri.encode(File(picturePath).name)}",
                8080
            )
            withContext(Dispatchers.Main) {
            }
        }
    }
    /**
     * Uses the text after the last dot, so "a.tar.gz" gives "gz". Because dotIndex must be greater
     * than 0, a name like ".hidden" counts as having no extension and gives "". An extension that
     * MimeTypeMap does not know gives "application/octet-stream".
     */
    fun getMimeType(file: File): String {

        val filename = file.name
        val mimeType = filename.let { fName ->
            val dotIndex = fName.lastIndexOf('.')
            if (dotIndex > 0) {
                val extension = fName.substring(dotIndex + 1)
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault())) ?: "application/octet-stream"
            } else {
                ""
            }
        }
        return mimeType

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LocaleUtils.LocaleSettings.loadSavedLanguage(this@ActivityVideoCastingScreenApex)

        setContentView(binding.root)
        // Without a connected device the screen redirects and the rest of onCreate is
        // skipped.
        if (CastState.connectedDevice == null || !CastState.connectedDevice!!.isConnected) {
            Toast.makeText(this, getString(R.string.no_response_from_the_connected_device), Toast.LENGTH_SHORT).show()
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
            return
        }

        prefHelper = BillingPrefs(this)

        BooleanStateHolder.state.observe(this, ObserverDispatcher(this, 0))

        val adLoaderUtils1 = NativeAdLoader()

        // The ad is loaded only when the network is up, native ads are enabled, and neither a
        // premium nor a lifetime purchase exists. In every other case, both the shimmer
        // placeholder and the ad frame are hidden.
        if (PermissionUtils.isNetworkConnected(this@ActivityVideoCastingScreenApex)) {
            if (prefHelper.isNativeAdEnabled()) {
                if (!prefHelper.isPremiumPurchased()){
                    if (!prefHelper.isLifetimePurchased()) {
                        adLoaderUtils1.loadAd(this@ActivityVideoCastingScreenApex, binding.frameLayout, binding.shimmerLayout.root, false)
                    } else {
                        binding.shimmerLayout.root.visibility = View.GONE
                        binding.frameLayout.visibility = View.GONE
                    }
                }else {
                    binding.shimmerLayout.root.visibility = View.GONE
                    binding.frameLayout.visibility = View.GONE
                }
            }else{
                binding.shimmerLayout.root.visibility = View.GONE
                binding.frameLayout.visibility = View.GONE
            }
        } else {
            binding.shimmerLayout.root.visibility = View.GONE
            binding.frameLayout.visibility = View.GONE
        }

        // The "picturePath" extra is required. The !! throws if it is missing.
        picturePath = intent.getStringExtra("picturePath")!!
        selectedPosition = intent.getIntExtra("picturePosition", 0)
        // The cast starts before the list below is built and runs alongside the rest of onCreate.
        executeCoroutineTask()

        videoList = ArrayList()

        // Each entry is flagged true when it equals picturePath. If the path appears more than
        // once, every copy is flagged, but indexOf gives selectedPosition the first copy's index.
        PermissionUtils.mediaPaths.forEach {

            if (picturePath == it){
                selectedPosition = PermissionUtils.mediaPaths.indexOf(it)
                videoList.add(TitledFlag(it,true))
            }else{
                videoList.add(TitledFlag(it,false))
            }
        }

        adapter = VideoListAdapter(this@ActivityVideoCastingScreenApex, videoList, selectedPosition, true)
        binding.recycleView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recycleView.adapter = adapter
        // Scrolls so the file being cast is visible.
        binding.recycleView.scrollToPosition(selectedPosition)

        adapter.listener = ResultDispatcher(1, this@ActivityVideoCastingScreenApex)

        binding.backBtn.setOnClickListener(NavigationClickListener(this@ActivityVideoCastingScreenApex, 5))
        binding.btnPlay.setOnClickListener(MirrorClickListener(1, this@ActivityVideoCastingScreenApex, binding))
        binding.btnIncreaseVolume.setOnClickListener(MenuActionClickListener(this@ActivityVideoCastingScreenApex, 4))
        binding.btnDecreaseVolume.setOnClickListener(VolumeDownClickListener2())

        binding.btnSeekBackward.setOnClickListener(ClickActionListener(this@ActivityVideoCastingScreenApex, 3))
        binding.btnSeekForward.setOnClickListener(ClickActionListener2(2, this@ActivityVideoCastingScreenApex))

        binding.btnForward.setOnClickListener(ShareAndNextClickListener(this@ActivityVideoCastingScreenApex, 2))
        binding.btnBackward.setOnClickListener(PreviousAndMenuClickListener(this@ActivityVideoCastingScreenApex, 2))

        binding.btnStop.setOnClickListener(ViewClickHandler(4, this@ActivityVideoCastingScreenApex))

        // Only the end of a drag does anything. onStopTrackingTouch passes the bar's progress
        // value unchanged as the seek position, with no response listener.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                CastState.connectedDevice?.mediaControl?.seek(
                    seekBar.progress.toLong(),
                    null
                )
            }
        })
    }

    /**
     * Stops and clears the file server, stops remote playback without a listener, and cancels the
     * progress timer, all before super.onDestroy.
     */
    override fun onDestroy() {
        CastState.castListener?.apply {
            this.stop()
            CastState.castListener = null
        }
        mediaControl?.stop(null)
        progressTimer?.cancel()
        super.onDestroy()
    }
}
