/*
 * Binds a list of media paths to a grid of cards, loading each thumbnail with Glide and attaching
 * a click listener for each position. The media type set at construction picks the placeholder: 0
 * shows an image placeholder and any other value a video one. The context, paths and type are
 * public so that click callbacks can read them when they open a viewer.
 */
package app.media.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumAdapter extends RecyclerView.Adapter {
    public final Context context;

    public final ArrayList<String> paths;

    public final int mediaType;

    /**
     * Reset to 0 by the picture-opening callback after it launches a screen.
     */
    public int clickGuard;

    public final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;
        public final CardView card;

        public AlbumViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imagePath);
            card = itemView.findViewById(R.id.btnCardImage);
        }
    }

    @Override
    public final int getItemCount() {
        return paths.size();
    }

    /**
     * Only the path list is null-checked. The list is kept by reference, so later changes to it
     * show up in getItemCount.
     */
    public AlbumAdapter(Context context, ArrayList<String> paths, int type) {
        Intrinsics.checkNotNullParameter(paths, "listAlbum");
        this.context = context;
        this.paths = paths;
        this.mediaType = type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_pic_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AlbumViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        RequestBuilder Request;
        if (mediaType == 0) {
            Request = com.bumptech.glide.Glide.with(context).load(paths.get(position)).placeholder(R.drawable.p_img);
        } else {
            Request = com.bumptech.glide.Glide.with(context).load(paths.get(position)).placeholder(R.drawable.p_video);
        }
        ((RequestBuilder) Request.centerCrop()).into(holder.image);

        // A new listener is built on each bind so that it carries this row's position.
        ItemClickListener playListener = new ItemClickListener(this, position);
        holder.card.setOnClickListener(playListener);
    }
}
