package app.adapters

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import nativeads.AdActions
import app.ads.AdCloseCallback

@SuppressLint("NotifyDataSetChanged")
class ActionClickListener(
    private val owner: ImageFolderAdapter,
    position: Int
) : View.OnClickListener {

    private val position: Int = position

    override fun onClick(view: View) {
        if (this.owner.lastAction != 0) {
            return
        }

        // Blocks further clicks until the ad's close callback resets lastAction.
        this.owner.lastAction = 22

        val fullAdListener = object : AdCloseCallback {
            // The ad's answer goes on to ImageFolderOpenCallback, which opens the folder.
            override fun onResult(shown: Boolean) {
                ImageFolderOpenCallback(owner, position).onResult(shown)
                super.onResult(shown)
            }

            // After the ad closes, toggle the folder, then accept clicks again.
            override fun onAdClose() {
                openFolder(position = position)
                owner.lastAction = 0
            }
        }

        AdActions.getInstance().showAd(
            context = this.owner.context as AppCompatActivity,
            fullAdListener = fullAdListener,
        )
    }

    /**
     * Toggles the item's open flag and keeps it in openPositions: the position is added on opening
     * and removed when closing. The item's position field is set first, then the list is refreshed
     * (the folder itself is opened by the ad's answer).
     */
    private fun openFolder(position: Int) {
        this.owner.getItem(position).position = position
        if (!this.owner.getItem(position).isOpen) {
            this.owner.openPositions.add(Integer.valueOf(position))
            this.owner.getItem(position).isOpen = true
        } else {
            this.owner.openPositions.remove(Integer.valueOf(position))
            this.owner.getItem(position).isOpen = false
        }
        owner.notifyDataSetChanged()

    }
}
