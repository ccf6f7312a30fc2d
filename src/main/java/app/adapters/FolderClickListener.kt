package app.adapters

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import nativeads.AdActions
import app.ads.AdCloseCallback
import models.AlbumItem

@SuppressLint("NotifyDataSetChanged")
class FolderClickListener(
    private val owner: PictureFolderAdapter,
    private val folder: AlbumItem,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A nonzero lastAction means an earlier click is still waiting on its ad, so this click is
        // dropped.
        if (this.owner.lastAction != 0) {
            return
        }

        this.owner.lastAction = 22

        val callback = object : AdCloseCallback {
            // The ad's answer goes on to FolderPickCallback, which opens the folder.
            override fun onResult(shown: Boolean) {
                FolderPickCallback(owner, folder, position).onResult(shown)
                super.onResult(shown)
            }

            // Runs once the ad closes: refresh the list, then set lastAction
            // back to 0 so clicks work again.
            override fun onAdClose() {
                notifyDataSetChanged(position = position, folder = folder)
                this@FolderClickListener.owner.lastAction = 0
            }
        }

        AdActions.getInstance().showAd(
            context = this.owner.context as AppCompatActivity,
            fullAdListener = callback,
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyDataSetChanged(position: Int, folder: AlbumItem) {
        this.owner.notifyDataSetChanged()
    }
}
