/*
 * Hands each new list of video folders to a LiveDataObserver of kind 2 on the same fragment, which
 * shows it.
 */
package app.media.fragment

import androidx.lifecycle.Observer
import app.ui.LiveDataObserver
import models.AlbumItem

/**
 * Shows the video folders the same way LiveDataObserver kind 2 shows the picture folders.
 */
class VideoFolderObserver(fragment: AlbumMediaFragment) : Observer<ArrayList<AlbumItem>> {
    private val folders = LiveDataObserver(2, fragment)

    override fun onChanged(list: ArrayList<AlbumItem>) {
        folders.onChanged(list)
    }
}
