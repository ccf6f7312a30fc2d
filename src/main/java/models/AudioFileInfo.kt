package models

/**
 * One audio file: its path, title, album, artist and the album id its art is looked up by.
 */
class AudioFileInfo(
    @JvmField val path: String,
    @JvmField val title: String,
    @JvmField val album: String,
    @JvmField val artist: String,
    @JvmField val albumId: String
)
