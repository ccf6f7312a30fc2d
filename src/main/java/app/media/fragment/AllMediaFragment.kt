/*
 * Shows a flat list of either images or videos, depending on LocaleUtils.selectedIndex when the
 * view is created. The view model loads the list and an observer tied to the view lifecycle
 * receives it, along with this fragment.
 */
package app.media.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.audio.ImageViewModel
import app.library.SwitchingAdapterObserver
import app.media.listener.AlbumAdapter
import app.permissions.LocaleUtils
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ItemsBinding
import java.util.ArrayList

class AllMediaFragment : Fragment(){
    lateinit var binding: ItemsBinding
    @JvmField
    var adapter : AlbumAdapter? = null
    companion object{
        /**
         * This static list is shared by every instance and starts out null.
         */
        @JvmField
        var selectedPaths: ArrayList<String>? = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemsBinding.inflate(layoutInflater)
        val provider = ViewModelProvider(this).get(ImageViewModel::class.java)
        // A value of 0 loads images; any other value loads videos.
        if(LocaleUtils.selectedIndex==0) {
            provider.fetchImages()
            provider.imageList.observe(viewLifecycleOwner, ImageListObserver(this))
        }else{
            provider.fetchVideos()
            provider.videoList.observe(viewLifecycleOwner, SwitchingAdapterObserver(1,this))
        }
        return binding.root
    }
    

    fun S(): Context = requireContext()
}
