/*
 * Keeps process-wide cast state in a singleton whose @JvmField fields are read and written
 * directly, Java callers included. CastUtils adds helpers for a buffering dialog, the device's
 * Wi-Fi IPv4 address and text for playback times. showBufferingDialog stores its dialog in the
 * shared bufferingDialog field.
 */
package app.callbacks

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import android.view.LayoutInflater
import server.MediaFileServer
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.connectsdk.device.ConnectableDevice
import java.net.InetAddress

object CastState {
    @JvmField
    var connectedDevice: ConnectableDevice? = null
    @JvmField
    var castConnected: Boolean = false
    @JvmField
    var castListener: MediaFileServer? = null
    @JvmField
    var playbackListener: MediaFileServer? = null
    @JvmField
    var bufferingDialog:Dialog?=null

    object CastUtils {
        @JvmStatic
        fun showBufferingDialog(activity: Activity) {
            // Only one buffering dialog is shown at a time. If the stored one is visible this
            // returns; otherwise a new Dialog replaces the reference.
            if (bufferingDialog != null && bufferingDialog!!.isShowing)
                return

            bufferingDialog = Dialog(activity)
            val inflate = LayoutInflater.from(activity).inflate(R.layout.buffering_dialog, null)
            bufferingDialog?.setCancelable(true)
            bufferingDialog?.setContentView(inflate)
            // When the activity is finishing, the new dialog is stored but not shown.
            if (!bufferingDialog!!.isShowing && !activity.isFinishing)
                bufferingDialog?.show()
        }

        @JvmStatic
        fun getLocalIpAddress(context: Context): String {
            try {
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

                val connectionInfo = wifiManager.connectionInfo
                val ipAddress = InetAddress.getByAddress(
                    byteArrayOf(
                        (connectionInfo.ipAddress and 0xFF).toByte(),
                        (connectionInfo.ipAddress shr 8 and 0xFF).toByte(),
                        (connectionInfo.ipAddress shr 16 and 0xFF).toByte(),
                        (connectionInfo.ipAddress shr 24 and 0xFF).toByte()
                    )
                )
                return ipAddress.hostAddress
            } catch (ex: java.lang.Exception) {
                Log.e("IP Address", "Failed to get IP address: ${ex.message}")
            }
            // Any exception while reading the address returns an empty string.
            return ""
        }

        @JvmStatic
        fun formatTime(timeInMilliseconds: Double): String {
            // Fractional milliseconds are dropped. For example, 3,725,000 gives 1 hour, 2 minutes
            // and 5 seconds, which is "01:02:05". 65,000 has no hours, so it gives "01:05".
            val milliseconds = timeInMilliseconds.toInt()
            val hours: Int = milliseconds / 1000 / 60 / 60
            val minutes: Int = milliseconds / 1000 / 60 % 60
            val seconds: Int = milliseconds / 1000 % 60
            var time = ""
            if (hours > 0) {
                time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                time = String.format("%02d:%02d", minutes, seconds)
            }
            return time
        }

    }
}
