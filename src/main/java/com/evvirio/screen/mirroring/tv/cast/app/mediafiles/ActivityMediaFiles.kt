package com.evvirio.screen.mirroring.tv.cast.app.mediafiles

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.listeners.PreviousAndMenuClickListener
import app.listeners.ShareAndNextClickListener
import app.permissions.DeviceNameUtils
import app.permissions.LocaleUtils
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityMediaFilesBinding
import fragments.MediaFilesFragment
import media.MediaReloadAction

/**
 * Pictures (extra "tab" 0) or videos (tab 1) on the phone, each as all files and as albums.
 */
class ActivityMediaFiles : AppCompatActivity() {
    lateinit var binding: ActivityMediaFilesBinding

    companion object {
        const val defaultTab = 0
        /** The answer to "Select more" on Android 14. */
        const val SELECT_MORE_REQUEST = 108
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        binding = ActivityMediaFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val tab = intent.getIntExtra("tab", DeviceNameUtils.sequence)
        binding.headerTitle.text = getString(if (tab == 0) R.string.photo else R.string.video)
        binding.backBtn.setOnClickListener(PreviousAndMenuClickListener(this, 3))
        binding.btnMore.setOnClickListener(ShareAndNextClickListener(this, 3))
        showSelectMore()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.mediaContainer, MediaFilesFragment.newInstance(tab))
                .commit()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any answer, the screen body's first request included, may change partial access.
        showSelectMore()
        if (requestCode == SELECT_MORE_REQUEST) {
            val fragment = supportFragmentManager.findFragmentById(R.id.mediaContainer) as? MediaFilesFragment ?: return
            fragment.onResultReceived(MediaReloadAction(fragment))
        }
    }

    /** "Select more" shows on Android 14 while only media the user selected is shared. */
    private fun showSelectMore() {
        val partial = Build.VERSION.SDK_INT >= 34 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
        binding.btnMore.visibility = if (partial) View.VISIBLE else View.GONE
    }
}
