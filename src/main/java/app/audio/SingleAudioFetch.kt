/*
 * Reads audio entries from MediaStore on the IO dispatcher into AudioFileInfo objects, newest
 * first by DATE_MODIFIED, and posts them to singleAudios. With value 0 every audio row is read;
 * any other value keeps only rows whose DATA path contains path. Both branches skip rows whose
 * file on disk has length 0, which File.length also reports for a missing or unreadable file. They
 * also replace null column values with "Unknown". Any exception ends the scan silently, and the
 * rows gathered so far are still posted.
 */
package app.audio

import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import com.evvirio.screen.mirroring.tv.cast.app.BaseApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.AudioFileInfo

suspend fun ImageViewModel.SingleAudioFetch(path: String, value: Int) {
    val result = withContext(Dispatchers.IO) {
        // The five columns are read back by name with getColumnIndex, so their order here does not
        // matter.
        var projection = arrayOf(
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ARTIST
        )
        // Entries are added in cursor order, so the posted list keeps the query's
        // newest-modified-first order.
        val SingleAudios: MutableList<AudioFileInfo> = arrayListOf()
        // The cursor of either branch is closed in the finally below, whether the scan ends or
        // fails.
        var cursorToClose: Cursor? = null
        try {
            // Only 0 means all audio; negative and other nonzero values take the filtered branch.
            if (value == 0) {
                val audioCursor: Cursor?
                audioCursor = BaseApplication.instance.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null,
                        null,
                        MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
                )
                cursorToClose = audioCursor
                // The cursor starts before the first row, so moveToNext visits each row once and
                // returns false at once for an empty result, and no moveToFirst is needed.
                while (audioCursor!!.moveToNext()) {
                    // The length is read from disk, so a row whose file has been deleted since it
                    // was indexed is dropped here.
                    val f = File(audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.DATA)))
                    val fleSize = f.length()

                    if (fleSize > 0) {
                        var path = audioCursor.getString(
                                audioCursor.getColumnIndex(
                                        MediaStore.Audio.Media.DATA
                                )
                        ) ?: "Unknown"
                        val title = audioCursor.getString(
                                audioCursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                        ) ?: "Unknown"
                        val album = audioCursor.getString(
                                audioCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)
                        ) ?: "Unknown"
                        val artist = audioCursor.getString(
                                audioCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                        ) ?: "Unknown"
                        val albumId = audioCursor.getString(
                                audioCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
                        ) ?: "Unknown"

                   // The arguments are positional, and their order must match the AudioFileInfo
                   // constructor.
                   SingleAudios.add(
                                AudioFileInfo(
                                        path,
                                        title,
                                        album,
                                        artist,
                                        albumId
                                )
                        )
                    } // end of file size if
                }
            } else {
                // With path "Music", the pattern "%Music%" also matches
                // "/storage/emulated/0/MusicOld/a.mp3", because LIKE looks for the text anywhere
                // in DATA; any % or _ in path acts as a wildcard.
                val audioCursor: Cursor?

                audioCursor = BaseApplication.instance.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Audio.Media.DATA + " like ? ",
                        arrayOf("%$path%"),
                        MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
                )
                cursorToClose = audioCursor

                while (audioCursor!!.moveToNext()) {
                    val f = File(audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.DATA)))
                    val fleSize = f.length()

                    if (fleSize > 0) {
                        var path = audioCursor.getString(
                                audioCursor.getColumnIndex(
                                        MediaStore.Audio.Media.DATA
                                )
                        ) ?: "Unknown"
                        val title = audioCursor.getString(
                                audioCursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                        ) ?: "Unknown"
                        val album = audioCursor.getString(
                                audioCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)
                        ) ?: "Unknown"
                        val artist = audioCursor.getString(
                                audioCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                        ) ?: "Unknown"
                        val albumId = audioCursor.getString(
                                audioCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
                        ) ?: "Unknown"
         SingleAudios.add(
                                AudioFileInfo(
                                        path,
                                        title,
                                        album,
                                        artist,
                                        albumId
                                )
                        )
                        Log.d("TAG", "getSingleVPathsFromGallery: $path")
                    } // end of file size if
                }
            }
        } catch (e: Exception) {
        } finally {
            cursorToClose?.close()
        }



        SingleAudios

    }
    // This runs after withContext returns, so the post happens from the caller's context and not
    // on the IO thread.
    singleAudios.postValue(result)
}
