package com.evvirio.screen.mirroring.tv.cast.app.mirrorcasting.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.audio.MirrorViewModel
import app.listeners.MirrorClickListener
import app.listeners.ShareBrushClickListener
import app.mirroring.state.MirrorState
import com.evvirio.screen.mirroring.tv.cast.app.databinding.StreamAddressBinding
import kotlin.reflect.KProperty

/**
 * The panel with the web-mirroring stream's address (StreamAddressBinding), shown on the Web tab
 * while mirroring runs. Its copy tap (MirrorClickListener mode 2) puts the address on the
 * clipboard and toasts at most once every 2.5 s; its share control (ShareBrushClickListener mode 1)
 * sends the address through a chooser.
 */
class WebMirrorStreamingLayout : Fragment() {
    @JvmField
    val clipboardManagerDelegate: Lazy<ClipboardManager?> = lazy {
        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    }

    // Time of the last "copied" toast, in ms.
    @JvmField
    var lastCopyTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = StreamAddressBinding.inflate(inflater, container, false)
        binding.addressText.setOnClickListener(MirrorClickListener(2, this, binding))
        // The same state the Web tab's Start/Stop button follows.
        ViewModelProvider(requireActivity())[MirrorViewModel::class.java].liveData
            ?.observe(viewLifecycleOwner) { state -> show(binding, state) }
        return binding.root
    }

    /** Shows the stream's address while mirroring runs, and nothing otherwise. */
    private fun show(binding: StreamAddressBinding, state: MirrorState) {
        val address = (state as? MirrorState.Snapshot)?.takeIf { it.isMirroring }?.address
        binding.root.visibility = if (address == null) View.GONE else View.VISIBLE
        binding.addressText.text = address.orEmpty()
        binding.shareButton.setOnClickListener(address?.let { ShareBrushClickListener(1, this, it) })
    }

    fun S(): Context = requireContext()

    fun m(): Resources = resources

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()
    }
}
