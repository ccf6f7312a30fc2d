/*
 * Handles a tap on an adapter item: it clears the pager paths and shows an ad, whose callback
 * opens this position.
 */
package app.media.listener

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.permissions.LocaleUtils
import nativeads.AdActions

class ItemClickListener(val outer: AlbumAdapter,position: Int): View.OnClickListener{
    val position = position

    override fun onClick(view: View?) {

        when(outer.clickGuard){
            0 -> {
                // Any non-zero guard turns later taps into no-ops until something sets it back to
                // 0.
                outer.clickGuard = 22
                LocaleUtils.pagerImagePaths.clear()
                // The adapter's context must be an AppCompatActivity, otherwise this cast throws.
                AdActions.getInstance().showAd(outer.context as AppCompatActivity, OpenPictureCallback(outer,position))
            }
        }
    }
}
