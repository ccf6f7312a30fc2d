package models

import androidx.annotation.DrawableRes

/**
 * A browser tile: its icon and the title shown under it.
 */
class BrowserItem(
    @JvmField @DrawableRes val icon: Int,
    @JvmField val title: String
)
