package app.mirroring.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.audio.MirrorViewModel
import app.callbacks.DispatchingObserver
import com.evvirio.screen.mirroring.tv.cast.app.databinding.FragmentWebMirroringBinding as WebMirrorBinding
import app.mirroring.state.MirrorState
import com.evvirio.screen.mirroring.tv.cast.app.R

class WebMirrorFragment : Fragment() {

    lateinit var binding: WebMirrorBinding
    @JvmField
    var shownState: MirrorState.Snapshot? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
     }

      override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
          binding = WebMirrorBinding.bind(inflater.inflate(R.layout.fragment_web_mirroring, container, false))

          binding.webMirrorBtn.isSelected = true
        // Scoped to the activity, so every fragment in it shares this view model.
        val mirrorViewModel = ViewModelProvider(requireActivity())[MirrorViewModel::class.java]
        val liveData = mirrorViewModel.liveData
        // The state drawn last is forgotten, so a new view is drawn from the current state too.
        shownState = null
        // Nothing is observed when liveData is null. The view is the owner, so the observer
        // is removed with this view, and each new view adds its own.
        liveData?.observe(viewLifecycleOwner, DispatchingObserver(2, this))
        return binding.root
    }

    fun R(): FragmentActivity = requireActivity()

    fun S(): Context = requireContext()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
