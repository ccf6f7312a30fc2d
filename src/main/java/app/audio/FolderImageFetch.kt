/*
 * Loads the file paths of the images or videos in one folder from MediaStore on the IO dispatcher,
 * newest first by DATE_TAKEN, and posts the list to folderImages. The type argument picks the
 * collection: "image" selects images and any other value selects videos, and both are queried with
 * the same image column names. A path of "Unknown" lists only files sitting directly in
 * /storage/emulated/0, and any other path is matched as a substring of the stored file path. An
 * empty result or a failed read ends the scan and posts an empty or partial list instead of
 * throwing.
 */
package app.audio

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.evvirio.screen.mirroring.tv.cast.app.BaseApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImageViewModel.FolderImageFetch(path: String, type:String) {
    val result = withContext(Dispatchers.IO) {
        val list = arrayListOf<String>()
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE)
        var collection: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        if (type == "image"){
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }else{
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        // An empty result or a failed read jumps past the close after the loop, so each finally
        // below closes the cursor too.
        var cursorToClose: Cursor? = null

        // "Unknown" is the same literal that ImageAlbumFetch stores as folderPath when it cannot
        // name a folder.
        if (path == "Unknown") {
            try {
                val cursorsdcard = BaseApplication.instance.contentResolver.query(
                        collection,
                        projection,
                        MediaStore.Images.Media.DATA + " like ? ",
                        arrayOf("%/storage/emulated/0%"),
                        MediaStore.Images.Media.DATE_TAKEN + " DESC"
                )!!
                cursorToClose = cursorsdcard
                cursorsdcard.moveToFirst()
                do {
                    val dataPath: String =
                            cursorsdcard.getString(cursorsdcard.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                                    ?: "Unknown"
                    val parentPath =
                            File(dataPath).parent
                    Log.d("TAG", "getUnkbowbImage: /storage/emulated/0")
                    Log.d("TAG", "getUnkbowbImage: $parentPath")
                    // For both types the check reduces to the parent being exactly
                    // /storage/emulated/0, so "/storage/emulated/0/a.jpg" is kept and
                    // "/storage/emulated/0/DCIM/b.jpg" is not.
                    if (type == "image" && parentPath == "/storage/emulated/0" || parentPath == "/storage/emulated/0") {
                      list.add(
                                cursorsdcard.getString(
                                        cursorsdcard.getColumnIndexOrThrow(
                                                MediaStore.Images.Media.DATA
                                        )
                                )
                        )
                    }
                } while (cursorsdcard.moveToNext())

                cursorsdcard.close()

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursorToClose?.close()
            }
        } else {
            try {
            // LIKE with "%path%" matches the text anywhere in DATA, so "/storage/emulated/0/DCIM/"
            // also returns files from its subfolders, and any % or _ inside path acts as a
            // wildcard.
            val cursor = BaseApplication.instance.contentResolver.query(
                    collection,
                    projection,
                    MediaStore.Images.Media.DATA + " like ? ",
                    arrayOf("%$path%"),
                    MediaStore.Images.Media.DATE_TAKEN + " DESC"
            )!!
                cursorToClose = cursor
                cursor.moveToFirst()
                do {
                    list.add(
                            cursor.getString(
                                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            )
                    )
                } while (cursor.moveToNext())

                cursor.close()

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursorToClose?.close()
            }
        }

        list

    }
    // This runs after withContext returns, so the post happens from the caller's context and not
    // on the IO thread.
    folderImages.postValue(result)
}
