/*
 * Shows a fixed grid of nine app shortcuts and opens the matching installed app, or that app's
 * website in a browser when no launch intent is found. onCreate builds the item list and a click
 * lambda, then hands both to BrowserAdapter in a three-column grid. The lambda picks its target by
 * the clicked position, not by the item it receives, so the order of entries added to listBrowsers
 * must match the cases in its when block. System back simply finishes the activity.
 */
package com.evvirio.screen.mirroring.tv.cast.app.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.evvirio.screen.mirroring.tv.cast.app.R
import app.adapters.BrowserAdapter
import app.listeners.ClickDispatcher
import app.permissions.LocaleUtils
import com.evvirio.screen.mirroring.tv.cast.app.databinding.BrowsersBinding
import androidx.appcompat.app.AppCompatActivity
import models.BrowserItem

class ActivityBrowsersApex : AppCompatActivity() {
    lateinit var binding: BrowsersBinding
    /**
     * The order of entries here is the position each one gets in the grid, and so the target the
     * click lambda resolves for it.
     */
    lateinit var listBrowsers: ArrayList<BrowserItem>
    lateinit var adapterBrowserApex: BrowserAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val language = LocaleUtils.selectedIndex
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        binding = BrowsersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listBrowsers = ArrayList()

        // Index 0 pairs with case 0 in the click lambda; inserting or reordering entries shifts
        // every later mapping.
        listBrowsers.add(BrowserItem(R.drawable.icon_utube, "Youtube"))
        listBrowsers.add(BrowserItem(R.drawable.icon_netflix, "Netflix"))
        listBrowsers.add(BrowserItem(R.drawable.icon_gogle, "Google"))
        listBrowsers.add(BrowserItem(R.drawable.icon_whapp, "WhatsApp"))
        listBrowsers.add(BrowserItem(R.drawable.icon_fb, "Facebook"))
        listBrowsers.add(BrowserItem(R.drawable.icon_buzz, "Buzz Video"))
        listBrowsers.add(BrowserItem(R.drawable.icon_vimeo, "Vimeo"))
        listBrowsers.add(BrowserItem(R.drawable.icon_yahoo, "Yahoo"))
        listBrowsers.add(BrowserItem(R.drawable.icon_drive, "G Drive"))

        // The back button gets a ClickDispatcher built from defaultPosition (0) and this activity.
        binding.backBtn.setOnClickListener(ClickDispatcher(defaultPosition,this))


        // Opens the installed app for the clicked entry, or its website when the app is missing
        val onItemClicked: (BrowserItem, Int) -> Unit = onItemClicked@{ model, position ->


            var packageName = ""
            // The model argument is unused; only position decides the package and URL.
            var url = ""
            // Positions outside 0..8 return without doing anything, so a tenth entry added to the
            // list would be ignored on click.
            when (position) {
                0 -> {
                    packageName = "com.google.android.youtube"
                    url = "https://www.youtube.com"
                }

                1 -> {
                    packageName = "com.netflix.mediaclient"
                    url = "https://www.netflix.com"
                }

                2 -> {
                    packageName = "com.google.android.googlequicksearchbox"
                    url = "https://www.google.com"
                }

                3 -> {
                    packageName = "com.whatsapp"
                    url = "https://web.whatsapp.com"
                }

                4 -> {
                    packageName = "com.facebook.katana"
                    url = "https://www.facebook.com"
                }

                5 -> {
                    packageName = "com.topfreegames.buzzvideo"
                    url = "https://www.buzzvideo.com"
                }

                6 -> {
                    packageName = "com.vimeo.android.videoapp"
                    url = "https://vimeo.com"
                }

                7 -> {
                    packageName = "com.yahoo.mobile.client.android.mail"
                    url = "https://www.yahoo.com"
                }

                8 -> {
                    packageName = "com.google.android.apps.docs"
                    url = "https://drive.google.com"
                }

                else -> return@onItemClicked
            }

            // getLaunchIntentForPackage returns null when the package has no launchable activity
            // visible to this app, which sends control to the web fallback.
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                try {
                    // The launch intent is looked up again rather than reusing intent; any
                    // exception while starting it shows the error_opening_app toast instead of
                    // crashing.
                    startActivity(packageManager.getLaunchIntentForPackage(packageName))
                } catch (e: Exception) {
                    Toast.makeText(this, getString(R.string.error_opening_app), Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                try {
                    // ACTION_VIEW on an https URI lets the system choose a handler; if none
                    // exists, startActivity throws and the catch shows error_opening_browser.
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(browserIntent)
                } catch (e: Exception) {
                    Toast.makeText(
                        this,
                        getString(R.string.error_opening_browser),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }


        adapterBrowserApex = BrowserAdapter(this, listBrowsers, onItemClicked)
        // Three columns, so the nine entries fill three full rows.
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.recycleView.layoutManager = gridLayoutManager
        binding.recycleView.adapter = adapterBrowserApex
    }

    companion object {
        const val defaultPosition = 0
    }

    override fun onBackPressed() {

        // Ends the activity directly with finish() instead of calling the superclass handler.
        finish()
    }

}
