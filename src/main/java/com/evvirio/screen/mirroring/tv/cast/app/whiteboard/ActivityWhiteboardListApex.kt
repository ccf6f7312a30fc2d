/*
 * Lists the images in a ScreenMirroring folder under the public Pictures directory and opens a
 * viewer for a tapped one. On every resume it rebuilds the shared MediaUtils.items list from that
 * folder, sorted with FileDateComparator, and posts it to the ListViewModel's albums LiveData. The
 * FileListObserver registered in onCreate receives each posted list. A tap on an adapter item
 * starts ActivityWhiteboardViewApex with the file's absolute path in the "imgPath" extra.
 */
package com.evvirio.screen.mirroring.tv.cast.app.whiteboard

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.adapter.FileAdapter
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardListBinding
import app.listeners.MenuActionClickListener
import app.listeners.NavigationClickListener
import app.listeners.PlaybackClickListener
import app.media.FileDateComparator
import app.media.ListViewModel
import app.media.MediaUtils
import com.evvirio.screen.mirroring.tv.cast.app.model.WhiteboardItem
import app.permissions.LocaleUtils
import app.whiteboard.listeners.FileListObserver
import java.io.File

class ActivityWhiteboardListApex : AppCompatActivity() {
    private val binding by lazy { ActivityWhiteboardListBinding.inflate(layoutInflater) }
    lateinit var viewModel: ListViewModel
    lateinit var adapter: FileAdapter

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, which is where the lazy binding first inflates the layout.
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)

        setContentView(binding.root)

        // The provider scopes the ViewModel to this activity, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(ListViewModel::class.java)

        // The adapter's second callback argument is ignored, and only the item's path is passed
        // on.
        adapter = FileAdapter(this@ActivityWhiteboardListApex) { item, _ ->
            startActivity(
                Intent(
                    this@ActivityWhiteboardListApex,
                    ActivityWhiteboardViewApex::class.java
                ).putExtra("imgPath", item.path)
            )
        }

        binding.btnCreate.setOnClickListener(NavigationClickListener(this, 7))
        binding.btnAdd.setOnClickListener(PlaybackClickListener(this, 6))
        binding.backBtn.setOnClickListener(MenuActionClickListener(this, 5))


        // The observer is tied to this activity's lifecycle, so LiveData delivers values only
        // while the activity is started.
        viewModel.albums.observe(this, FileListObserver(binding, this))


    }

    override fun onResume() {
        super.onResume()
        @Suppress("UNCHECKED_CAST")
        val albumsList: ArrayList<WhiteboardItem> = MediaUtils.items as ArrayList<WhiteboardItem>

        // Reload the saved whiteboard images from the shared pictures folder
        val path = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), "ScreenMirroring/"
        )
        // listFiles returns null when the folder is missing or cannot be read. isNullOrEmpty below
        // treats that like an empty folder, so an empty list is posted.
        val filesList = path.listFiles()
        // Clearing before refilling keeps repeated resumes from adding the same files twice.
        albumsList.clear()
        if (!filesList.isNullOrEmpty()) {
            for (file in filesList.sortedWith(FileDateComparator())) {

                albumsList.add(WhiteboardItem(file.absolutePath))

            }
        }


        viewModel.albums.postValue(albumsList)
    }

    override fun onBackPressed() {
        finish()
    }
}
