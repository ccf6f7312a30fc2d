/*
 * Lists artists in a RecyclerView, each row showing the artist name over album art that Glide
 * loads from the media store. Clicks go to an ItemClickListener built with this adapter and the
 * row position. ArtistOpenCallback reads artists and context from here and resets lastAction to 0
 * after it opens an artist.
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
import androidx.recyclerview.widget.RecyclerView;

import app.library.ArtistsFragment;

import com.evvirio.screen.mirroring.tv.cast.app.R;

import java.util.ArrayList;

import models.ArtistItem;

public final class AudioArtistAdapter extends RecyclerView.Adapter {
   /**
    * Held as passed in, not copied. ArtistOpenCallback indexes it by the bound position to get the
    * artist id.
    */
   public final ArrayList<ArtistItem> artists;
   public final Context context;
   /**
    * Set to 0 by ArtistOpenCallback after it starts ActivityArtists.
    */
   public int lastAction;

   public AudioArtistAdapter(Context context, ArrayList listAlbum, ArtistsFragment fargment) {
      this.context = context;
      this.artists = listAlbum;
   }

   @Override
   public int getItemCount() {
      return this.artists.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      final ArtistViewHolder holderAlbum = (ArtistViewHolder) viewHolder;
      ArtistItem modelAudioAlbum = this.artists.get(i);
      ArtistItem audioArtist = modelAudioAlbum;
      holderAlbum.titleView.setText(audioArtist.name);
      Log.d("TAG", "onBindViewHolder: " + audioArtist);
      try {
         Uri uri = Uri.parse("content://media/external/audio/albumart");
         Uri finalUri = ContentUris.withAppendedId(uri, Long.parseLong(this.artists.get(i).albumId));
         com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);

         com.bumptech.glide.RequestBuilder request = requestManager.asDrawable()
                 .load(finalUri).placeholder(R.drawable.p_folder);
         ((com.bumptech.glide.RequestBuilder) request.centerCrop()).into(holderAlbum.thumbnail);
      } catch (Exception e) {
         // missing or invalid album id: the row shows the placeholder, not a recycled row's art
         com.bumptech.glide.Glide.with(this.context).clear(holderAlbum.thumbnail);
         holderAlbum.thumbnail.setImageResource(R.drawable.p_folder);
      }

      // The listener gets the bind-time position i, which must still match the artists list when
      // the row is clicked.
      holderAlbum.itemView.setOnClickListener(new ItemClickListener(this, i));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
      // Uses the same album-item layout as AudioAlbumAdapter, but here its name text stays
      // visible.
      View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.design_audio_album_item, recyclerView, false);
      return new ArtistViewHolder(view);
   }

   public final class ArtistViewHolder extends RecyclerView.ViewHolder {
      public final AppCompatImageView thumbnail;
      public final TextView titleView;

      public ArtistViewHolder(View itemView) {
         super(itemView);
         this.thumbnail = itemView.findViewById(R.id.imagePath);
         this.titleView = itemView.findViewById(R.id.folderName);
         // Selecting the title lets a marquee ellipsize scroll long artist names, since TextView
         // only runs a marquee while selected or focused.
         this.titleView.setSelected(true);
      }
   }
}
