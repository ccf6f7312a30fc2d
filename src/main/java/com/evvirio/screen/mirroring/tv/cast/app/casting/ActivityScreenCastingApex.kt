/*
 * Drives the screen shown while casting to the device held in CastState: it connects that device,
 * shows its name, decides whether a native ad is loaded, and hands buttons, the exit dialog and
 * permission results to separate listener and callback objects. State is shared through CastState
 * globals. castConnected is true from onCreate until onDestroy, and connectedDevice has this
 * activity as a listener for that span. onDestroy stops CastState's castListener and
 * playbackListener. Permission results either open the media or audio screens directly or, on
 * Android 14 and later, show an ad through AdActions with a callback object.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.callbacks.CastState
import app.callbacks.DispatchingCallback
import app.listeners.ActivityCallbacks
import app.listeners.ClickActionListener
import app.listeners.ClickDispatcher
import app.listeners.MenuActionClickListener
import app.listeners.NavigationClickListener
import app.listeners.ObserverDispatcher
import app.listeners.PlaybackClickListener
import app.listeners.ViewActionClickListener
import app.listeners.ViewClickHandler
import app.permissions.BillingPrefs
import app.permissions.BooleanStateHolder
import app.permissions.DeviceNameUtils
import app.permissions.LocaleUtils
import app.permissions.PermissionUtils
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityAudioFiles
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ScreenCastingBinding
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import nativeads.AdActions
import nativeads.NativeAdLoader

class ActivityScreenCastingApex : AppCompatActivity(), ConnectableDeviceListener {
    
    /**
     * Inflated on first access, so the same binding instance serves setContentView and every later
     * view lookup.
     */
    val binding: ScreenCastingBinding by lazy {
        ScreenCastingBinding.inflate(layoutInflater)
    }
    
    lateinit var purchasePrefs: BillingPrefs
    @JvmField
    var dialog: AlertDialog? = null
    lateinit var prefs: SharedPreferences
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        setContentView(binding.root)
        // Set here and cleared in onDestroy, so it tracks the life of this screen rather than the
        // device's connection result.
        CastState.castConnected = true
        DiscoveryManager.init(this)
        
        prefs = getSharedPreferences("prefScreenCasting", MODE_PRIVATE)
        binding.txtStatus.isSelected = true
        purchasePrefs = BillingPrefs(this)
        
        // The native ad is loaded only when online, enabled and not removed by a purchase
        val nativeAdLoader = NativeAdLoader()
        // Each of the four failing checks hides both the shimmer and the ad container, so the
        // space collapses instead of staying blank.
        if (PermissionUtils.isNetworkConnected(this)) {
            if (purchasePrefs.isNativeAdEnabled()) {
                if (!purchasePrefs.isPremiumPurchased()) {
                    if (!purchasePrefs.isLifetimePurchased()) {
                        nativeAdLoader.loadAd(
                            this,
                            binding.adContainer,
                            binding.adShimmer.root,
                            true
                        )
                    } else {
                        binding.adShimmer.root.visibility = View.GONE
                        binding.adContainer.visibility = View.GONE
                    }
                } else {
                    binding.adShimmer.root.visibility = View.GONE
                    binding.adContainer.visibility = View.GONE
                }
            } else {
                binding.adShimmer.root.visibility = View.GONE
                binding.adContainer.visibility = View.GONE
            }
        } else {
            binding.adShimmer.root.visibility = View.GONE
            binding.adContainer.visibility = View.GONE
        }
        
        // The listener is added before connect() so connection callbacks reach this activity,
        // though every callback below is empty. If connectedDevice is null, both calls are
        // skipped.
        CastState.connectedDevice?.addListener(this)
        CastState.connectedDevice?.connect()
        
        // With no connected device the safe call yields null, and the status reads "Connected to
        // null".
        binding.txtStatus.text = buildString {
            append("Connected to ")
            append(CastState.connectedDevice?.friendlyName)
        }
        
        // The observer and the click handlers are dispatcher objects built with this activity and
        // a number; what each one does is decided inside those classes.
        BooleanStateHolder.state.observe(this, ObserverDispatcher(this, 1))
        binding.backBtn.setOnClickListener(NavigationClickListener(this, 4))
        
        binding.tapToDisconnect.setOnClickListener(PlaybackClickListener(this, 3))
        binding.btnCastImages.setOnClickListener(MenuActionClickListener(this, 3))
        binding.btnCastAudios.setOnClickListener(ViewActionClickListener(3, this))
        binding.btnCastVideos.setOnClickListener(ClickActionListener(this, 2))
    }
    
    override fun onDestroy() {
        // Stopping both CastState objects here ties their lifetime to this screen; either may be
        // null and is then skipped.
        CastState.castListener?.stop()
        CastState.playbackListener?.let { server ->
            Log.d("serverTest", "Server Stopped")
            server.stop()
        }
        // Dismissing a dialog that is still showing keeps it from staying attached to the
        // destroyed activity's window.
        dialog?.let {
            if (it.isShowing) {
                dialog?.dismiss()
            }
        }
        CastState.castConnected = false
        // Removes the listener added in onCreate, pairing the registration there.
        CastState.connectedDevice?.removeListener(this)
        super.onDestroy()
    }
    
    /**
     * Back never finishes the activity directly; it opens the confirmation dialog and leaves the
     * choice to its buttons.
     */
    override fun onBackPressed() {
        showExitDialog()
    }
    
    override fun onDeviceReady(device: ConnectableDevice?) {
    }
    
    override fun onDeviceDisconnected(device: ConnectableDevice?) {
    }
    
    override fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?) {
    }
    
    override fun onCapabilityUpdated(device: ConnectableDevice?, added: List<String>?, removed: List<String>?) {
    }
    
    override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On Android 14 (UPSIDE_DOWN_CAKE) and later, the result is routed by request code alone
        // without reading grantResults, and the method returns before reaching the older branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Codes 101 and 102 set DeviceNameUtils.sequence to 0 or 1 and then show an ad, each
            // with a different callback object. Code 103 and unknown codes do nothing on this
            // path.
            if (requestCode == 101) {
                DeviceNameUtils.sequence = 0
                AdActions.getInstance().showAd(this, DispatchingCallback(0, this))
            } else if (requestCode == 102) {
                DeviceNameUtils.sequence = 1
                AdActions.getInstance().showAd(this, ActivityCallbacks(this))
            } else if (requestCode == 108) {
                // Code 108 only reports success: a toast appears if either video or image read
                // access is granted, and nothing is shown otherwise.
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED
                ) {
                    Toast.makeText(
                        this,
                        "Storage Media Permission Granted Successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            return
        }
        // Below Android 14 only the first result counts. For example, code 102 with [GRANTED] sets
        // sequence to 1 and opens ActivityMediaFiles with tab 1, while code 103 opens
        // ActivityAudioFiles. [DENIED] for any code shows the no-permission toast, and an empty
        // array does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            (if (requestCode == 101) {
                DeviceNameUtils.sequence = 0
                Intent(this, ActivityMediaFiles::class.java).putExtra("tab", 0)
            } else if (requestCode == 102) {
                DeviceNameUtils.sequence = 1
                Intent(this, ActivityMediaFiles::class.java).putExtra("tab", 1)
            } else {
                // Any granted code other than 101, 102 or 103 returns here before an intent is
                // built.
                if (requestCode != 103) return
                Intent(this, ActivityAudioFiles::class.java)
            }).let { startActivity(it) }
        } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(
                this,
                this@ActivityScreenCastingApex.resources.getString(R.string.message_no_storage_permission_snackbar),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    
    override fun onResume() {
        super.onResume()
    }
    
    /**
     * Builds a new dialog on each call and replaces the stored reference. Because of
     * setCancelable(false), Back and outside taps do not close it, leaving that to the button
     * listeners.
     */
    fun showExitDialog() {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_back, null)
        val btnNo = dialogView.findViewById<Button>(R.id.btnNo)
        val btnYes = dialogView.findViewById<Button>(R.id.btnYes)
        builder.setView(dialogView)
        dialog = builder.create()
        dialog?.setCancelable(false)
        // The dialog is shown only when it has a window. Its background is a transparent color
        // inset by 30 pixels on each side, so the layout's own shape shows with a margin around
        // it.
        if (dialog?.window != null) {
            val colorDrawable = ColorDrawable(0)
            val insetDrawable = InsetDrawable(colorDrawable, 30)
            dialog?.window!!.setBackgroundDrawable(insetDrawable)
            dialog?.show()
        }
        // Listeners are attached after show(), which is enough because they only act on later
        // taps.
        btnNo.setOnClickListener(ClickDispatcher(3, this))
        btnYes.setOnClickListener(ViewClickHandler(3, this))
    }
    
    companion object {
        const val initialValue = 0
    }
}
