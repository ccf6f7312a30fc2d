/*
 * Shows a list of drawable ids as emoji icons, one per row. The caller owns the list, and the
 * adapter reads it on each bind and click.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvirio.screen.mirroring.tv.cast.app.databinding.DesignEmojiItemBinding

/**
 * Grid of emoji icons; a tap passes the icon's drawable id and its position to onEmojiClick.
 */
class EmojiAdapter(
    val context: Context,
    val emojis: ArrayList<Int>,
    val onEmojiClick: (Int, Int) -> Unit
) : RecyclerView.Adapter<EmojiAdapter.EmojiHolder>() {

    class EmojiHolder(val binding: DesignEmojiItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiHolder {
        return EmojiHolder(DesignEmojiItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: EmojiHolder, position: Int) {
        holder.binding.ivEmoji.setImageResource(emojis[position])
        // The id is read from the list again at click time using the bound position. If the list
        // changed without a rebind, the click passes whatever id now sits at that index.
        holder.binding.root.setOnClickListener { onEmojiClick(emojis[position], position) }
    }

    override fun getItemCount(): Int = emojis.size
}
