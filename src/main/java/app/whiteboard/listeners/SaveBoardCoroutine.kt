package app.whiteboard.listeners

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import app.callbacks.DeferredActionRunnable
import app.listeners.UiRunnable
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the drawing board as a PNG in Pictures/ScreenMirroring, picking MediaStore or a direct
 * file path by API level.
 */
class SaveBoardCoroutine(val activity: ActivityWhiteboardApex, val boardView: ActivityWhiteboardBinding) {

    class SaveBitmapToFile(val activity: ActivityWhiteboardApex, val boardView: ActivityWhiteboardBinding) {

        /**
         * Returns Unit on API 29+, the written File below that, and null only when the pre-29
         * branch throws; exceptions on the API 29+ branch are not caught here.
         */
        fun invokeSuspend(): Any? {
            // Names have one-second resolution, so two saves within the same second produce the
            // same name.
            val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
            val fileName = "IMG_" + simpleDateFormat.format(Date())

            // RELATIVE_PATH exists only from API 29, so older versions write straight to the
            // public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // first we get the bitmap of the canvas
                val bitmap: Bitmap = boardView.drawBoardView.getImageBitmap()

                // get content resolver to manipulate files on device
                val resolver = activity.contentResolver

                // prepare various metadata for the file
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        "Pictures/ScreenMirroring"
                    )
                }

                // create a new file for the bitmap with the given metadata
                val imageUri: Uri =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)!!

                // open an output stream to write the bitmap
                val outStream = resolver.openOutputStream(imageUri)!!

                // write the bitmap to the file
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)) {
                    // The UI is notified only when compress reports success.
                    activity.runOnUiThread(
                        UiRunnable(3, activity)
                    )
                }
                // Flush and close run whether or not compression succeeded.
                outStream.flush()
                outStream.close()
                return Unit
            } else {
                // first we get the bitmap of the canvas
                val bitmap: Bitmap = boardView.drawBoardView.getImageBitmap()


                try {
                    // here we choose the location to save to, in this case the
                    // ScreenMirroring folder inside the pictures folder
                    val parentDir = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        ),
                        "ScreenMirroring"
                    )
                    // mkdir creates only the last level, so the public Pictures directory must
                    // already exist.
                    if (!parentDir.exists()) {
                        parentDir.mkdir()
                    }

                    // An existing file with this name is overwritten by FileOutputStream.
                    val imagePath = File(
                        parentDir,
                        "$fileName.png"
                    )

                    // write the bitmap to the file location
                    val fileOutputStream = FileOutputStream(imagePath)

                    // this part is basically the same as API 29, we just write the
                    // bitmap to the file location
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        // if the compression and writing to file is successful, then
                        // notify the activity on the UI thread

                        activity.runOnUiThread(
                            DeferredActionRunnable(
                                1,
                                activity
                            )
                        )
                    }
                    fileOutputStream.close()
                    Log.d("DrawBoard", "file:" + imagePath.absolutePath)
                    return imagePath
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The user is told that the board was not saved.
                    activity.runOnUiThread {
                        Toast.makeText(activity, activity.getString(R.string.error_occurred_try_again_later), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            return null
        }

    }


    /**
     * Dispatchers.IO keeps bitmap compression and disk writes off the main thread; the result is
     * discarded.
     */
    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            SaveBitmapToFile(activity, boardView).invokeSuspend()
        }
    }
}
