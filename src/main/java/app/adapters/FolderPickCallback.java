/*
 * Runs after an AdActions action on a PictureFolderAdapter row. It may reset the BillingPrefs user
 * action counter, then opens ActivityAlbumPicture for the folder at the stored position, with the
 * adapter's type, a folderRoot and the folderName as extras. Finally it sets the adapter's
 * lastAction back to 0.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.permissions.BillingPrefs;

import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityAlbumPicture;

import java.io.File;
import java.util.ArrayList;

import models.AlbumItem;
import nativeads.AdActions;

public final class FolderPickCallback implements AdActions.ActionListener {
   public final PictureFolderAdapter adapter;
   public final AlbumItem folder;
   public final int position;

   public FolderPickCallback(PictureFolderAdapter adapter, AlbumItem folder, int position) {
      this.adapter = adapter;
      this.folder = folder;
      this.position = position;
   }

   @Override
   public final void onResult(boolean confirm) {
      PictureFolderAdapter adapter = this.adapter;
      AlbumItem folder = this.folder;
      Context context = adapter.context;
      if (confirm) {
         BillingPrefs.getInstance(context);
         BillingPrefs.setUserActionCounter(0);
      }

      // Only this log uses the captured folder. The extras below come from the adapter list at the
      // stored position.
      Log.d("TAG", "getPictureFolder: " + new File(folder.path).getParent());
      int pos = this.position;
      int type = adapter.type;
      ArrayList<AlbumItem> albums = adapter.albums;
      // Type 0 and the other types build the same intent. Only type 0 wraps it in a try, so only
      // there a failed launch is dropped and lastAction stays unchanged.
      if (type == 0) {
         try {
            Intent intent;
            // A folder named "Unknown" is sent with folderRoot "Unknown" instead of its own root.
            // A null folderName makes equals throw.
            if (albums.get(pos).folderName.equals("Unknown")) {
               intent = new Intent(context, ActivityAlbumPicture.class).putExtra("type", type).putExtra("folderRoot", "Unknown");
            } else {
               intent = new Intent(context, ActivityAlbumPicture.class).putExtra("type", type).putExtra("folderRoot", albums.get(pos).folderRoot);
            }
            context.startActivity(intent.putExtra("folderName", albums.get(pos).folderName));
            adapter.lastAction = 0;
         } catch (Exception e) {
            // launch failures are ignored for this type
         }
      } else {
         Intent intent = (albums.get(pos).folderName.equals("Unknown") ? new Intent(context, ActivityAlbumPicture.class).putExtra("type", type).putExtra("folderRoot", "Unknown") : new Intent(context, ActivityAlbumPicture.class).putExtra("type", type).putExtra("folderRoot", albums.get(pos).folderRoot)).putExtra("folderName", albums.get(pos).folderName);
         context.startActivity(intent);
         adapter.lastAction = 0;
      }
   }
}
