/*
 * Scans the device's external image store on an IO thread and posts the file path of each row to
 * the view model's singleImagesLiveData. Path, name and size are projected, but only the path is
 * read. Rows arrive sorted descending by the DATE_TAKEN column named from the video table. load
 * suspends, so it must run in a coroutine.
 */
package app.audio

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.evvirio.screen.mirroring.tv.cast.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SingleImagesCoroutine(private val viewModel: ImageViewModel) {
    suspend fun load() {
        // postValue hands the finished list to the main thread, so load may be called from any
        // dispatcher.
        viewModel.singleImagesLiveData.postValue(withContext(Dispatchers.IO) {
            val paths: ArrayList<String> = ArrayList<String>()
            // Any failure is swallowed. Paths read before it are still published, so the list may
            // be partial or empty.
            // The cursor is closed in the finally below, whether the scan ends or fails.
            var cursorToClose: Cursor? = null
            try {
                val directory: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                val projection: Array<String> = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE
                )
                // The cast throws if query returns null, and the catch then publishes an empty
                // list.
                val imgcursor: Cursor =
                    BaseApplication.instance.contentResolver.query(
                        directory, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC"
                    ) as Cursor
                cursorToClose = imgcursor
                val column_index_data: Int = imgcursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                while (imgcursor.moveToNext()) {
                    val absolutePath = imgcursor.getString(column_index_data)

                    Log.d("TAG", "getSingleVPathsFromGallery: $absolutePath")
                    paths.add(absolutePath)
                }
            } catch (unused: Exception) {
            } finally {
                cursorToClose?.close()
            }
            paths
        })
    }
}
