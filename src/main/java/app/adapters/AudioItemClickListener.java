/*
 * Handles a click on an AudioListAdapter row. When CastState.castConnected is set, it opens the
 * audio casting screen for the chosen file and refills the shared PermissionUtils.mediaItems with
 * the adapter's whole list. Otherwise it opens the file in an external audio player, the same way
 * AudioFileOpenListener does.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import app.callbacks.CastState;
import app.permissions.PermissionUtils;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;

import java.io.File;
import java.util.List;
import java.util.Objects;

import models.AudioFileInfo;

public final class AudioItemClickListener implements View.OnClickListener {
   public final AudioListAdapter adapter;
   public final int position;

   public AudioItemClickListener(AudioListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      AudioListAdapter adapter = this.adapter;
      Context context = adapter.context;
      List<AudioFileInfo> list = adapter.albums;
      int pos = this.position;
      if (CastState.castConnected) {
         Intent castIntent = new Intent(context, ActivityAudioCastingScreenApex.class);
         castIntent.putExtra("picturePath", list.get(pos).path);
         // picturePosition is the row's index in the adapter list, which is also its index in
         // mediaItems once that list is refilled below.
         castIntent.putExtra("picturePosition", pos);
         context.startActivity(castIntent);
         // Clearing before addAll makes mediaItems equal the current list instead of growing on
         // every click. This runs only in the cast branch, and the lookups above sit outside any
         // try.
         PermissionUtils.mediaItems.clear();
         PermissionUtils.mediaItems.addAll(list);
      } else {
         String path = list.get(pos).path;
         try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            File file = new File(path);
            // From API 24 a FileProvider content URI with read flag 1 is used. Older versions pass
            // a file URI. Open failures are only logged.
            if (Build.VERSION.SDK_INT >= 24) {
               Objects.requireNonNull(context);
               Uri uri = FileProvider.getUriForFile(context, "com.example.screen.mirroring.tv.cast.app.provider", file);
               intent.setDataAndType(uri, "audio/*");
               intent.addFlags(1);
            } else {
               intent.setDataAndType(Uri.fromFile(file), "audio/*");
            }

            context.startActivity(intent);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
