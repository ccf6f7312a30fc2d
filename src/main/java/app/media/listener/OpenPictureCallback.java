/*
 * Runs after an ad action finishes for a tapped album item and then opens the matching viewer. An
 * accepted result first resets the stored user action counter. Media type 0 then opens the image
 * pager; other types open the casting screen when a cast session is connected, or the local
 * picture view otherwise. Before each launch, the adapter's path list is copied into a shared
 * static list.
 */
package app.media.listener;

import android.content.Context;
import android.content.Intent;

import app.callbacks.CastState;
import app.permissions.BillingPrefs;
import app.permissions.LocaleUtils;
import app.permissions.PermissionUtils;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityImageViewPager;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityPictureView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import nativeads.AdActions;

public final class OpenPictureCallback implements AdActions.ActionListener {
    public final AlbumAdapter adapter;
    public final int position;

    public OpenPictureCallback(AlbumAdapter albumAdapter, int position) {
        this.adapter = albumAdapter;
        this.position = position;
    }

    @Override // nativeads.AdActions.ActionListener
    public final void onResult(boolean accepted) {
        AlbumAdapter albumAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(albumAdapter, "this$0");
        Context context = albumAdapter.context;
        if (accepted) {
            // Only an accepted result resets the counter to 0; a rejected one leaves it unchanged.
            BillingPrefs.getInstance(context).getClass();
            BillingPrefs.setUserActionCounter(0);
        }
        int position = this.position;
        int mediaType = albumAdapter.mediaType;
        ArrayList<String> paths = albumAdapter.paths;
        Intent intent;
        if (mediaType == 0) {
            intent = new Intent(context, ActivityImageViewPager.class);
            LocaleUtils.pagerImagePaths.addAll(paths);
            intent.putExtra("folder", "yes");
            // imagePosition is the adapter position of the tapped item, for example 3 for the
            // fourth thumbnail.
            intent.putExtra("imagePosition", position);
            intent.putExtra("type", mediaType);
            context.startActivity(intent);
        } else if (CastState.castConnected) {
            Intent castIntent = new Intent(context, ActivityVideoCastingScreenApex.class);
            castIntent.putExtra("picturePath", paths.get(position));
            castIntent.putExtra("picturePosition", position);
            ArrayList<String> arrayList = PermissionUtils.mediaPaths;
            // Clearing before adding makes mediaPaths mirror exactly this album, so index-based
            // stepping through that list matches the adapter's positions.
            arrayList.clear();
            arrayList.addAll(paths);
            context.startActivity(castIntent);
        } else {
            intent = new Intent(context, ActivityPictureView.class);
            intent.putExtra("type", mediaType);
            intent.putExtra("picturePath", paths.get(position));
            ArrayList<String> videoList = PermissionUtils.mediaPaths;
            videoList.clear();
            videoList.addAll(paths);
            context.startActivity(intent);
        }
        // Reset on every branch, after the screen is launched.
        albumAdapter.clickGuard = 0;
    }
}
