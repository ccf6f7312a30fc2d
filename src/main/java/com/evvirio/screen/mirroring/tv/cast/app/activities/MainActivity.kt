/*
 * Home screen of the casting app: it applies the saved language, shows a native ad only when
 * online and ads are enabled without a premium or lifetime purchase, and hands each button to a
 * listener object built with this activity. A start counter kept in the "rating" preferences
 * decides whether Back offers a rating dialog or an exit confirmation. Media access is requested
 * when the picture button is tapped, and storagePermissionRequested plus a task posted one second
 * later on handler guard against repeated taps. The results come back through
 * onRequestPermissionsResult, which opens media or audio screens by request code, and
 * onActivityResult, which stores the mirroring grant for code 277. onDestroy removes the posted
 * task and dismisses any open dialog.
 */
package com.evvirio.screen.mirroring.tv.cast.app.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityAudioFiles
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityMainBinding

import androidx.appcompat.app.AppCompatActivity

import me.zhanghai.android.materialratingbar.MaterialRatingBar

import app.listeners.ClickDispatcher
import app.listeners.NavigationClickListener2
import app.listeners.EnableButtonsTask
import app.listeners.ExitAppDialogListener
import app.listeners.MainActivityClickListener
import app.listeners.PreviousAndMenuClickListener
import app.listeners.MirroringCallbacks
import app.listeners.ViewClickHandler
import app.listeners.SplashActionRunnable
import app.listeners.ShareAndNextClickListener
import app.listeners.RateClickListener
import app.listeners.ReceiverDispatcher
import app.listeners.AdResultNavigator
import app.listeners.DialogClickListener
import app.listeners.ViewActionClickListener
import app.listeners.ClickActionListener2

import actions.CastAction.CastSessionOpener
import nativeads.AdActions
import nativeads.NativeAdLoader

import app.permissions.BillingPrefs
import app.permissions.DeviceNameUtils
import app.permissions.LocaleUtils
import app.permissions.PermissionUtils
import app.permissions.PermissionUtils.debouncedClick
import app.permissions.PermissionUtils.isNetworkConnected

class MainActivity : AppCompatActivity() {


    /**
     * Created on the main looper in onCreate and null before that, so scheduleMediaCheck and
     * onDestroy use safe calls and do nothing without it.
     */
    private var handler: Handler? = null
    /**
     * Only a result carrying this request code is handled in onActivityResult; other codes pass
     * through to super only.
     */
    val mirroringRequestCode = 277
    @JvmField
    var pendingDialog: AlertDialog? = null
    /**
     * Built with the constructor in onCreate, while prefs comes from getPrefIns; the ad visibility
     * check reads this one.
     */
    private lateinit var prefHelper: BillingPrefs
    // rating dialog
    lateinit var sharedPref: SharedPreferences
    /**
     * Holds the rating dialog built in onBackPressed so onDestroy can dismiss it if it is still
     * showing.
     */
    @JvmField
    var rateDialog: androidx.appcompat.app.AlertDialog? = null
    lateinit var prefs: BillingPrefs
    /**
     * Set on the first picture tap and not cleared anywhere in this class; further taps do nothing
     * while it is true.
     */
    @JvmField
    var storagePermissionRequested = false

    lateinit var binding: ActivityMainBinding
    /**
     * Does not call super, so Back on its own never closes this screen. It shows the rating dialog
     * only when the start counter equals 2 and rateUsClicked is false, otherwise the exit
     * confirmation. Example: on the first start the counter is 1, so the exit dialog appears; from
     * the second start on it is 2, so the rating dialog appears until rateUsClicked is stored.
     */
    override fun onBackPressed() {
        if (sharedPref.getInt("firstTimeRateUs", 0) == 2 && !sharedPref.getBoolean(
                "rateUsClicked", false
            )
        ) {
            try {
                // Inflated with a null root because the dialog supplies the parent window.
                val factory = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = factory.inflate(R.layout.dialog_rating, null)

                val builder = androidx.appcompat.app.AlertDialog.Builder(this)
                // Not cancelable, so Back or a tap outside cannot close it; only the views wired
                // below can.
                builder.setCancelable(false)
                if (view != null) {
                    try {
                        builder.setView(view)
                        rateDialog = builder.create()
                        if (rateDialog!!.window != null) {
                            // A transparent window background lets the rounded shape of the
                            // inflated layout show instead of the default dialog frame.
                            rateDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }

                        // object of rateUS layout
                        val tvRateUs = view.findViewById<TextView>(R.id.rateUsAllow)
                        val tvnoThanks = view.findViewById<ImageView>(R.id.noThanks)
                        val ratingBar = view.findViewById<MaterialRatingBar>(R.id.rateStars)

                        // setting default value of ratingBar
                        ratingBar.rating = 4f
                        tvnoThanks.setOnClickListener(ViewActionClickListener(1, this))

                        // The rating-change listener is given the rate text view, so the text can
                        // react to the chosen star count.
                        ratingBar.setOnRatingChangeListener(ReceiverDispatcher(0, tvRateUs))
                        // The click listener receives both the text view and the bar, so it reads
                        // the rating current at the moment of the tap.
                        tvRateUs.setOnClickListener(RateClickListener(this, tvRateUs, ratingBar))

                        rateDialog?.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val dialogClickListener =
                ExitAppDialogListener(this) // custom class for AlertDialog Yes No button clicks
            // The same listener instance handles both Yes and No.
            val builder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.RoundedAlertDialog)
            builder.setMessage("Are you sure you want to exit ?").setTitle("Exit Application")
                .setIcon(R.drawable.ic_icon_alert)
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated, so the views are created with the saved language.
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)

        prefs = BillingPrefs.getPrefIns(this)

        binding = ActivityMainBinding.inflate(layoutInflater)
        // statusBarColor takes effect only when the translucent status flag is cleared and the
        // window draws the system bar background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.my_statusbar_color)

        setContentView(binding.root)
        handler = Handler(Looper.getMainLooper())
        prefHelper = BillingPrefs(this)
        sharedPref = getSharedPreferences("rating", MODE_PRIVATE)
        // Counts the starts of this screen up to 2; from the second start on, Back offers the
        // rating dialog until it is answered.
        val starts = sharedPref.getInt("firstTimeRateUs", 0)
        // The counter stops at 2 so the equality check in onBackPressed stays true on every later
        // start: 0 becomes 1, 1 becomes 2, and 2 stays 2.
        if (starts < 2) sharedPref.edit().putInt("firstTimeRateUs", starts + 1).apply()
        val nativeAdLoader = NativeAdLoader()
        // ✅ Check Ads Visibility Based on Premium Status
        if (isNetworkConnected(this)) {
            // With no network, ads disabled, or either purchase present, both the ad frame and the
            // shimmer placeholder are hidden. Otherwise the loader gets both views.
            if (!prefHelper.isAdShowEnabled() || prefHelper.isPremiumPurchased()
                || prefHelper.isLifetimePurchased()
            ) {
                binding.shimmerLayout.root.visibility = View.GONE
                binding.frameLayout.visibility = View.GONE

            } else {
                nativeAdLoader.loadAd(
                    this, binding.frameLayout, binding.shimmerLayout.root, false
                )
            }
        } else {
            binding.shimmerLayout.root.visibility = View.GONE
            binding.frameLayout.visibility = View.GONE
        }


        // Only the first tap is handled until the permission check task has run
        binding.pictureBtn.debouncedClick {
            if (!storagePermissionRequested) {
                storagePermissionRequested = true
                // The delayed task is posted before any permission request, so it runs about one
                // second after the tap whether or not a system dialog is showing.
                scheduleMediaCheck()
                // Android 14 and later have the separate user-selected media permission, so all
                // three grants are checked here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val hasVisual =
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        ) == PackageManager.PERMISSION_GRANTED

                    val hasVideo =
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_VIDEO
                        ) == PackageManager.PERMISSION_GRANTED

                    val hasImages =
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) == PackageManager.PERMISSION_GRANTED

                    // All three permissions are requested only when none is held. Holding any one
                    // of them, including only the user-selected access, goes straight to the
                    // interstitial and then MirroringCallbacks.
                    if (!hasVisual && !hasVideo && !hasImages) {
                        // Request code 101 leads to the 101 branch in onRequestPermissionsResult,
                        // which opens the media screen on the first tab without reading the grant
                        // results.
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            ), 101
                        )
                    } else {
                        AdActions.getInstance().showAd(this, MirroringCallbacks(this))
                    }
                } else {
                    // Below Android 14, the request and its outcome go through PermissionUtils
                    // with the "PERMISSION_MEDIA" key and a callback bound to this activity.
                    PermissionUtils.requestPermissions(
                        this,
                        "PERMISSION_MEDIA",
                        PermissionGrantedCallback(this)
                    )
                }
            }
        }

        binding.btnScreenMirroring.setOnClickListener(ShareAndNextClickListener(this, 1));
        binding.btnBrowser.setOnClickListener(NavigationClickListener2(this, 0))
        binding.btnWhiteboard.setOnClickListener(ViewClickHandler(1, this))
        binding.btnAudio.setOnClickListener(MainActivityClickListener(this, 0))
        binding.btnScreenCasting.setOnClickListener(PreviousAndMenuClickListener(this, 1))
        binding.imgMenu.setOnClickListener(ClickActionListener2(1, this))
        binding.videoBtn.setOnClickListener(DialogClickListener(1, this))


        binding.gameBtn.setOnClickListener(ClickDispatcher(2, this))

        // Disables the audio, picture, video and mirroring buttons and the menu, then
        // EnableButtonsTask runs 1000 ms later. It is posted on a new Handler, not on handler, so
        // onDestroy does not remove it.
        binding.btnPremium.debouncedClick {
            binding.btnAudio.isEnabled = false
            binding.pictureBtn.isEnabled = false
            binding.videoBtn.isEnabled = false

            binding.btnScreenMirroring.isEnabled = false
            binding.imgMenu.isClickable = false


            Handler(Looper.getMainLooper()).postDelayed(EnableButtonsTask(this), 1000)

            // The extra tells the purchase screen it was opened from here.
            startActivity(
                Intent(
                    this@MainActivity, ActivityPurchaseApex::class.java
                ).putExtra("fromMainActivity", true)
            )

        }


    }

    /**
     * LocaleUtils.localeApplied is shared static state. Because it is cleared before the restart,
     * the new instance's onResume sees false and does not restart again.
     */
    override fun onResume() {
        super.onResume()
        // Check if language was applied once and handle recreation only once
        if (LocaleUtils.localeApplied) {
            LocaleUtils.localeApplied = false // Reset the flag immediately after handling it
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            overridePendingTransition(0, 0)  // Disable animation during transition

            // Finishing the old instance leaves only the restarted one, which loads the new
            // language in onCreate.
            finish()
        }
    }

    /**
     * Public so code outside this class can schedule the same check; before onCreate it does
     * nothing because handler is still null.
     */
    fun scheduleMediaCheck() {
        handler?.postDelayed(permissionCheckTask, 1000) // 1 second delay
    }

    /**
     * A single instance is created with the activity, so the callback removed in onDestroy is the
     * same object that was posted.
     */
    private val permissionCheckTask = SplashActionRunnable(1, this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request code 277 is acted on. The grant is saved first,
        // then the interstitial is shown before AdResultNavigator runs.
        if (requestCode == mirroringRequestCode && resultCode == RESULT_OK) {
            // Saved in the "rating" preferences file, so the grant outlives this activity.
            sharedPref.edit().putBoolean("isMirroringPermissionGranted", true).apply()
            // The consent Intent goes with the grant to the mirroring, which starts the capture with it.
            CastSessionOpener.consent = data
            AdActions.getInstance().showAd(this, AdResultNavigator(this, 0))


        }
    }


    override fun onDestroy() {
        // Removes a check that is still pending so it cannot run after the activity is destroyed.
        handler?.removeCallbacks(permissionCheckTask)

        // Open dialogs are dismissed before super.onDestroy so their windows do not outlive the
        // activity.
        if (rateDialog != null && rateDialog!!.isShowing) {
            rateDialog?.dismiss()
        }
        pendingDialog?.dismiss()

        super.onDestroy()
    }


    /**
     * Routes permission results by request code. On Android 14 and later, 101 and 102 open the
     * media screen on tab 0 or 1 without checking grantResults. Code 108 shows a toast only if
     * video or image access is now held, and any other code does nothing. Below Android 14, only
     * the first result is read: a grant routes 101, 102 or 103, and a denial shows the storage
     * message for any code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every path that reaches the toast assigns this first, so the initial empty value is
        // never shown.
        var msg: String? = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            when (requestCode) {

                101 -> {
                    // The shared sequence value is set to match the tab passed in the extra, here
                    // 0, before the screen starts.
                    DeviceNameUtils.sequence = 0
                    startActivity(Intent(this, ActivityMediaFiles::class.java).putExtra("tab", 0))
                    return
                }

                102 -> {
                    DeviceNameUtils.sequence = 1
                    startActivity(Intent(this, ActivityMediaFiles::class.java).putExtra("tab", 1))
                    return
                }

                108 -> {
                    val hasReadMedia =
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_VIDEO
                        ) == PackageManager.PERMISSION_GRANTED

                    val hasReadImages =
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) == PackageManager.PERMISSION_GRANTED

                    if (hasReadMedia || hasReadImages) {
                        msg = "Storage Media Permission Granted Successfully"
                    } else {
                        return
                    }
                }

                else -> return

            }
        } else {

            // An empty grantResults array, which a cancelled request can deliver, falls through to
            // the final else and returns silently.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                when (requestCode) {
                    101 -> {
                        DeviceNameUtils.sequence = 0
                        startActivity(
                            Intent(this, ActivityMediaFiles::class.java).putExtra("tab", 0)
                        )
                        return
                    }

                    102 -> {
                        DeviceNameUtils.sequence = 1
                        startActivity(
                            Intent(this, ActivityMediaFiles::class.java).putExtra("tab", 1)
                        )
                        return
                    }

                    103 -> {
                        startActivity(Intent(this, ActivityAudioFiles::class.java))
                        return
                    }


                    else -> return
                }
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A denial shows this message whatever the request code; for example, a denied 103
                // shows it instead of opening the audio screen.
                msg = resources.getString(R.string.message_no_storage_permission_snackbar)
            } else {
                return
            }
        }

        // Reached only from the 108 branch on Android 14 and later, or from a denial on older
        // versions.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }


    companion object {
        /**
         * Compile-time constant that other classes can read as MainActivity.DEFAULT_INDEX.
         */
        const val DEFAULT_INDEX = 0
    }
}
