/*
 * Shows audio albums as album-art thumbnails in a RecyclerView. onCreateViewHolder inflates a row
 * with its name text hidden, and onBindViewHolder loads the album art from the media store with
 * Glide. Each row gets an AudioFileOpenListener, which reads this adapter's list by position to
 * open the album's path in an external player.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityArtists;

import java.util.ArrayList;
import java.util.List;

import models.AudioAlbumInfo;

public final class AudioAlbumAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<AudioAlbumInfo> albums;

    /**
     * The given list is held directly, not copied, and the activity serves as the context for
     * Glide and for launching the player.
     */
    public AudioAlbumAdapter(ActivityArtists actvity, List list) {
        albums = new ArrayList();
        this.context = actvity;
        this.albums = list;
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final AudioAlbumViewHolder holderAlbum = (AudioAlbumViewHolder) viewHolder;
        try {
            Uri uri = Uri.parse("content://media/external/audio/albumart");
            Uri finalUri = ContentUris.withAppendedId(uri, Long.parseLong(albums.get(i).albumId));
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
            com.bumptech.glide.RequestBuilder request = requestManager.asDrawable()
                    .load(finalUri).placeholder(R.drawable.p_audio);

            ((com.bumptech.glide.RequestBuilder) request.centerCrop()).into(holderAlbum.thumbnail);
        } catch (Exception e) {
            // On that failure only the stack trace is printed, and the thumbnail keeps whatever it
            // last showed.
            e.printStackTrace();
        }
        // The listener captures the bind-time position i and later uses it to look up the album's
        // path.
        holderAlbum.itemView.setOnClickListener(new AudioFileOpenListener(this, i));
        Log.d("TAG", "onBindViewHolder: " + this.albums.get(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        View view = from.inflate(R.layout.design_audio_album_item, recyclerView, false);
        return new AudioAlbumViewHolder(view);
    }
    public final class AudioAlbumViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView thumbnail;

        public AudioAlbumViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imagePath);
            TextView folderName = view.findViewById(R.id.folderName);
            CardView btnCardImage = view.findViewById(R.id.btnCardImage);
            // Album rows show only the image, so the shared layout's name text is hidden.
            folderName.setVisibility(View.GONE);
        }
    }
}
