/*
 * Fills the AlbumItem fields from a track: for the path /music/a/song.mp3 the root is /music/a,
 * and with no path it is null.
 */
package app.models

import android.net.Uri
import java.io.File
import models.AlbumItem

/**
 * An audio folder, made from one of its tracks: the folder's root is the track's parent folder.
 */
class FolderItem(id: String, folderName: String, uri: Uri, albumId: String) : AlbumItem() {
    init {
        this.id = id
        this.folderName = folderName
        this.albumId = albumId
        this.folderRoot = uri.path?.let { File(it).parent }
    }
}
