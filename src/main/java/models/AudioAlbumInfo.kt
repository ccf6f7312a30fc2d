package models

import android.net.Uri

/**
 * One track of the audio library with its folder, album and artist.
 */
class AudioAlbumInfo(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val folderName: String,
    @JvmField val size: String,
    @JvmField val path: String,
    @JvmField val uri: Uri,
    @JvmField val albumId: String,
    @JvmField val artistId: String,
    @JvmField val artist: String
)
