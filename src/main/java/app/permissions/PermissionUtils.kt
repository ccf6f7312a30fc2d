/*
 * mediaPaths and mediaItems are process-wide lists filled by one screen and read by the next, so
 * they hold whatever was put there last. requestPermissions checks what is held, registers a
 * one-off launcher, asks for what is missing and unregisters when the answer comes. The rest are
 * stateless checks on the network and the device id.
 */
package app.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import models.AudioFileInfo
import java.security.MessageDigest
import java.util.Locale

/**
 * Permission requests, network checks and the lists the media screens hand to each other.
 */
object PermissionUtils {
    /** Paths of the pictures or videos handed to the next viewer or cast screen. */
    @JvmField
    val mediaPaths = ArrayList<String>()

    /** The audio files handed to the audio cast screen. */
    @JvmField
    val mediaItems = ArrayList<AudioFileInfo>()

    /**
     * Only grows, so each registration gets its own key in the activity's registry.
     */
    private var requestCounter = 0

    /** Runs action on click, dropping clicks that come within a second of the last one. */
    @JvmStatic
    fun View.debouncedClick(action: () -> Unit) {
        setOnClickListener(DebouncedClickListener(1000L, action))
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Ads can only be requested while online. */
    @JvmStatic
    fun canLoadAds(context: Context): Boolean = isNetworkConnected(context)

    /**
     * Asks for the runtime permissions of type ("PERMISSION_MEDIA", "PERMISSION_AUDIO" or
     * "PERMISSION_NOTIFICATION") and tells callback whether all of them are granted. When they are
     * already held, callback is told true at once.
     */
    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, type: String, callback: (Boolean) -> Unit) {
        // Only permissions not yet granted are asked for. An unknown type, or notifications before
        // Android 13, has none, so callback gets true at once.
        val missing = permissionsOf(type).filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(true)
            return
        }
        // Declared before registering so the result lambda can unregister its own launcher. A
        // launcher registered without a LifecycleOwner stays until unregister is called.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_request_" + requestCounter++,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // Every missing permission must be granted, and one absent from the result counts as
            // refused.
            callback(missing.all { result[it] == true })
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun permissionsOf(type: String): List<String> {
        // From Android 13, storage reads are split by media type and notifications need
        // POST_NOTIFICATIONS. Before that, one storage permission covers both media and audio.
        val tiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        return when (type) {
            "PERMISSION_MEDIA" -> if (tiramisu) listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            "PERMISSION_AUDIO" -> if (tiramisu) listOf(Manifest.permission.READ_MEDIA_AUDIO)
            else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            "PERMISSION_NOTIFICATION" -> if (tiramisu) listOf(Manifest.permission.POST_NOTIFICATIONS) else emptyList()
            else -> emptyList()
        }
    }

    /** The device id the consent SDK expects for test devices: the upper-case MD5 of ANDROID_ID. */
    @JvmStatic
    fun getHashedDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val digest = MessageDigest.getInstance("MD5").digest(androidId.toByteArray())
        // Each of the 16 digest bytes becomes two hex digits, with negative bytes taken as
        // unsigned (0x0A gives 0A, -1 gives FF), for 32 characters.
        return digest.joinToString("") { "%02x".format(it) }.uppercase(Locale.ROOT)
    }
}
