package app.media.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.bumptech.glide.k_2;

import java.util.ArrayList;

import td.i_2;

/**
 * Album grid adapter. mediaType 0 uses the image placeholder, and any other value uses the video
 * placeholder. The paths list is kept as passed, not copied.
 */
public final class AlbumAdapter extends RecyclerView.e_2 {
    public final Context context;

    public final ArrayList<String> paths;

    public final int mediaType;

    /**
     * Written back to 0 by OpenPictureCallback after it opens an item.
     */
    public int clickGuard;

    public final class AlbumViewHolder extends RecyclerView.b0_2 {
        public final AppCompatImageView image;
        public final CardView card;

        public AlbumViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imagePath);
            card = itemView.findViewById(R.id.btnCardImage);
        }
    }

    @Override
    public final int c() {
        return paths.size();
    }

    public AlbumAdapter(Context context, ArrayList<String> paths, int type) {
        i_2.f("listAlbum", paths);
        this.context = context;
        this.paths = paths;
        this.mediaType = type;
    }

    @Override
    public final RecyclerView.b0_2 i(RecyclerView parent, int viewType) {
        i_2.f("parent", parent);

        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_pic_item, parent, false);
        i_2.e("view", view);
        return new AlbumViewHolder(view);
    }

    @Override
    public final void h(RecyclerView.b0_2 viewHolder, int position) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        k_2 Request;
        if (mediaType == 0) {
            Request = (k_2) com.bumptech.glide.b_2.e(context).m(paths.get(position)).j(R.drawable.p_img);
        } else {
            Request = (k_2) com.bumptech.glide.b_2.e(context).m(paths.get(position)).j(R.drawable.p_video);
        }
        ((k_2) Request.b()).y(holder.image);

        // A new listener per bind captures the position current at bind time.
        ItemClickListener playListener = new ItemClickListener(this, position);
        holder.card.setOnClickListener(playListener);
    }
}
