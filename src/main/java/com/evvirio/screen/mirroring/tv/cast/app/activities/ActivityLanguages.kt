/*
 * Lets the user pick the app language from twelve fixed entries, marking the one whose index
 * equals the saved "selectedLanguagePosition" preference. onCreate builds the list, shows it
 * through LanguageAdapter in a three-column grid sized by LanguageSpanSizeLookup, scrolls to the
 * saved index and sets LanguageSelectedHandler as the adapter's selection callback. When the
 * device is online and BillingPrefs records neither a premium nor a lifetime purchase, it also
 * starts loading a native ad whose callbacks report to AdapterUpdateHandler. Back navigation
 * starts MainActivity first when the screen was opened with fromSettings set.
 */
package com.evvirio.screen.mirroring.tv.cast.app.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import com.evvirio.screen.mirroring.tv.cast.app.R
import app.adapters.LanguageAdapter
import app.listeners.AdapterUpdateHandler
import app.listeners.LanguageSelectedHandler
import app.listeners.LanguageSpanSizeLookup
import app.listeners.NavigationClickListener
import nativeads.AdLoadCallback
import nativeads.NativeAdListener
import app.permissions.BillingPrefs
import app.permissions.LocaleUtils
import app.permissions.PermissionUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.evvirio.screen.mirroring.tv.cast.app.databinding.LanguagesBinding
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref
import models.LanguageItem

class ActivityLanguages : AppCompatActivity() {
    /**
     * Read from the "fromSettings" boolean extra; it decides whether back also opens MainActivity.
     */
    var fromSettings: Boolean = false

    @JvmField
    var position: Int = defaultPosition
    lateinit var prefSettings: SharedPreferences
    lateinit var adapter: LanguageAdapter
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later read
     * returns that same instance.
     */
    val bindingLazy: LanguagesBinding by lazy {
        LanguagesBinding.inflate(layoutInflater)
    }

    val languageType = 1

    @JvmField
    var selectedLanguage: String = ""

    /**
     * Cleared before it is filled, so it holds exactly the twelve entries below after each
     * onCreate.
     */
    val languages = ArrayList<LanguageItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val language = LocaleUtils.selectedIndex
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        setContentView(bindingLazy.root)
        // The same preferences object is handed to LanguageAdapter, so both read and write one
        // "prefScreenCasting" file.
        prefSettings = this.getSharedPreferences("prefScreenCasting", MODE_PRIVATE)

        val flag = intent.getStringExtra("data")
        if (flag == "fromSplash") {
        } else {
        }

        fromSettings = intent.getBooleanExtra("fromSettings", false)

        val binding = bindingLazy
        // With nothing saved the default is defaultPosition + 1 = 1, so the entry at index 1
        // (English) starts out marked as selected.
        val selectedLanguagePosition =
            prefSettings.getInt("selectedLanguagePosition", defaultPosition + 1)

        languages.clear()
        languages.add(
            LanguageItem(
                languageType,
                "Hindi",
                "hi",
                "hi",
                selectedLanguagePosition == 0
            )
        )
        languages.add(
            LanguageItem(
                languageType,
                "English",
                "en",
                "en",
                selectedLanguagePosition == 1
            )
        )
        // The last two string fields of an entry are not always equal; they differ here and for
        // Japanese.
        languages.add(
            LanguageItem(
                languageType,
                "Chinese",
                "zh",
                "ma",
                selectedLanguagePosition == 2
            )
        )
        languages.add(
            LanguageItem(
                languageType,
                "Spanish",
                "es",
                "es",
                selectedLanguagePosition == 3
            )
        )
        languages.add(
            LanguageItem(
                languageType,
                "French",
                "fr",
                "fr",
                selectedLanguagePosition == 4
            )
        )
        languages.add(
            LanguageItem(
                languageType,
                "Portuguese",
                "pt",
                "pt",
                selectedLanguagePosition == 5
            )
        )
        languages.add(
            LanguageItem(
                languageType,
                "German",
                "de",
                "de",
                selectedLanguagePosition == 6
            )
        )
        languages.add(
            LanguageItem(
                languageType,
                "Urdu",
                "ur",
                "ur",
                selectedLanguagePosition == 7
            )
        )
        languages.add(
            LanguageItem(
                languageType,
                "Japanese",
                "ja",
                "jp",
                selectedLanguagePosition == 8
            )
        )

        // Each entry's flag compares against its own index, so exactly one entry is marked when
        // the saved value is 0..11 and none otherwise.
        languages.add(
            LanguageItem(
                languageType,
                "Russian",
                "ru",
                "ru",
                selectedLanguagePosition == 9
            )
        )

        languages.add(
            LanguageItem(
                languageType,
                "Arabic",
                "ar",
                "ar",
                selectedLanguagePosition == 10
            )
        )

        languages.add(
            LanguageItem(
                languageType,
                "Bengali",
                "bn",
                "bn",
                selectedLanguagePosition == 11
            )
        )

        // List order is index order: a saved value N marks the Nth entry, so reordering entries
        // would point existing saved values at other languages.
        adapter = LanguageAdapter(this, languages, prefSettings)

        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.recycleView.setHasFixedSize(false)
        // LanguageSpanSizeLookup decides how many of the three columns each item takes.
        gridLayoutManager.spanSizeLookup = LanguageSpanSizeLookup(
            this,
        )
        binding.recycleView.layoutManager = gridLayoutManager
        binding.recycleView.adapter = adapter

        if (PermissionUtils.isNetworkConnected(this)) {
            // Ads are requested only when neither purchase flag is set; either purchase skips the
            // whole block.
            if (!BillingPrefs.getInstance(this).isPremiumPurchased && !BillingPrefs.getInstance(this).isLifetimePurchased
            ) {
                val nativeAdvancedId = resources.getString(R.string.native_advance_id)
                val listener: AdapterUpdateHandler =
                    AdapterUpdateHandler(this)

                Log.e("NativeAd", "Preloaded Ad")

                // A local function that captures nativeAdvancedId and listener from the enclosing
                // block.
                fun preloadNativeAdCompose(
                    context: Context,
                ) {
                    var adLoader: AdLoader? = null
                    // One mutable holder is passed to both NativeAdListener and AdLoadCallback, so
                    // they work on the same slot for the loaded ad.
                    val nativeAdRef = Ref.ObjectRef<NativeAd?>()
                    val builder = AdLoader.Builder(context, nativeAdvancedId)

                    builder.forNativeAd(
                        NativeAdListener(
                            context,
                            nativeAdRef
                        )
                    )

                    // Set options for the native ad
                    val videoOptions = VideoOptions.Builder()
                        .setStartMuted(true)
                        .build()
                    // Video options are attached so any video in the native ad starts muted.
                    val adOptions = NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build()

                    builder.withNativeAdOptions(adOptions)

                    builder.withAdListener(
                        AdLoadCallback(
                            nativeAdRef,
                            listener,
                            adLoader
                        )

                    )

                    // Built only after the native-ad handler, options and ad listener are set on
                    // the builder.
                    adLoader = builder.build()

                    val request = AdRequest.Builder().build()
                    // Starts an asynchronous request; results arrive through the callbacks
                    // registered on the builder.
                    adLoader.loadAd(request)
                }

                preloadNativeAdCompose(this)

            }
        }

        // Uses the same key and default (1) as the list build, so the marked entry is scrolled
        // into view.
        binding.recycleView.scrollToPosition(
            prefSettings.getInt(
                "selectedLanguagePosition",
                defaultPosition + 1
            )
        )
        // The selection callback receives this activity and the binding.
        adapter.onItemSelected = LanguageSelectedHandler(this, binding)

        // The back button gets a NavigationClickListener built from this activity and
        // defaultPosition (0).
        binding.btnBack.setOnClickListener(NavigationClickListener(this, defaultPosition))

    }

    companion object {
        const val defaultPosition = 0
    }

    override fun onBackPressed() {


        // Only a launch with fromSettings set starts MainActivity before finishing.
        if (fromSettings) {
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                )
            )
        }
        // Runs in every case, and the superclass back handler is never called.
        finish()
    }

}
