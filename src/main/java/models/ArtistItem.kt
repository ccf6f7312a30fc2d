package models

import android.net.Uri

/**
 * One artist of the audio library, with the uri and album id of one of the artist's tracks.
 */
class ArtistItem(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val uri: Uri,
    @JvmField val artistId: String,
    @JvmField val albumId: String
)
