/*
 * Casts one local media file to the connected device and shows its playback controls. onCreate
 * checks the connection, reads the chosen path and position from the intent, fills the horizontal
 * media list and wires the buttons, then calls startStreamingTask. That task updates the title and
 * thumbnail and calls castMedia, which replaces any MediaFileServer held in CastState.castListener
 * and asks the device to play or display the file. launchListener then keeps the returned
 * MediaControl and starts a one-second progress timer; resetPlayback and onDestroy stop the timer,
 * and onDestroy also stops the server and the device playback.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting

import android.content.Intent
import android.media.ThumbnailUtils
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.SeekBar
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError

import app.callbacks.CastState
import app.callbacks.DeferredActionRunnable
import app.callbacks.DurationUpdateListener
import app.callbacks.ServerStatusLogger
import app.callbacks.ProgressPollTask
import app.callbacks.WifiDisconnectObserver
import app.callbacks.ActionClickListener
import app.callbacks.VolumeDownClickListener
import app.adapter.VideoListAdapter
import app.device.TitledFlag
import app.listeners.ViewClickHandler
import app.listeners.NavigationClickListener
import app.listeners.PlaybackClickListener
import app.listeners.MenuActionClickListener
import app.listeners.ViewActionClickListener
import app.listeners.NavigationClickListener2
import app.listeners.DialogClickListener
import app.listeners.CastCallbacks
import app.permissions.BillingPrefs
import app.permissions.BooleanStateHolder
import app.permissions.LocaleUtils
import app.permissions.PermissionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nativeads.NativeAdLoader
import server.MediaFileServer
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityAudioCastingBinding as AudioCastingBinding
import androidx.appcompat.app.AppCompatActivity
import android.net.Uri

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.Timer

class ActivityAudioCastingScreenApex : AppCompatActivity()  {
    /**
     * Assigned in onCreate only after the connection check passes, so it stays uninitialized when
     * the screen closes early.
     */
    lateinit var prefsPurchaseApex: BillingPrefs
    @JvmField
    var picturePosition: Int = 0
    @JvmField
    var picturePath: String = ""
    lateinit var listAudios : ArrayList<TitledFlag>
    lateinit var adapterCastedMedia: VideoListAdapter
    @JvmField
    var progressTimer: Timer? = null
    @JvmField
    var timerRunning = false
    val binding by lazy {
        AudioCastingBinding.inflate(
            layoutInflater
        )
    }
    companion object {
        @JvmField
        var mediaControl: MediaControl? = null
        @JvmField
        var isCasting: Boolean = false
        @JvmField
        var isStopRequested: Boolean = false
        @JvmField
        var totalDuration: Double = 0.0
        // The last position the TV reported, in milliseconds.
        @JvmField
        var currentPosition: Double = 0.0
        @JvmStatic
        fun logState(state: Int) {
            Log.d("serverStateTest", "state : $state")
        }
    }

    /**
     * One listener serves both playMedia and displayImage, so images also set the casting state
     * and start the progress timer.
     */
    val launchListener = object : MediaPlayer.LaunchListener {

        override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject) {
            mediaControl = `object`.mediaControl
            isCasting = true
            isStopRequested = false
            binding.btnPlay.setImageDrawable(resources.getDrawable(R.drawable.icon_casting_pause))
            // Both branches create a new Timer; the else branch first cancels the old one so two
            // poll tasks never run on the same screen.
            if (!timerRunning) {
                progressTimer = Timer()
            } else {
                progressTimer?.cancel()
                progressTimer = Timer()
            }
            val connectedDevice = CastState.connectedDevice
            connectedDevice?.let { device ->
                device.mediaControl?.getDuration(DurationUpdateListener(this@ActivityAudioCastingScreenApex))
            }
            // Starts polling at once (delay 0) and repeats every 1000 ms until the timer is
            // cancelled.
            progressTimer?.schedule(ProgressPollTask(this@ActivityAudioCastingScreenApex), 0, 1000)
        }

        override fun onError(error: ServiceCommandError) {
            Log.d("serverTest", "Display photo failure: $error")
            // On failure only the flag is cleared; no timer is started and the button icon is left
            // as it was.
            isCasting = false
        }
    }


    /**
     * path is the local file, address the URL the device will fetch, and serverPort the port the
     * new MediaFileServer listens on, which must match the port in address.
     */
    fun castMedia(path: String, address: String, serverPort: Int) {
        val listener = launchListener
        val connectedDevice = CastState.connectedDevice

        // Without a live device no server is started; a DeferredActionRunnable is posted to the UI
        // thread instead.
        if (connectedDevice == null || !connectedDevice.isConnected) {
            runOnUiThread(DeferredActionRunnable(0, this))
            return
        }

        // The previous server is stopped first so its port is free; a failure here is only logged,
        // and the finally block still starts the new cast.
        try {
            CastState.castListener?.let {
                it.stop()
                CastState.castListener = null
            }
        } catch (e: Exception) {
            Log.d("serverTest", "************ crash : ${e.message}")
        } finally {
            val file = File(path)
            val name = file.name
            val mimeType = getMimeType(file)

            try {
                val startServerOnly = MediaFileServer(path, mimeType, serverPort)
                CastState.castListener = startServerOnly
                startServerOnly.callback = ServerStatusLogger(0)

                val mediaInfo = MediaInfo.Builder(address, mimeType)
                    .setTitle(name)
                    .setDescription(getString(R.string.cast_by_screen_mirroring_apex_app_solution))
                    .setIcon("")
                    .build()

                when {
                    // Case-sensitive check: "audio/mpeg" or "video/mp4" go to playMedia, while
                    // "image/jpeg" or "application/octet-stream" go to displayImage.
                    mimeType.contains("video", false) || mimeType.contains("audio", false) -> {
                        CastState.connectedDevice?.mediaPlayer?.playMedia(mediaInfo, false, listener)
                    }
                    else -> {
                        CastState.connectedDevice?.mediaPlayer?.displayImage(mediaInfo, listener)
                    }
                }
            } catch (e: Exception) {
                if (serverPort == 8000) return
                // The file name is URL-encoded, so "my song.mp3" becomes "my%20song.mp3" in the
                // request path.
                val imagePath = Uri.encode(File(path).name)
                val newUrl = "http://${CastState.CastUtils.getLocalIpAddress(this)}:8000/$imagePath"
                castMedia(path, newUrl, 8000)
            }
        }
    }

    //create local host server for casting
    fun startStreamingTask() {
        // Runs on an IO thread so server startup and the launch request stay off the main thread;
        // view updates switch to Main first.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                CastState.CastUtils.showBufferingDialog(this@ActivityAudioCastingScreenApex)
                picturePath.let {
                    val file = File(it)
                    binding.videoTitle.text = file.name
                    // Kind 1 is ThumbnailUtils.MINI_KIND; the bitmap is read from the file at
                    // picturePath.
                    binding.img.setImageBitmap(ThumbnailUtils.createVideoThumbnail(it, 1))
                }
            }
            val imagePath = Uri.encode(File(picturePath).name)
            // Port 8080 here must match the serverPort passed to castMedia just below.
            val url = "http://" + CastState.CastUtils.getLocalIpAddress(this@ActivityAudioCastingScreenApex) + ":8080/$imagePath"
            castMedia(picturePath, url, 8080)
            withContext(Dispatchers.Main) {
            }
        }
    }
    /**
     * Maps the extension after the last dot, lower-cased, through MimeTypeMap. Example: "Song.MP3"
     * looks up "mp3" and gives "audio/mpeg", and "x.abc" gives null and so
     * "application/octet-stream". A name whose only dot is its first character, or that has no dot
     * at all, skips the lookup.
     */
    fun getMimeType(file: File): String {
        val fileName = file.name
        var type: String? = ""
        val lastDot = fileName.lastIndexOf('.')
        if (lastDot > 0)
            type =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(lastDot + 1).lowercase(Locale.getDefault()))
        if (type == null)
            type = "application/octet-stream"

        return type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved language is applied before setContentView so the inflated views use its
        // strings.
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        setContentView(binding.root)
        val connectedDevice = CastState.connectedDevice
        // Leaves for MainActivity before any state is set up; finish plus return keeps the rest of
        // onCreate from running.
        if (connectedDevice == null || !connectedDevice.isConnected){
            Toast.makeText(this, getString(R.string.no_response_from_the_connected_device), Toast.LENGTH_SHORT).show()
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
            return
        }
        BooleanStateHolder.state.observe(this, WifiDisconnectObserver(this))
        prefsPurchaseApex = BillingPrefs(this)

        val loader = NativeAdLoader()
        // An ad loads only when ads are allowed, native ads are enabled and neither purchase
        // exists; in each of the other three cases the shimmer and ad frame are hidden.
        if (PermissionUtils.canLoadAds(this)) {
            if (prefsPurchaseApex.isNativeAdEnabled()) {
                if(!prefsPurchaseApex.isPremiumPurchased()) {
                    if(!prefsPurchaseApex.isLifetimePurchased()){
                        loader.loadAd(this, binding.frameLayout, binding.shimmerLayout.root, false)
                    } else {
                        binding.shimmerLayout.root.visibility = View.GONE
                        binding.frameLayout.visibility = View.GONE
                    }
                } else{
                    binding.shimmerLayout.root.visibility = View.GONE
                    binding.frameLayout.visibility = View.GONE
                }
            } else{
                binding.shimmerLayout.root.visibility = View.GONE
                binding.frameLayout.visibility = View.GONE
            }
        } else{
            binding.shimmerLayout.root.visibility = View.GONE
            binding.frameLayout.visibility = View.GONE
        }

        picturePosition = intent.getIntExtra("picturePosition", 0)
        // The !! throws if the starting intent has no "picturePath" extra.
        picturePath = intent.getStringExtra("picturePath")!!

        // Casting starts asynchronously before the list below is built, so the two can overlap.
        startStreamingTask()
        listAudios = ArrayList()
        // Each entry whose path equals picturePath is flagged true, so duplicate paths would all
        // be flagged.
        for (i in PermissionUtils.mediaItems) {
            if (picturePath == i.path) {
                val item = TitledFlag(i.path, true)
                listAudios.add(item)
            } else {
                val model = TitledFlag(i.path, false)
                listAudios.add(model)
            }
        }

        adapterCastedMedia = VideoListAdapter(this, listAudios, picturePosition, false)
        binding.recycleView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recycleView.adapter = adapterCastedMedia
        binding.recycleView.scrollToPosition(picturePosition)
        adapterCastedMedia.listener = CastCallbacks(this)

        binding.backBtn.setOnClickListener(NavigationClickListener2(this, 1))
        binding.btnPlay.setOnClickListener(ActionClickListener(0, this, binding))
        binding.btnIncreaseVolume.setOnClickListener(ViewClickHandler(2, this))
        binding.btnDecreaseVolume.setOnClickListener(VolumeDownClickListener())
        binding.btnSeekBackward.setOnClickListener(NavigationClickListener(this, 3))
        binding.btnSeekForward.setOnClickListener(PlaybackClickListener(this, 2))
        binding.btnForward.setOnClickListener(MenuActionClickListener(this, 2))
        binding.btnBackward.setOnClickListener(ViewActionClickListener(2, this))
        binding.btnStop.setOnClickListener(DialogClickListener(2, this))
        binding.seekBar.setOnSeekBarChangeListener(ProgressSeekListener())

    }

    /**
     * Tears down in order: the file server, the playback on the device, then the progress timer.
     */
    override fun onDestroy() {
        CastState.castListener?.let {
            it.stop()
            CastState.castListener = null
        }
        mediaControl?.stop(null)
        progressTimer?.cancel()

        super.onDestroy()
    }

    /**
     * Nested rather than inner, so it reaches only companion and CastState state, not this
     * activity.
     */
    class ProgressSeekListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser && isCasting) {

            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        /**
         * The seek is sent only when the user releases the thumb, so dragging sends one command
         * instead of one per step; the raw progress value is passed as the position.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val seekTo = seekBar.progress
            val connectedDevice = CastState.connectedDevice
            connectedDevice?.let { device ->
                device.mediaControl?.seek(seekTo.toLong(), null)
            }
        }
    }
    /**
     * Returns the controls to the stopped state; isStopRequested marks the stop as user-driven,
     * and cancelling the timer ends progress polling.
     */
    fun resetPlayback() {
        binding.btnPlay.setImageDrawable(resources.getDrawable(R.drawable.icon_casting_play))
        isCasting = false
        isStopRequested = true
        binding.seekBar.progress = 0
        binding.txtCurrentDuration.text = "00:00"
        progressTimer?.cancel()
        timerRunning = false
    }
}
