/*
 * Groups the external video store into albums on an IO thread and posts them to
 * videoAlbumLiveData. Rows are read in descending DATE_TAKEN order. Each row's path is cut just
 * after the first "<bucket>/" segment to make a folder key. The first row with a new key creates
 * an AlbumItem, and later rows with that key overwrite its path. Every change calls refresh, and
 * the resulting itemCount is only logged. pirctureFolderPaths holds the keys already seen and
 * stays in step with foldersList.
 */
package app.audio

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.evvirio.screen.mirroring.tv.cast.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.AlbumItem

class VideoAlbumCoroutine(private val viewModel: ImageViewModel) {
    suspend fun load() {
        viewModel.videoAlbumLiveData.postValue(withContext(Dispatchers.IO) {

            // Holds one entry per distinct folder key, in the order keys were first met.
            val foldersList = ArrayList<AlbumItem>()

            val pirctureFolderPaths: ArrayList<String> = ArrayList<String>()
            val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val projection: Array<String> = arrayOf(
                MediaStore.Video.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID
            )
            // An empty result or a failed read jumps past the close at the end of the loop, so
            // the finally below closes the cursor too.
            var cursorToClose: Cursor? = null
            try {
                val cursor: Cursor =
                    BaseApplication.instance.contentResolver.query(
                        uri, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC"
                    ) as Cursor
                cursorToClose = cursor
                // The result of moveToFirst is not checked. On an empty cursor the first getString
                // throws, and the catch leaves foldersList empty.
                cursor.moveToFirst()

                do {
                    val folder = AlbumItem()
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                    var folderName: String? =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    if (folderName == null) {
                        folderName = "Unknown";
                    }
                    var path: String? =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                    if (path == null) {
                        path = "Unknown";
                    }
                    var subString = "Unknown"

                    try {


                        // Example: path /storage/emulated/0/Movies/clip.mp4 with bucket Movies
                        // gives indexOf 20 and key /storage/emulated/0/Movies/. If "Movies/" is
                        // absent, indexOf is -1, substring throws, and the key stays "Unknown", so
                        // all such rows share one album.
                        val indexOf: Int = path.indexOf("$folderName/")

                        subString = path.substring(0, indexOf) + folderName + "/"
                    } catch (e: Exception) {
                        Log.d("TAG", "getPictureFolder: " + folderName)
                        Log.d("TAG", "getPictureFolder: " + path)
                    }
                    if (!pirctureFolderPaths.contains(subString)) {
                        pirctureFolderPaths.add(subString)
                        folder.folderPath = subString
                        folder.bucketName = folderName
                        folder.path = path
                        folder.thumbnailPath = path
                        folder.refresh()
                        foldersList.add(folder)
                    } else {
                        // The new path goes to every item with the matching key. Because rows run
                        // newest first, path ends at the folder's oldest video, while
                        // thumbnailPath keeps the newest.
                        val size: Int = foldersList.size
                        for (i in 0 until size) {
                            if (foldersList[i].folderPath == subString) {
                                foldersList[i].path = path
                                foldersList[i].refresh()
                            }
                        }
                    }
                } while (cursor.moveToNext())
                cursor.close()
            } catch (e2: Exception) {
                e2.printStackTrace()
            } finally {
                cursorToClose?.close()
            }
            // This pass only logs; the list is returned unchanged.
            val size2: Int = foldersList.size
            for (i2 in 0 until size2) {
                Log.d(
                    "picture folders",
                    foldersList[i2].bucketName + " and path = " + foldersList[i2].folderPath + " " + foldersList[i2].itemCount
                )
            }
            foldersList
        })
    }
}
