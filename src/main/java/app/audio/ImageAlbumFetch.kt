/*
 * Builds one AlbumItem per image folder from a single MediaStore scan of all images, newest first
 * by DATE_TAKEN, and posts the list to imageAlbums. Each row's folder key is derived from its DATA
 * path, and al holds the keys already seen. The first row of a folder creates its item, and later
 * rows only move its lastImagePath. Because rows arrive newest first, firstImagePath ends on the
 * newest image and lastImagePath on the oldest. From Android Q on, the key is the full folder path
 * built from the bucket name; below Q it is only the parent directory's name. A failed read ends
 * the scan and posts whatever was grouped so far.
 */
package app.audio

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.AlbumItem

suspend fun ImageViewModel.ImageAlbumFetch(context: Context) {


    val result = withContext(Dispatchers.IO) {
        val list = ArrayList<AlbumItem>()
        val al = ArrayList<String>()
        val collection: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // An empty result or a failed read jumps past the close after the loop, so the finally of
        // either branch closes the cursor too.
        var cursorToClose: Cursor? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val projection = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID

            )

            try {
                val cursor = context.contentResolver.query(
                        collection,
                        projection,
                        null,
                        null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC"
                )
                cursorToClose = cursor
                Log.d("TAG", "getPictureFolder: $cursor")



                // On an empty cursor moveToFirst returns false, the getString below throws, and
                // the outer catch leaves the list empty.
                cursor?.moveToFirst()
                do {
                    val folder = AlbumItem()
                    val name = cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                    val packageName = cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) ?: "Unknown"
                    val path = cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))?: "Unknown"
                    var pp = ""
                    try {
                        // Finds the bucket name followed by a slash, searching from index 6, and
                        // keeps the path up to and including it. For
                        // "/storage/emulated/0/DCIM/Camera/a.jpg" with bucket "Camera", p is
                        // "/storage/emulated/0/DCIM/" and pp is
                        // "/storage/emulated/0/DCIM/Camera/". If the name is absent, indexOf gives
                        // -1, substring throws, and the catch sets pp to "Unknown", so all such
                        // rows share one item.
                        val p = path!!.substring(0, path.indexOf("$packageName/", 6))
                        pp = "$p$packageName/"
                    } catch (e: Exception) {

                        Log.d("TAG", "getPictureFolder: $packageName");
                        Log.d("TAG", "getPictureFolder: $path");
                        pp = "Unknown"
                    }


                    // al holds the folderPath of each item already in list, so a repeated key
                    // updates that item instead of adding a second one.
                    if (!al.contains(pp)) {
                        al.add(pp)

                        folder.folderPath = pp
                        folder.folderName = packageName
                        folder.lastImagePath = path
                        folder.firstImagePath = path
                        folder.update()

                        list.add(folder)
                    } else {
                        for (i in list.indices) {
                            if (list[i].folderPath == pp) {
                                list[i].lastImagePath = path
                                list[i].update()
                            }
                        }
                    }

                } while (cursor?.moveToNext()!!)

                cursor?.close()

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursorToClose?.close()
            }

            for (i in list.indices) {
                Log.d("picture folders", list[i].folderName + " and path = " + list[i].folderPath + " " + list[i].count)
            }
        } else {
            val projection = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID

            )

            try {
                val cursor = context.contentResolver.query(
                        collection,
                        projection,
                        null,
                        null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC"
                )
                cursorToClose = cursor
                Log.d("TAG", "getPictureFolder: $cursor")



                cursor?.moveToFirst()
                do {
                    val folder = AlbumItem()
                    val name = cursor?.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)) ?: "Unknown"
                    val path = cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) ?:"Unknown"
                    var f: String? = ""

                    // For "/storage/emulated/0/DCIM/Camera/a.jpg" the parent is
                    // "/storage/emulated/0/DCIM/Camera", so f becomes "Camera". For
                    // "/storage/emulated/0/a.jpg" the last segment is "0", which becomes
                    // "Unknown". An empty path, or one with no slash, leaves f null.
                    try {
                        // get the parent folder by the path and split the parent name
                        // from composite path name strings
                        f = path.takeIf { it.isNotEmpty() }
                                ?.lastIndexOf('/')
                                ?.let { if (it >= 0) path.substring(0, it).split("/").last() else null }
                                ?.let { if (it == "0") "Unknown" else it }

                    } catch (e: Exception) {
                        Log.d("sd", "getPictureFolder this folder name : " + name!!.split("/")[name.split("/").size - 1])
                        f = "Unknown"
                    }

                    if (!al.contains(f)) {
                        al.add(f!!)

                        // Path and name are both that last segment, so directories with the same
                        // name in different places are grouped into one item.
                        folder.folderPath = f
                        folder.folderName = f
                        folder.lastImagePath = path
                        folder.firstImagePath = path
                        folder.update()

                        list.add(folder)
                    } else {
                        for (i in list.indices) {
                            if (list[i].folderPath == f) {
                                list[i].lastImagePath = path
                                list[i].update()
                                Log.d("TAG", "getPictureFolderrrrr: path  $f  "+path)
                            }
                        }
                    }

                } while (cursor?.moveToNext()!!)

                cursor?.close()

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursorToClose?.close()
            }

            for (i in list.indices) {
                Log.d("picture folders", list[i].folderName + " and path = " + list[i].folderPath + " " + list[i].count)
            }
        }


        list

    }
    // This runs after withContext returns, so the post happens from the caller's context.
    imageAlbums.postValue(result)
}
