/*
 * A RecyclerView adapter for a grid of media files given as path strings. Glide loads each
 * thumbnail into a card. mediaType picks the placeholder: 0 for pictures, anything else for
 * videos. A ResetClickListener built from this adapter and the row's position goes on each card.
 * The paths list, context and mediaType are read later by PictureClickListener, which also clears
 * selection.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityAlbumPicture;

import java.util.ArrayList;

public final class PictureAdapter extends RecyclerView.Adapter {
    /**
     * The album activity, used both as the Glide context and, by PictureClickListener, to start
     * activities.
     */
    public final Context context;
    public final ArrayList<String> paths;
    /**
     * Only 0 is treated as pictures; every other value takes the video branch here and in
     * PictureClickListener.
     */
    public final int mediaType;
    /**
     * Shared tap state; PictureClickListener sets it back to 0 after it opens a viewer.
     */
    public int selection;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PictureAdapter.PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
        int selectedType = mediaType;
        ArrayList<String> list = paths;
        Context context = this.context;
        // Both branches load the same path with centerCrop; only the placeholder shown while
        // loading differs.
        if (selectedType == 0) {
            (com.bumptech.glide.Glide.with(context).load(list.get(position)).placeholder(R.drawable.p_img).centerCrop()).into(pictureViewHolder.image);
        } else {
            (com.bumptech.glide.Glide.with(context).load(list.get(position)).placeholder(R.drawable.p_video).centerCrop()).into(pictureViewHolder.image);
        }
        // The listener captures the bind-time position, so it stays correct only while the list
        // does not change under bound rows.
        ResetClickListener imgClickListener = new ResetClickListener(this, position);
        pictureViewHolder.card.setOnClickListener(imgClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_pic_item, parent, false);
        return new PictureAdapter.PictureViewHolder(view);
    }

    public PictureAdapter(ActivityAlbumPicture activityAlbumPicture, ArrayList listString, int originType) {
        context = activityAlbumPicture;
        paths = listString;
        mediaType = originType;
    }

    @Override
    public final int getItemCount() {
        // Not null-checked, unlike GameAdapter, so paths must be set when the adapter is created.
        return paths.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public final class PictureViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;
        public final CardView card;

        public PictureViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.imagePath);
            image = (AppCompatImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.btnCardImage);
            card = (CardView) findViewById2;
        }
    }
}
