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
                // The ad's answer goes on to ArtistOpenCallback, which opens the artist's tracks.
                override fun onResult(shown: Boolean) {
                    ArtistOpenCallback(owner, position).onResult(shown)
                    super.onResult(shown)
                }

                // The artist screen opens only after the ad closes; lastAction is reset afterwards
                // so later clicks are accepted.
                override fun onAdClose() {
                    owner.lastAction = 0
                }
            }
            AdActions.getInstance().showAd(
                context = context,
                fullAdListener = callback
            )
        } catch (exception: Exception) {
            // The exception skips the reset in the callbacks, so it is done here for later clicks.
            owner.lastAction = 0
        }

    }
}
