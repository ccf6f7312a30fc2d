package app.adapters

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import nativeads.AdActions
import app.ads.AdCloseCallback

class ItemClickListener(
    private val owner: AudioArtistAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = this.position
        // Clicks are ignored while another ad-gated action is pending on this adapter.
        if (this.owner.lastAction != 0) {
            return
        }

        this.owner.lastAction = 22

        try {
            val context = owner.context as AppCompatActivity
            val callback = object : AdCloseCallback {
                // The artist screen opens only after the ad closes; lastAction is reset afterwards
                // so later clicks are accepted.
                override fun onAdClose() {
                    owner.openArtistInterface?.openArtistActivity(
                        position = position
                    )
                    owner.lastAction = 0
                }
            }
            AdActions.getInstance().showAd(
                context = context,
                fullAdListener = callback
            )
        } catch (exception: Exception) {
        }

    }
}
