/*
 * Handles four buttons by mode. It opens the menu's feedback dialog, starts the device discovery
 * flow from MainActivity behind an ad, steps the video casting screen to the previous video, or
 * acts as back on the media files screen. The host must be the activity type its mode expects.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.device.TitledFlag;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import kotlin.collections.CollectionsKt;
import app.adapter.VideoListAdapter;
import nativeads.AdActions;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PreviousAndMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity host;

    public PreviousAndMenuClickListener(AppCompatActivity dataHolder, int i) {
        this.mode = i;
        this.host = dataHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        AppCompatActivity dataHolder = this.host;
        switch (i) {
            case 0:
                ActivityMenu menu = (ActivityMenu) dataHolder;
                int defaultMode = ActivityMenu.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(menu, "this$0");
                menu.showFeedbackDialog(menu);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) dataHolder;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The flag blocks repeat taps: once it is set, later clicks return without showing
                // another ad.
                if (!mainActivity.storagePermissionRequested) {
                    mainActivity.storagePermissionRequested = true;
                    mainActivity.scheduleMediaCheck();
                    AdActions adActions = AdActions.getInstance();
                    // Mode 0 sends the user to device discovery once the ad reports back.
                    PermissionResultLauncher listener = new PermissionResultLauncher(mainActivity, 0);
                    adActions.showAd(mainActivity, listener);
                    return;
                }
                return;
            case 2:
                ActivityVideoCastingScreenApex videoActivity = (ActivityVideoCastingScreenApex) dataHolder;
                boolean mediaLaunched = ActivityVideoCastingScreenApex.isMediaLaunched;
                Intrinsics.checkNotNullParameter(videoActivity, "this$0");
                // Move to the previous video, wrapping around to the last
                int previousPosition = videoActivity.selectedPosition - 1;
                if (previousPosition < 0) {
                    ArrayList<TitledFlag> arrayList = videoActivity.videoList;
                    if (arrayList != null) {
                        // getLastIndex is size minus 1, so an empty list yields -1, and that is
                        // what selectItem receives.
                        previousPosition = CollectionsKt.getLastIndex(arrayList);
                    } else {
                        // videoList is late-initialised, so clicking before it is set throws
                        // UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("listVideos");
                        throw null;
                    }
                }
                VideoListAdapter videoListAdapter = videoActivity.adapter;
                if (videoListAdapter != null) {
                    // selectItem on the adapter carries out the move; this listener does not
                    // update selectedPosition itself.
                    videoListAdapter.selectItem(previousPosition);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterCastedMedia");
                    throw null;
                }
            default:
                ActivityMediaFiles mediaFilesActivity = (ActivityMediaFiles) dataHolder;
                int defaultTab = ActivityMediaFiles.defaultTab;
                Intrinsics.checkNotNullParameter(mediaFilesActivity, "this$0");
                // Delegates to the activity's own back handling, so any override there runs.
                mediaFilesActivity.onBackPressed();
                return;
        }
    }
}
