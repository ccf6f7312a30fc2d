/*
 * Lists media items with a single-selection highlight. Each row shows either a thumbnail grabbed
 * from the item's video file or one fixed audio picture, plus an overlay visible while the item's
 * selected flag is set. Selection is kept in two places that must agree: the selected flag on each
 * TitledFlag and selectedPosition. A row tap or a selectItem call sets the new flag, tells the
 * listener, clears the old item's flag, rebinds all rows and then records the new position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.device.TitledFlag;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<TitledFlag> items;
    public int selectedPosition;
    /**
     * Must be set before any row is tapped or selectItem is called, since both call it without a
     * null check.
     */
    public OnItemSelectListener listener;  // Interface to handle item click
    /**
     * When true, rows show a frame taken from the video at mediaPath; when false, every row shows
     * the same p_audio drawable.
     */
    public boolean thumbnailMode = false;

    public interface OnItemSelectListener {
        void onItemSelected(int position, List<TitledFlag> items);
    }

    /**
     * The starting position must be a valid index into items, because it is later used to clear
     * that item's flag.
     */
    public VideoListAdapter(Context context, ArrayList<TitledFlag> items, int selectedPosition, boolean thumbnailMode) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.thumbnailMode = thumbnailMode;
        Log.d("pathTest", "set previousSelectedItemPosition : " + selectedPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_video_list, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final int adapterPosition = holder.getAdapterPosition();
        final TitledFlag item = items.get(adapterPosition);

        RequestBuilder<Drawable> requestBuilder;
        if (thumbnailMode) {
            // The thumbnail is decoded synchronously during every bind, then the bitmap is handed
            // to Glide for display.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(item.mediaPath, MediaStore.Images.Thumbnails.MINI_KIND);
            requestBuilder = Glide.with(context).load(bitmap).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
        } else {
            requestBuilder = Glide.with(context).load(R.drawable.p_audio);
        }

        requestBuilder.into(((VideoViewHolder) holder).thumbnailView);

        // The overlay follows the item's flag, so after notifyDataSetChanged every row's overlay
        // matches the list.
        if (item.selected) {
            ((VideoViewHolder) holder).selectionOverlay.setVisibility(View.VISIBLE);
        } else {
            ((VideoViewHolder) holder).selectionOverlay.setVisibility(View.GONE);
        }

        ((VideoViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row that is already selected does nothing; there is no way to deselect
                // by tapping.
                if (!item.selected) {
                    item.selected = true;
                    // The listener is told before the previous item's flag is cleared.
                    listener.onItemSelected(adapterPosition, items);  // Notify listener of selected item
                    ((VideoViewHolder) holder).selectionOverlay.setVisibility((View.VISIBLE));

                    if (selectedPosition != adapterPosition) {
                        Log.d("pathTest", "previousSelectedItemPosition : " + selectedPosition);

                        // Clears the previous selection; e.g. with selectedPosition 2 and a tap on
                        // row 5, item 2 loses its flag, every row rebinds, and selectedPosition
                        // then becomes 5.
                        items.get(selectedPosition).selected = false;
                        VideoViewHolder previousVisibleHolder = (VideoViewHolder) holder;
                        previousVisibleHolder.selectionOverlay.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }
                    // Updated only after the clear above, so the clear still uses the old index.
                    selectedPosition = adapterPosition;
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    // ViewHolder class
    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnailView;
        /**
         * Highlight image switched between VISIBLE and GONE by the item's selected flag.
         */
        public final ImageView selectionOverlay;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.img);
            selectionOverlay = itemView.findViewById(R.id.imgBackground);
        }
    }

    /**
     * Selects an item from code with the same steps as a row tap, relying on notifyDataSetChanged
     * alone to redraw overlays; newPosition must be a valid index, and selecting the current item
     * again does nothing.
     */
    public void selectItem(int newPosition) {
        TitledFlag item = items.get(newPosition);

        if (!item.selected) {
            item.selected = true;
            listener.onItemSelected(newPosition, items);

            if (selectedPosition != newPosition) {
                items.get(selectedPosition).selected = false;
                notifyDataSetChanged();
            }

            selectedPosition = newPosition;
        }
    }
}
