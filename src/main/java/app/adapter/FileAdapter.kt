/*
 * Shows saved whiteboard images as thumbnails, loading each item's path as a File through Glide.
 * The caller replaces files and then calls notifyFilesChanged. That redraws every row, since no
 * finer change is reported.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvirio.screen.mirroring.tv.cast.app.databinding.DesignWhiteboardItemBinding
import com.evvirio.screen.mirroring.tv.cast.app.model.WhiteboardItem
import java.io.File

/**
 * Grid of saved whiteboard images; a tap passes the item and its position to onItemClick.
 */
class FileAdapter(
    val context: Context,
    val onItemClick: (WhiteboardItem, Int) -> Unit
) : RecyclerView.Adapter<FileAdapter.FileHolder>() {

    /**
     * Read on every bind. Assign a new list, then call notifyFilesChanged, so the shown rows
     * follow it.
     */
    @JvmField
    var files: List<WhiteboardItem> = ArrayList()

    class FileHolder(val binding: DesignWhiteboardItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun notifyFilesChanged() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        return FileHolder(DesignWhiteboardItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        val item = files[position]
        Glide.with(context).load(File(item.path)).into(holder.binding.imgThumb)
        // position is the one at bind time, and the listener keeps it until the row is bound
        // again.
        holder.binding.root.setOnClickListener { onItemClick(item, position) }
    }

    override fun getItemCount(): Int = files.size
}
