/*
 * Lists the file path of every row in the external video store on an IO thread, sorted descending
 * by DATE_TAKEN, and posts the list to singleVideoLiveData. The bucket name is projected but never
 * read.
 */
package app.audio

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.evvirio.screen.mirroring.tv.cast.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SingleVideoCoroutine(private val viewModel: ImageViewModel) {
    suspend fun load() {
        viewModel.singleVideoLiveData.postValue(withContext(Dispatchers.IO) {
            val paths: ArrayList<String> = ArrayList<String>()
            // Exceptions are swallowed. Whatever was collected before one is still published.
            // The cursor is closed in the finally below, whether the scan ends or fails.
            var cursorToClose: Cursor? = null
            try {
                val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                )
                // The !! turns a null cursor into an exception, which the catch absorbs, so
                // observers get an empty list.
                val cursor = BaseApplication.instance.contentResolver.query(
                    uri, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC"
                )!!
                cursorToClose = cursor
                // The DATA column index is resolved once, outside the loop, since every row shares
                // it.
                val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                while (cursor.moveToNext()) {
                    val path = cursor.getString(dataIndex)
                    Log.d("TAG", "getSingleVideoPathsFromGallery: $path")
                    paths.add(path)
                }
            } catch (unused: Exception) {
            } finally {
                cursorToClose?.close()
            }
            paths
        })
    }
}
