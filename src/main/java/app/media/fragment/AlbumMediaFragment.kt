/*
 * Shows the folders of either images or videos, depending on LocaleUtils.selectedIndex when the
 * view is created. A view model fetches the folders, and an observer tied to the view lifecycle
 * receives them. Each observer gets this fragment, which exposes binding, adapter and S().
 */
package app.media.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapters.PictureFolderAdapter
import app.audio.ImageViewModel
import app.ui.LiveDataObserver
import app.permissions.LocaleUtils
import com.evvirio.screen.mirroring.tv.cast.app.databinding.AlbumsBinding

class AlbumMediaFragment (): Fragment(){

    lateinit var binding: AlbumsBinding


    @JvmField
    var adapter : PictureFolderAdapter? = null
    companion object{
        const val defaultState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AlbumsBinding.inflate(layoutInflater)
        val provider = ViewModelProvider(this).get(ImageViewModel::class.java)                   //创建 ViewModel 实例
        // A value of 0 selects image folders; any other value selects video folders.
        if(LocaleUtils.selectedIndex== defaultState){
            provider.fetchImageFolders(requireContext())
            // Observing through viewLifecycleOwner removes the observer when the view is
            // destroyed, so a recreated view does not stack duplicates.
            provider.imageFolders.observe(viewLifecycleOwner, LiveDataObserver(2,this))
        }else{
            provider.fetchVideoFolders()
            provider.videoFolders.observe(viewLifecycleOwner, VideoFolderObserver(this))
        }
        return binding.root
    }


    /**
     * This throws if the fragment is not attached to a context.
     */
    fun S(): Context = requireContext()
}
