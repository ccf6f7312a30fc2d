package com.evvirio.screen.mirroring.tv.cast.app.mirrorcasting.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * The panel with the web-mirroring stream's address (StreamAddressBinding). Its copy tap
 * (MirrorClickListener mode 2) puts the address on the clipboard and toasts at most once every
 * 2.5 s.
 */
class WebMirrorStreamingLayout : Fragment() {
    @JvmField
    val clipboardManagerDelegate: Lazy<ClipboardManager?> = lazy {
        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    }

    // Time of the last "copied" toast, in ms.
    @JvmField
    var lastCopyTime = 0L

    fun S(): Context = requireContext()

    fun m(): Resources = resources

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()
    }
}
