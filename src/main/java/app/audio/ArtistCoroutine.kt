/*
 * Scans the device's external audio in MediaStore on the IO dispatcher and builds three lists in
 * one pass over the cursor: tracks that can be played, distinct folders and distinct artists. From
 * API 29 it queries RELATIVE_PATH and the BUCKET columns and sorts by modification date. Before
 * that it takes the folder name from the parent folder of DATA and uses no sort order. The folders
 * are posted to audioFolders and the tracks are assigned to audioTracks inside the block. The
 * artist list is the block's result, so it reaches artistsLiveData last.
 */
package app.audio

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import models.ArtistItem
import models.AudioAlbumInfo
import app.models.FolderItem
import com.evvirio.screen.mirroring.tv.cast.app.BaseApplication
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends while the scan runs on Dispatchers.IO. The artist list returned by withContext is the
 * argument to artistsLiveData.postValue, so it is posted only after audioFolders has been posted
 * and audioTracks assigned. The CoroutineScope receiver is not referenced in the body.
 */
suspend fun CoroutineScope.loadArtists(
    imageViewModel: ImageViewModel,
) {
    imageViewModel.artistsLiveData.postValue(

            withContext(Dispatchers.IO) {
                val artisy = ArrayList<ArtistItem>()
                val foldes = ArrayList<FolderItem>()
                val audiosAlbum = ArrayList<AudioAlbumInfo>()
                // These seen-name lists keep folders and artists unique by name.
                // ArrayList.contains is a linear search, so the cost of each check grows with the
                // number of distinct names already kept.
                val seenFolders = ArrayList<String>()
                val seenArtist = ArrayList<String>()
                try {
                    // From API 29 the projection also has RELATIVE_PATH and the BUCKET columns, which
                    // older releases lack.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val imagetypes = arrayOf(
                            MediaStore.Audio.Media.TITLE, //0
                            MediaStore.Audio.Media.SIZE, //1
                            MediaStore.Audio.Media._ID, //2
                            MediaStore.Audio.Media.BUCKET_DISPLAY_NAME, //3
                            MediaStore.Audio.Media.RELATIVE_PATH, //4
                            MediaStore.Audio.Media.DATE_ADDED, //5
                            MediaStore.Audio.Media.DURATION, //6
                            MediaStore.Audio.Media.BUCKET_ID, //7
                            MediaStore.Audio.Media.ALBUM_ID, //8
                            MediaStore.Audio.Media.ARTIST_ID, //9
                            MediaStore.Audio.Media.ARTIST, //10
                            MediaStore.Audio.Media.DATA, //11
                        )
                        // With DATE_MODIFIED DESC, the first row seen for a folder or artist is
                        // its most recently modified track. That track's photoUri and albumid then
                        // stand for the folder or artist. A null resolver or a null cursor skips
                        // the loop and leaves every list empty.
                        val cursor = BaseApplication.instance.contentResolver?.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            imagetypes,
                            null,
                            null,
                            "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
                        )
                        // Calling moveToNext before the do-while puts the cursor on the first row.
                        // It also skips the loop entirely when the cursor has no rows.
                        if (cursor != null && cursor.moveToNext()) {
                            do {
                                // Columns are looked up by name with getColumnIndex, so the index
                                // comments in the projection are not relied on. Each column that
                                // is null gets a fallback string instead.
                                val title =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                                        ?: "Unknown"

                                val audioid =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                                        ?: "Unknown"

                                val albumid =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                                        ?: "Unknown"

                                val artistid =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                                        ?: "Unknown"
                                val foldername =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME))
                                        ?: "Internal Storage"

                                val bucketId =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_ID))
                                        ?: "Unknown"

                                val size =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                                        ?: "0"

                                val path =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                                        ?: "Unknown"

                                // If DURATION is not a number, toLong throws outside the per-row
                                // try. The outer catch then takes it, and the loop does not go on
                                // to later rows.
                                val duration =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                                        ?.toLong() ?: 0

                                // A missing artist becomes "Internal Storage", the same marker the
                                // artist check below filters out. Tracks without an artist
                                // therefore add no ArtistItem.
                                val artist =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                                        ?: "Internal Storage"

                                // An exception while building one row's items is logged, and the
                                // loop moves on to the next row.
                                try {
                                    val file = File(path)
                                    val photoUri = Uri.fromFile(file)
                                    // A track is listed only when its duration is above zero and
                                    // its file exists at DATA. A path of "Unknown" gives a File
                                    // that does not exist. Folder and artist entries are built
                                    // without either check, so a folder or artist can appear with
                                    // no listed track.
                                    if (duration > 0) {
                                        val audioAlbumInfo = AudioAlbumInfo(
                                            audioid,
                                            title,
                                            foldername,
                                            size,
                                            path,
                                            photoUri,
                                            albumid,
                                            artistid,
                                            artist
                                        )
                                        if (file.exists()) {
                                            audiosAlbum.add(audioAlbumInfo)
                                        }
                                    }
                                    // A folder name is marked seen only after it passes the
                                    // filter. If an earlier row of a folder was skipped because of
                                    // its size, a later row of the same folder can still add it.
                                    if (!seenFolders.contains(foldername)
                                    ) {
                                        // Names containing "Internal Storage" are skipped, matched
                                        // case-sensitively because ignoreCase is false; this also
                                        // covers the null fallback. The size test compares
                                        // strings. "0" compares equal and is skipped, while "2048"
                                        // gives '2' minus '0', a positive result, and passes.
                                        if (!foldername.contains("Internal Storage", false) && size.compareTo(
                                                "0"
                                            ) > 0
                                        ) {
                                            seenFolders.add(foldername)
                                            val folderItem = FolderItem(
                                                bucketId, foldername, photoUri, albumid
                                            )
                                            foldes.add(folderItem)
                                        }
                                    }
                                    // Artists are unique by name, not by artistid. The artist id
                                    // fills both the first and the fourth ArtistItem argument.
                                    if (!seenArtist.contains(artist)) {
                                        if (!artist.contains("Internal Storage", false)) {
                                            seenArtist.add(artist)
                                            val artistItem = ArtistItem(
                                                artistid,
                                                artist,
                                                photoUri,
                                                artistid,
                                                albumid
                                            )
                                            artisy.add(artistItem)
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.i("TAG Audio", "getAllAudios: ${e.message}")
                                }
                            } while (cursor.moveToNext())
                        }
                        cursor?.close()
                    } else {
                        // Before API 29, the folder name is DATA's parent folder and DATA gives the
                        // file path.
                        val imagetypes = arrayOf(
                            MediaStore.Audio.Media.TITLE, //0
                            MediaStore.Audio.Media.SIZE, //1
                            MediaStore.Audio.Media._ID, //2
                            MediaStore.Audio.Media.DISPLAY_NAME, //3
                            MediaStore.Audio.Media.DATA, //4
                            MediaStore.Audio.Media.DATE_ADDED, //5
                            MediaStore.Audio.Media.DURATION, //6
                            MediaStore.Audio.Media.ALBUM_ID, //7
                            MediaStore.Audio.Media.ARTIST_ID, //8
                            MediaStore.Audio.Media.ARTIST, //9
                        )

                        // No sort order is given here, so the first row for each folder or artist
                        // follows the provider's default order.
                        val cursor = BaseApplication.instance.contentResolver?.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            imagetypes,
                            null,
                            null,
                            null
                        )
                        if (cursor != null && cursor.moveToNext()) {
                            do {
                                val title =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                                        ?: "Unknown"

                                val audioid =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                                        ?: "Unknown"

                                val albumid =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                                        ?: "Unknown"

                                val artistid =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                                        ?: "Unknown"
                                // With DATA "/storage/emulated/0/Music/a.mp3" the folder name is
                                // "Music". A null DATA, or a path with no parent, falls back to
                                // "Internal Storage".
                                val foldername =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))?.let { File(it).parentFile?.name }
                                        ?: "Internal Storage"

                                val size =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                                        ?: "0"

                                val path =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                                        ?: "Unknown"

                                val duration =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                                        ?.toLong() ?: 0

                                val artist =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                                        ?: "Internal Storage"

                                try {
                                    val file = File(path)
                                    val photoUri = Uri.fromFile(file)
                                    if (duration > 0) {
                                        val audioAlbumInfo = AudioAlbumInfo(
                                            audioid,
                                            title,
                                            foldername,
                                            size,
                                            path,
                                            photoUri,
                                            albumid,
                                            artistid,
                                            artist
                                        )
                                        if (file.exists()) {
                                            audiosAlbum.add(audioAlbumInfo)
                                        }
                                    }
                                    if (!seenFolders.contains(foldername)
                                    ) {
                                        if (!foldername.contains("Internal Storage", false) && size.compareTo(
                                                "0"
                                            ) > 0
                                        ) {
                                            seenFolders.add(foldername)
                                            // This projection has no BUCKET_ID, so the folder id
                                            // is empty. Folders are told apart only by their
                                            // parent-folder name, so two folders with the same
                                            // name in different places merge into one entry.
                                            val folderItem = FolderItem(
                                                "",
                                                foldername,
                                                photoUri,
                                                albumid
                                            )
                                            foldes.add(folderItem)
                                        }
                                    }
                                    if (!seenArtist.contains(artist)) {
                                        if (!artist.contains("Internal Storage", false)) {
                                            seenArtist.add(artist)
                                            val artistItem = ArtistItem(
                                                artistid,
                                                artist,
                                                photoUri,
                                                artistid,
                                                albumid
                                            )
                                            artisy.add(artistItem)
                                        }
                                    }
                                } catch (e: Exception) {
                                    // In this branch, per-row errors go to printStackTrace rather
                                    // than Log.i.
                                    e.printStackTrace()
                                }
                            } while (cursor.moveToNext())
                        }
                        cursor?.close()
                    }
                } catch (e: Exception) {
                    // The outer catch covers both queries and every row read. After it, the lists
                    // keep whatever was added before the exception.
                    e.printStackTrace()
                }
                // The list is empty when the query fails or returns no rows.
                // The same pass gives the audio folders and every track.
                imageViewModel.audioFolders.postValue(foldes)
                // audioTracks is assigned directly from the IO thread. Folders and artists are
                // delivered through postValue.
                imageViewModel.audioTracks = audiosAlbum
                return@withContext artisy
            }
    )
}
