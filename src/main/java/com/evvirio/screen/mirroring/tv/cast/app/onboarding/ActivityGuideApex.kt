/*
 * Shows a four-slide onboarding guide in a ViewPager with a dots indicator. The current page index
 * lives in a one-element IntArray shared by reference: PageChangeListener writes it on each swipe
 * and GuideNextClickListener receives the same array along with the pager. Backing out records
 * that the guide was seen and starts the splash screen, unless the guide was opened from settings,
 * in which case it just finishes.
 */
package com.evvirio.screen.mirroring.tv.cast.app.onboarding

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityGuideBinding

import app.listeners.PlaybackClickListener

import app.guide.GuideNextClickListener
import app.guide.GuidePagerAdapter
import app.guide.GuideSlide

import app.permissions.LocaleUtils

class ActivityGuideApex : AppCompatActivity() {

    /**
     * Set true by onStart and onPause and cleared by onResume; only this class reads or writes it.
     */
    private var isPaused: Boolean = true
    @JvmField
    var preferences: SharedPreferences? = null
    @JvmField
    var fromSettings: Boolean = false
    lateinit var binding: ActivityGuideBinding


    companion object {
        const val defaultIndex: Int = 0
    }


    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        val m1 = ActivityGuideBinding.inflate(getLayoutInflater())
        binding = m1
        setContentView(m1.getRoot())
        preferences = getSharedPreferences("prefScreenCasting", 0)
        fromSettings = getIntent().getBooleanExtra("fromSettings", false)
        // A one-element array acts as a mutable box so the listener and the next-button handler
        // see the same page index, starting at 0.
        val iArr = intArrayOf(0)
        // Slides are built as title, description and image, so their positions run 0 to 3 in this
        // order.
        val arrayList = java.util.ArrayList<GuideSlide>()
        val string = getString(R.string.same_wifi_network)

        val string2 = getString(R.string.guide1_desc)

        arrayList.add(GuideSlide(string, string2, R.drawable.ic_guide1))
        val string3 = getString(R.string.enable_miracast_guide)
        val string4 = getString(R.string.guide2_desc)
        arrayList.add(GuideSlide(string3, string4, R.drawable.ic_guide2))
        val string5 = getString(R.string.connect_to_tv_guide)
        val string6 = getString(R.string.guide3_desc)
        arrayList.add(GuideSlide(string5, string6, R.drawable.ic_guide3))
        val string7 = getString(R.string.browse_phone_media_guide)
        val string8 = getString(R.string.guide4_desc)
        arrayList.add(GuideSlide(string7, string8, R.drawable.ic_guide4))
        GuidePagerAdapter(this, arrayList).also { binding.pager.setAdapter(it) }
        binding.pager.addOnPageChangeListener(PageChangeListener(iArr, this))
        binding.wormDotsIndicator.setViewPager(binding.pager)
        val pager = binding.pager
        // Always logs 0, since no page change has happened yet.
        Log.d("pageTesting", "current page : ${iArr[0]}")
        binding.layoutNext.setOnClickListener(GuideNextClickListener(iArr, this, pager))
        binding.btnSkip.setOnClickListener(PlaybackClickListener(this, 4))
    }

    class PageChangeListener(
        private val currentPage: IntArray,
        private val apex: ActivityGuideApex
    ) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        /**
         * Swiping to the third slide, for example, sets currentPage[0] to 2, which the next button
         * then sees.
         */
        override fun onPageSelected(position: Int) {
            currentPage[0] = position
        }
    }

    public override fun onBackPressed() {
        if (!fromSettings) {
            val sharedPreferences = preferences
            // With preferences null the flag is not written, but the splash screen still starts.
            sharedPreferences?.edit()?.putBoolean("isGuideShown", true)?.apply()
            startActivity(Intent(this@ActivityGuideApex, ActivitySplashApex::class.java))
        }
        // Finishing in both branches removes the guide from the back stack.
        finish()
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        if (this.isPaused) {
            this.isPaused = false
        }
    }

    public override fun onStart() {
        super.onStart()
        isPaused = true
    }
}
