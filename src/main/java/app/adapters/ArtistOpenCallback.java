/*
 * Handles the result of an AdActions action on one AudioArtistAdapter row. It may reset the
 * BillingPrefs user action counter, then opens ActivityArtists for the artist at the stored
 * position and sets the adapter's lastAction back to 0.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;

import app.permissions.BillingPrefs;

import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityArtists;

import nativeads.AdActions;

public final class ArtistOpenCallback implements AdActions.ActionListener {
   public final AudioArtistAdapter owner;
   public final int position;

   public ArtistOpenCallback(AudioArtistAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onResult(boolean confirm) {
      AudioArtistAdapter owner = this.owner;
      Context context = owner.context;
      if (confirm) {
         BillingPrefs.getInstance(context);
         BillingPrefs.setUserActionCounter(0);
      }

      // The artist's id is sent under the "albumId" key, and "artist" is set to 1.
      context.startActivity(new Intent(context, ActivityArtists.class).putExtra("albumId", owner.artists.get(this.position).id).putExtra("artist", 1));
      owner.lastAction = 0;
   }
}
