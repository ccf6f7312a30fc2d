/*
 * Fills AllMediaFragment's picture list each time the image scan posts, replacing the adapter
 * rather than updating the old one.
 */
package app.media.fragment

import android.view.View
import androidx.lifecycle.Observer
import app.media.listener.AlbumAdapter

/**
 * Shows the picture list once it arrives: the loading view hides, the empty view shows only for
 * an empty list, and a new AlbumAdapter of type 0 (pictures) takes the list.
 */
class ImageListObserver(private val fragment: AllMediaFragment) : Observer<ArrayList<String>> {
    override fun onChanged(list: ArrayList<String>) {
        fragment.binding.loadingView.visibility = View.GONE
        fragment.binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter on every change, so the whole list is rebound and nothing from the
        // previous list is kept.
        val adapter = AlbumAdapter(fragment.requireContext(), list, 0)
        fragment.adapter = adapter
        fragment.binding.recyclerView.adapter = adapter
    }
}
