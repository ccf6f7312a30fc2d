/*
 * Shows the mirroring guide screen: at creation it calls BillingPrefs.getPrefIns with the context,
 * and onCreateView inflates the guide layout, stores its binding and hands start-button clicks to
 * a DispatchingClickListener built with this fragment.
 */
package app.mirroring.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callbacks.DispatchingClickListener
import app.permissions.BillingPrefs
import com.evvirio.screen.mirroring.tv.cast.app.databinding.FragmentMirroringGuideBinding as GuideBinding
import com.evvirio.screen.mirroring.tv.cast.app.R

class MirroringGuideFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: GuideBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned value is not kept, so the call is made only for its effect.
        BillingPrefs.getPrefIns(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GuideBinding.bind(layoutInflater.inflate(R.layout.fragment_mirroring_guide, null, false))


        binding.startBtn.setOnClickListener(DispatchingClickListener(2, this))
        return binding.root
    }

    /**
     * requireActivity throws IllegalStateException while the fragment is not attached.
     */
    fun R(): FragmentActivity = requireActivity()

    /**
     * Like R(), this throws IllegalStateException while the fragment is not attached.
     */
    fun S(): Context = requireContext()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
