/*
 * Reloads only while media access is held; without it, every permission in mediaPermissions is
 * shown as refused instead.
 */
package media

import fragments.MediaFilesFragment

/**
 * Reloads the media lists, e.g. after the user picked more media to share with the app.
 */
class MediaReloadAction(private val fragment: MediaFilesFragment) : Runnable {
    override fun run() {
        if (fragment.hasMediaAccess()) {
            fragment.reload()
        } else {
            fragment.showRefused(MediaFilesFragment.mediaPermissions.toList())
        }
    }
}
