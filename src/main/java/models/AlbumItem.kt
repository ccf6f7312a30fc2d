/*
 * Holds one folder's scan results as public fields, with alias properties that read and write the
 * same fields, so both naming schemes see one value.
 */
package models

/**
 * One media folder: its root path (the "folderRoot" extra), its name, the newest and the oldest
 * file in it, and how many files it holds. The image and video scans name the same fields
 * differently, so both names are kept.
 */
open class AlbumItem {
    @JvmField var id: String? = null
    @JvmField var folderRoot: String? = null
    @JvmField var folderName: String? = null
    /** The oldest file read so far; the folder's thumbnail. */
    @JvmField var path: String? = null
    @JvmField var albumId: String? = null
    /** The newest file, the first one the scan reads. */
    var firstImagePath: String? = null
    var count = 0
    /** Whether the folder is marked open in a list, and its place there. */
    @JvmField var isOpen = false
    @JvmField var position = 0

    /**
     * Each alias has no storage of its own: setting folderPath sets folderRoot, bucketName sets
     * folderName, lastImagePath sets path and thumbnailPath sets firstImagePath.
     */
    var folderPath: String?
        get() = folderRoot
        set(value) { folderRoot = value }
    var bucketName: String?
        get() = folderName
        set(value) { folderName = value }
    var lastImagePath: String?
        get() = path
        set(value) { path = value }
    var thumbnailPath: String?
        get() = firstImagePath
        set(value) { firstImagePath = value }
    val itemCount: Int
        get() = count

    /** Counts one more file of this folder. */
    fun update() {
        count++
    }

    /**
     * refresh counts a file exactly as update does; itemCount reads that same count.
     */
    fun refresh() = update()
}
