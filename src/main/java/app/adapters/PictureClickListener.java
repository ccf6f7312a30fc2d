/*
 * Runs after an ad action ends and opens the tapped media file. A successful result first resets
 * the user action counter to 0. With mediaType 0, every path is added to
 * LocaleUtils.pagerImagePaths and the image pager opens at the tapped index. Videos open the
 * casting screen while a cast is connected, and otherwise the picture view, after
 * PermissionUtils.mediaPaths is filled with the paths. Every branch then sets the adapter's
 * selection to 0.
 */
package app.adapters;

import app.callbacks.CastState;
import app.permissions.BillingPrefs;
import app.permissions.LocaleUtils;
import app.permissions.PermissionUtils;

import android.content.Context;
import android.content.Intent;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityImageViewPager;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityPictureView;

import java.util.ArrayList;

import nativeads.AdActions;

public final class PictureClickListener implements AdActions.ActionListener {
    public final PictureAdapter adapter;
    public final int position;

    @Override
    public final void onResult(boolean success) {
        Context context = adapter.context;
        // A failed result skips only the counter reset; the media still opens.
        if (success) {
            BillingPrefs.getInstance(context).getClass();
            BillingPrefs.setUserActionCounter(0);
        }
        int position = this.position;
        ArrayList<String> list = adapter.paths;
        int selectedType = adapter.mediaType;
        if (selectedType == 0) {
            Intent intent = new Intent(context, ActivityImageViewPager.class);
            // These paths are added to the static list without clearing it first, and the pager
            // reads them from there along with imagePosition.
            LocaleUtils.pagerImagePaths.addAll(list);
            intent.putExtra("folder", "yes");
            intent.putExtra("imagePosition", position);
            intent.putExtra("type", selectedType);
            context.startActivity(intent);
        } else {
            // Reads shared static cast state when the ad result arrives, so the screen chosen is
            // the one that fits the connection at that moment.
            if (CastState.castConnected) {
                Intent intent2 = new Intent(context, ActivityVideoCastingScreenApex.class);
                intent2.putExtra("picturePath", list.get(position));
                intent2.putExtra("picturePosition", position);
                // Cleared before filling so the casting screen gets exactly this album's paths;
                // picturePosition indexes into that list.
                PermissionUtils.mediaPaths.clear();
                PermissionUtils.mediaPaths.addAll(list);
                context.startActivity(intent2);
            } else {
                PermissionUtils.mediaPaths.clear();
                PermissionUtils.mediaPaths.addAll(list);
                // Only the path and type are passed; the full list goes through
                // PermissionUtils.mediaPaths, as in the casting branch.
                context.startActivity(new Intent(context, ActivityPictureView.class).putExtra("type", selectedType).putExtra("picturePath", list.get(position)));
            }
        }
        // Done after the activity starts, whichever branch ran.
        adapter.selection = 0;
    }

    public PictureClickListener(PictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
