/*
 * Lists the artists of the audio files. It starts the artist scan, and FragmentAdapterObserver
 * shows artistsLiveData once it is filled.
 */
package app.library

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapters.AudioArtistAdapter
import app.audio.ImageViewModel
import com.evvirio.screen.mirroring.tv.cast.app.databinding.FragmentArtistsBinding

/**
 * The music screen's third page: the artists of the audio files.
 */
class ArtistsFragment : Fragment() {
    lateinit var binding: FragmentArtistsBinding
    lateinit var adapter: AudioArtistAdapter

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArtistsBinding.inflate(inflater, container, false)
        // Tied to this fragment, so the scan started here is separate from AlbumFragment's, though
        // both call fetchArtists.
        val viewModel = ViewModelProvider(this).get(ImageViewModel::class.java)
        viewModel.fetchArtists()
        viewModel.artistsLiveData.observe(viewLifecycleOwner, FragmentAdapterObserver(this))
        return binding.root
    }

    fun S(): Context = requireContext()
}
