/*
 * Handles four buttons by mode. It shares a recommendation text from the menu, starts the screen
 * mirroring flow once from MainActivity, steps the video casting screen to the next video, or
 * requests media permissions on the media files screen. Each mode casts the stored activity to its
 * own type, so the pairing set up by the caller must match.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.VideoListAdapter;
import app.device.TitledFlag;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityMediaFiles;
import nativeads.AdActions;
import app.permissions.PermissionUtils;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ShareAndNextClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity host;

    public ShareAndNextClickListener(AppCompatActivity dataHolder, int i) {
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
                try {
                    // ACTION_SEND with text/plain and a chooser lets the user pick any sharing
                    // app; a failure to start is caught and only logged.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "Screen Casting App");
                    // The message ends with a store page address built from this app's package
                    // name, so it names whichever package is running.
                    intent.putExtra("android.intent.extra.TEXT", kotlin.text.StringsKt.trimIndent("\n                        \nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + menu.getPackageName() + "\n                        \n                        \n                        "));
                    menu.startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                MainActivity mainActivity = (MainActivity) dataHolder;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Checked and set before branching, so only the first tap while the flag is false
                // starts the flow.
                if (!mainActivity.storagePermissionRequested) {
                    mainActivity.storagePermissionRequested = true;
                    mainActivity.scheduleMediaCheck();
                    // Above API 33 the notification permission is requested first and
                    // ScreenCaptureCallback gets the result. On older versions the ad is shown
                    // directly, and MirroringLaunchHandler.onResult opens the screen mirroring
                    // activity.
                    if (Build.VERSION.SDK_INT > 33) {
                        PermissionUtils.requestPermissions(mainActivity, "PERMISSION_NOTIFICATION", new ScreenCaptureCallback(mainActivity));
                        return;
                    } else {
                        AdActions adActions = AdActions.getInstance();
                        MirroringLaunchHandler listener = new MirroringLaunchHandler(mainActivity);
                        adActions.showAd(mainActivity, listener);
                        return;
                    }
                }
                return;
            case 2:
                ActivityVideoCastingScreenApex videoActivity = (ActivityVideoCastingScreenApex) dataHolder;
                boolean mediaLaunched = ActivityVideoCastingScreenApex.isMediaLaunched;
                Intrinsics.checkNotNullParameter(videoActivity, "this$0");
                // Move to the next video, wrapping around to the first
                int nextPosition = videoActivity.selectedPosition + 1;
                ArrayList<TitledFlag> arrayList = videoActivity.videoList;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listVideos");
                    throw null;
                } else if (nextPosition >= arrayList.size()) {
                    nextPosition = 0;
                }
                VideoListAdapter videoListAdapter = videoActivity.adapter;
                if (videoListAdapter != null) {
                    videoListAdapter.selectItem(nextPosition);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterCastedMedia");
                    throw null;
                }
            default:
                ActivityMediaFiles mediaFilesActivity = (ActivityMediaFiles) dataHolder;
                int defaultTab = ActivityMediaFiles.defaultTab;
                Intrinsics.checkNotNullParameter(mediaFilesActivity, "this$0");
                if (Build.VERSION.SDK_INT >= 34) {
                    // On API 34 and above the three media permissions are requested on every
                    // click, whatever is already granted, and the answer arrives under request
                    // code 108. Below API 34 the click does nothing.
                    androidx.core.app.ActivityCompat.requestPermissions(mediaFilesActivity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}, 108);
                    return;
                }
                return;
        }
    }
}
