/*
 * After an AdActions action on an ImageFolderAdapter row, this may reset the BillingPrefs user
 * action counter. It then opens ActivityAlbumPicture for the folder at the stored position and
 * sets the adapter's lastAction to 0.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;

import app.permissions.BillingPrefs;

import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityAlbumPicture;

import nativeads.AdActions;

public final class ImageFolderOpenCallback implements AdActions.ActionListener {
   public final ImageFolderAdapter adapter;
   public final int position;

   public ImageFolderOpenCallback(ImageFolderAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onResult(boolean confirm) {
      ImageFolderAdapter adapter = this.adapter;
      Context context = adapter.context;
      if (confirm) {
         BillingPrefs.getInstance(context);
         BillingPrefs.setUserActionCounter(0);
      }

      Intent intent = new Intent(context, ActivityAlbumPicture.class);
      // Type is fixed at 3. Unlike FolderPickCallback there is no "Unknown" case, so the folder's
      // own folderRoot is always sent.
      intent = intent.putExtra("type", 3).putExtra("folderRoot", adapter.folders.get(this.position).folderRoot).putExtra("folderName", adapter.folders.get(this.position).folderName);
      context.startActivity(intent);
      adapter.lastAction = 0;
   }
}
