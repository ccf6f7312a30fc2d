package app.adapters;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityArtists;

import java.util.ArrayList;
import java.util.List;

import models.AudioAlbumInfo;

/**
 * Lists the audio entries of an album as artwork tiles. Tapping a tile opens that entry's file
 * path.
 */
public final class AudioAlbumAdapter extends RecyclerView.e_2 {
    public final Context context;
    public List<AudioAlbumInfo> albums;

    public AudioAlbumAdapter(ActivityArtists actvity, List list) {
        // The empty list is replaced at once by the argument, so albums is whatever list the
        // caller passed.
        albums = new ArrayList();
        this.context = actvity;
        this.albums = list;
    }

    @Override
    public int c() {
        return this.albums.size();
    }

    @Override
    public void h(RecyclerView.b0_2 viewHolder, int i) {
        final AudioAlbumViewHolder holderAlbum = (AudioAlbumViewHolder) viewHolder;
        try {
            Uri uri = Uri.parse("content://media/external/audio/albumart");
            Uri finalUri = ContentUris.withAppendedId(uri, Long.parseLong(albums.get(i).albumId));
            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.e(this.context);
            Context glideContext = requestManager.k;
            com.bumptech.glide.b_2 glide = requestManager.a;
            com.bumptech.glide.k_2 request = (com.bumptech.glide.k_2) new com.bumptech.glide.k_2<>(glide, requestManager, Drawable.class, glideContext)
                    .A(finalUri).j(R.drawable.p_audio);

            ((com.bumptech.glide.k_2) request.b()).y(holderAlbum.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set outside the try, so the tile stays clickable even when the artwork
        // fails.
        holderAlbum.a.setOnClickListener(new AudioFileOpenListener(this, i));
        Log.d("TAG", "onBindViewHolder: " + this.albums.get(i));
    }

    @Override
    public RecyclerView.b0_2 i(RecyclerView recyclerView, int i) {
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        View view = from.inflate(R.layout.design_audio_album_item, recyclerView, false);
        return new AudioAlbumViewHolder(view);
    }
    public final class AudioAlbumViewHolder extends RecyclerView.b0_2 {
        public final AppCompatImageView thumbnail;

        public AudioAlbumViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imagePath);
            TextView folderName = view.findViewById(R.id.folderName);
            CardView btnCardImage = view.findViewById(R.id.btnCardImage);
            // The title view is hidden, so this holder shows only the image.
            folderName.setVisibility(View.GONE);
        }
    }
}
