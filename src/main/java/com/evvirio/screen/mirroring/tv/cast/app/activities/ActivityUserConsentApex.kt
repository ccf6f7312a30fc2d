package com.evvirio.screen.mirroring.tv.cast.app.activities

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.listeners.MultiActionClickListener
import app.listeners.NavigationClickListener
import app.listeners.PlaybackClickListener
import app.permissions.LocaleUtils
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityUserConsentBinding

/**
 * Shown on the first start: the user ticks the consent box and accepts, which records the start
 * and opens the guide.
 */
class ActivityUserConsentApex : AppCompatActivity() {
    lateinit var binding: ActivityUserConsentBinding

    @JvmField
    var prefs: SharedPreferences? = null

    private var consentGiven = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        binding = ActivityUserConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = getSharedPreferences("prefScreenCasting", MODE_PRIVATE)
        binding.imgCheck.setOnClickListener(NavigationClickListener(this, 2))
        binding.txtConsent.setOnClickListener(PlaybackClickListener(this, 1))
        binding.btnAccept.setOnClickListener(MultiActionClickListener(0, this))
        showConsent()
    }

    /** Ticks or clears the consent box; Accept works only while it is ticked. */
    fun handleUserConsent() {
        consentGiven = !consentGiven
        showConsent()
    }

    private fun showConsent() {
        binding.imgCheck.isSelected = consentGiven
        binding.btnAccept.isEnabled = consentGiven
        binding.btnAccept.alpha = if (consentGiven) 1f else 0.5f
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
