/*
 * Lists audio files in a RecyclerView with album-art thumbnails that Glide fetches from the media
 * store. Each bound row gets an AudioItemClickListener with its position. That listener reads
 * context and albums from here to cast the file or open it in an external player, and may copy the
 * whole albums list into PermissionUtils.mediaItems.
 */
package app.adapters;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;

import java.util.ArrayList;
import java.util.List;

import models.AudioFileInfo;

public final class AudioListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Holds AudioFileInfo entries, one per row. The list given to the constructor is used directly
     * and not copied.
     */
    public List<AudioFileInfo> albums;

    public AudioListAdapter(Context actvity, List<AudioFileInfo> albumArrayList) {
        albums = (List)(new ArrayList());
        this.context = actvity;
        this.albums = albumArrayList;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AudioItemViewHolder holder = (AudioItemViewHolder) viewHolder;
        try {
            Uri uri = Uri.parse("content://media/external/audio/albumart");
            Uri finalUri = ContentUris.withAppendedId(uri, Long.parseLong(albums.get(i).albumId));
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
            com.bumptech.glide.RequestBuilder request = requestManager.asDrawable()
                    .load(finalUri).placeholder(R.drawable.p_audio);

            ((com.bumptech.glide.RequestBuilder) request.centerCrop()).into(holder.thumbnail);
        } catch (Exception e) {
            // missing or invalid album id: the row shows the placeholder, not a recycled row's art
            com.bumptech.glide.Glide.with(this.context).clear(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.p_audio);
        }
        // The bind-time position i goes into the listener, which uses it both to find the path and
        // as picturePosition when casting.
        holder.itemView.setOnClickListener(new AudioItemClickListener(this, i));
        Log.d("TAG", "onBindViewHolder: " + this.albums.get(i).path);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        // Uses design_audio_item, a different row layout from the album adapters.
        View view = from.inflate(R.layout.design_audio_item, recyclerView, false);
        return new AudioItemViewHolder(view);
    }
    public final class AudioItemViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView thumbnail;

    public AudioItemViewHolder(View view) {
        super(view);
        thumbnail = view.findViewById(R.id.imagePath);
        CardView btnCardImage = view.findViewById(R.id.btnCardImage);
    }
}
}
