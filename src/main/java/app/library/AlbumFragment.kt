/*
 * Shows the audio folders. Creating the view starts the artist scan, which also fills
 * audioFolders. A SwitchingAdapterObserver of kind 0 then updates the page when the list arrives.
 */
package app.library

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapters.ImageFolderAdapter
import app.audio.ImageViewModel
import com.evvirio.screen.mirroring.tv.cast.app.databinding.FeedBinding

/**
 * The music screen's second page: the folders that hold audio files.
 */
class AlbumFragment : Fragment() {
    lateinit var binding: FeedBinding
    lateinit var adapter: ImageFolderAdapter

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) ties the view model to this fragment, so this page runs its own
        // scan instead of sharing another page's.
        val viewModel = ViewModelProvider(this).get(ImageViewModel::class.java)
        viewModel.fetchArtists()
        viewModel.audioFolders.observe(viewLifecycleOwner, SwitchingAdapterObserver(0, this))
        return binding.root
    }

    fun S(): Context = requireContext()
}
