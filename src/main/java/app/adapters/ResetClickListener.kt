/*
 * Handles a tap on a picture item: when the adapter's selection is 0, it marks it busy with 22,
 * clears the shared pager image paths, then shows an ad with a PictureClickListener for this
 * position as the listener.
 */
package app.adapters

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import nativeads.AdActions
import app.permissions.LocaleUtils

class ResetClickListener(
    private val owner: PictureAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (this.owner.selection != 0) {
            return
        }
        this.owner.selection = 22

        LocaleUtils.pagerImagePaths.clear()

        AdActions.getInstance().showAd(
            owner.context as AppCompatActivity,
            PictureClickListener(
                owner,
                position
            )
        )
    }
}
