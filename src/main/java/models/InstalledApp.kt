package models

import android.graphics.drawable.Drawable

/**
 * An installed game: its launcher icon and the package that is started on tap.
 */
class InstalledApp(
    @JvmField val icon: Drawable,
    @JvmField val packageName: String
)
