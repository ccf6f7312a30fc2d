/*
 * Lists every audio file. It starts a scan of all audio with no path filter and hands each
 * resulting list to ListAdapterObserver, which fills the page.
 */
package app.library

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapters.AudioListAdapter
import app.audio.ImageViewModel
import com.evvirio.screen.mirroring.tv.cast.app.databinding.FragmentAllAudioFilesBinding

/**
 * The music screen's first page: every audio file on the device.
 */
class AllAudioFilesFragment : Fragment() {
    lateinit var binding: FragmentAllAudioFilesBinding
    lateinit var adapter: AudioListAdapter

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllAudioFilesBinding.inflate(inflater, container, false)
        val viewModel = ViewModelProvider(this).get(ImageViewModel::class.java)
        viewModel.fetchAllAudio()
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and a
        // recreated view observes afresh.
        viewModel.singleAudios.observe(viewLifecycleOwner, ListAdapterObserver(this))
        return binding.root
    }

    fun S(): Context = requireContext()
}
