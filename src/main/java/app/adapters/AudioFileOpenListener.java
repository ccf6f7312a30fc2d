package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Objects;

public final class AudioFileOpenListener implements View.OnClickListener {
   public final AudioAlbumAdapter adapter;
   public final int position;

   public AudioFileOpenListener(AudioAlbumAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      AudioAlbumAdapter adapter = this.adapter;
      String path = adapter.albums.get(this.position).path;
      try {
         Intent intent = new Intent();
         intent.setAction("android.intent.action.VIEW");
         File file = new File(path);
         // From API 24 the file is shared as a FileProvider content URI. Flag 1
         // (FLAG_GRANT_READ_URI_PERMISSION) lets the receiving app read it. Older versions pass a
         // plain file URI.
         if (Build.VERSION.SDK_INT >= 24) {
            Context context = adapter.context;
            Objects.requireNonNull(context);
            // getUriForFile throws IllegalArgumentException when the file lies outside the roots
            // configured for this provider authority. That failure, a null path, or having no app
            // that plays audio all land in the catch and are only printed.
            Uri uri = FileProvider.getUriForFile(context, "com.example.screen.mirroring.tv.cast.app.provider", file);
            intent.setDataAndType(uri, "audio/*");
            intent.addFlags(1);
         } else {
            intent.setDataAndType(Uri.fromFile(file), "audio/*");
         }

         adapter.context.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
