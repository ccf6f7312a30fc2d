/*
 * Lists picture folders in a RecyclerView, each with a Glide thumbnail and the folder name. The
 * type given at construction is read by FolderPickCallback, which branches on it and passes it as
 * the "type" extra. That callback also reads albums and context from here and resets lastAction.
 * Rows get a FolderClickListener holding the adapter, the item and the position.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;

import java.util.ArrayList;

import models.AlbumItem;

public final class PictureFolderAdapter extends RecyclerView.Adapter {
   public final ArrayList<AlbumItem> albums;
   public final Context context;
   public int lastAction;
   /**
    * Fixed per adapter instance, and 0 selects FolderPickCallback's try-wrapped branch.
    */
   public final int type;

   public PictureFolderAdapter(Context context, ArrayList<AlbumItem> list, int i) {
      this.context = context;
      this.albums = list;
      this.type = i;
   }

   @Override
   public int getItemCount() {
      return this.albums.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
      final AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
      final AlbumItem album = this.albums.get(i);
      // Unlike the audio adapters, the thumbnail is loaded straight from album.path rather than
      // from a media-store album-art URI.
      com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(this.context).load(album.path).placeholder(R.drawable.p_folder);
      ((com.bumptech.glide.RequestBuilder) request.centerCrop()).into(viewHolder.thumbnail);
      viewHolder.titleView.setText(album.folderName);
      viewHolder.itemView.setOnClickListener(new FolderClickListener(this, album, i));
      StringBuilder message = new StringBuilder();
      message.append("onBindViewHolder: ");
      message.append(this.albums.get(i).folderName);
      // folderName and id are appended with no separator, e.g. "Camera" and id 12 log as
      // "onBindViewHolder: Camera12".
      message.append(this.albums.get(i).id);
      Log.d("TAG", message.toString());
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
      View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.design_lbum_item, recyclerView, false);
      return new AlbumViewHolder(view);
   }

   public final class AlbumViewHolder extends RecyclerView.ViewHolder {
      public final AppCompatImageView thumbnail;
      public final TextView titleView;

      public AlbumViewHolder(View itemView) {
         super(itemView);
         this.thumbnail = itemView.findViewById(R.id.imagePath);
         this.titleView = itemView.findViewById(R.id.folderName);
         this.titleView.setSelected(true);
      }
   }
}
