/*
 * Lists folders in a RecyclerView with a title and an album-art thumbnail from the media store.
 * Bound rows get an ActionClickListener holding this adapter and the position.
 * ImageFolderOpenCallback uses folders, context and lastAction from here to open the chosen folder
 * in ActivityAlbumPicture.
 */
package app.adapters;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;

import java.util.ArrayList;

import models.AlbumItem;

public final class ImageFolderAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final ArrayList<AlbumItem> folders;
   /**
    * Reset to 0 by ImageFolderOpenCallback after it starts the folder screen.
    */
   public int lastAction;
   /** Positions of the folders marked open. */
   public final ArrayList<Integer> openPositions = new ArrayList<>();

   public ImageFolderAdapter(Context context, ArrayList<AlbumItem> listAlbum) {
      this.context = context;
      this.folders = listAlbum;
   }

   /**
    * Returns the folder at that position in the backing list, and an out-of-range index throws
    * IndexOutOfBoundsException.
    */
   public AlbumItem getItem(int position) {
      return this.folders.get(position);
   }

   @Override
   public int getItemCount() {
      return this.folders.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      final ImageFolderViewHolder holderAlbum = (ImageFolderViewHolder) viewHolder;
      AlbumItem folder = this.folders.get(i);
      TextView titleView = holderAlbum.titleView;
      String folderName = folder.folderName;
      titleView.setText(folderName);

      try {
         Uri uri = Uri.parse("content://media/external/audio/albumart");
         String albumId = this.folders.get(i).albumId;
         uri = ContentUris.withAppendedId(uri, Long.parseLong(albumId));
         com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
         com.bumptech.glide.RequestBuilder request = requestManager.asDrawable()
                 .load(uri).placeholder(R.drawable.p_folder);
         ((com.bumptech.glide.RequestBuilder) request.centerCrop()).into(holderAlbum.thumbnail);
      } catch (Exception e) {
         // missing or invalid album id: the image is left as is
      }

      holderAlbum.itemView.setOnClickListener(new ActionClickListener(this, i));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
      // Shares design_audio_album_item with the audio adapters, and here its name view shows the
      // folder name.
      View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.design_audio_album_item, recyclerView, false);
      return new ImageFolderViewHolder(view);
   }

   public final class ImageFolderViewHolder extends RecyclerView.ViewHolder {
      public final AppCompatImageView thumbnail;
      public final TextView titleView;

      public ImageFolderViewHolder(View itemView) {
         super(itemView);
         this.thumbnail = itemView.findViewById(R.id.imagePath);
         this.titleView = itemView.findViewById(R.id.folderName);
         // Selected so a marquee ellipsize can scroll long folder names, since TextView only runs
         // a marquee while selected or focused.
         this.titleView.setSelected(true);
      }
   }
}
