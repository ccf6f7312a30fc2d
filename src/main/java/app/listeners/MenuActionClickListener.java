/*
 * Routes clicks from several screens through one listener, with actionId choosing both the action
 * and the type target must be. 0 uses ActivityMenu to open the language screen and 1 uses
 * ActivityArtists to go back. 2 uses ActivityAudioCastingScreenApex to select the next audio item.
 * 3 uses ActivityScreenCastingApex to check media permissions before an ad. 4 uses
 * ActivityVideoCastingScreenApex to raise the connected device's volume. Any other value finishes
 * an ActivityWhiteboardListApex. A target of the wrong type throws ClassCastException on click.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityLanguages;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityArtists;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardListApex;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.VolumeControl;

import java.util.ArrayList;

import app.adapter.VideoListAdapter;
import nativeads.AdActions;
import androidx.appcompat.app.AppCompatActivity;
import app.callbacks.CastState;
import app.callbacks.MirroringPermissionRequester;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.device.TitledFlag;
import app.permissions.DeviceNameUtils;
import app.permissions.PermissionUtils;

public final class MenuActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final AppCompatActivity target;

    public MenuActionClickListener(AppCompatActivity activity, int actionId) {
        this.actionId = actionId;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        VolumeControl volumeControl;
        // position starts at 0, so case 2 falls back to the first item when the next index runs
        // past the list.
        int position = 0;
        int action = this.actionId;
        AppCompatActivity activity = this.target;
        switch (action) {
            case 0:
                ActivityMenu activityMenu = (ActivityMenu) activity;
                int menuMode = ActivityMenu.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activityMenu, "this$0");
                // The opened screen receives the extra fromSettings set to true.
                Intent intent = new Intent(activityMenu, ActivityLanguages.class).putExtra("fromSettings", true);
                activityMenu.startActivity(intent);
                return;
            case 1:
                ActivityArtists activityArtists = (ActivityArtists) activity;
                int artistsFlag = ActivityArtists.initialFlag;
                Intrinsics.checkNotNullParameter(activityArtists, "this$0");
                activityArtists.onBackPressed();
                return;
            case 2:
                ActivityAudioCastingScreenApex activityAudioCastingScreenApex = (ActivityAudioCastingScreenApex) activity;
                boolean casting = ActivityAudioCastingScreenApex.isCasting;
                Intrinsics.checkNotNullParameter(activityAudioCastingScreenApex, "this$0");
                // With picturePosition 4 in a list of 5, next is 5, which is not below 5, so
                // position stays 0. With picturePosition 2, item 3 is selected, and an empty list
                // also selects 0.
                int next = activityAudioCastingScreenApex.picturePosition + 1;
                ArrayList<TitledFlag> arrayList = activityAudioCastingScreenApex.listAudios;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listAudios");
                    throw null;
                }
                // Wraps around to the first item after the last one.
                if (next < arrayList.size()) {
                    position = next;
                }
                // The adapter makes the selection, and if it was never set an
                // uninitialized-property exception is thrown.
                VideoListAdapter videoListAdapter = activityAudioCastingScreenApex.adapterCastedMedia;
                if (videoListAdapter != null) {
                    videoListAdapter.selectItem(position);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterCastedMedia");
                    throw null;
                }
            case 3:
                ActivityScreenCastingApex activityScreenCastingApex = (ActivityScreenCastingApex) activity;
                int screenCastingInitial = ActivityScreenCastingApex.initialValue;
                Intrinsics.checkNotNullParameter(activityScreenCastingApex, "this$0");
                int sdkInt = Build.VERSION.SDK_INT;
                // From API level 34 on, access to any one of user-selected visual media, videos or
                // images is enough, and checkSelfPermission returns 0 when a permission is
                // granted.
                if (sdkInt >= 34) {
                    if (ContextCompat.checkSelfPermission(activityScreenCastingApex, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0 || ContextCompat.checkSelfPermission(activityScreenCastingApex, "android.permission.READ_MEDIA_VIDEO") == 0 || ContextCompat.checkSelfPermission(activityScreenCastingApex, "android.permission.READ_MEDIA_IMAGES") == 0) {
                        DeviceNameUtils.sequence = 0;
                        // sequence is set to 0 before the ad, and an ActivityResultCallbacks with
                        // action 3 for this activity is passed as the ad's result listener.
                        AdActions.getInstance().showAd(activityScreenCastingApex, new ActivityResultCallbacks(3, activityScreenCastingApex));
                        return;
                    } else {
                        // When none is granted, all three are requested together under request
                        // code 101. The answer goes to the activity's permission result handler,
                        // and this click shows no ad.
                        ActivityCompat.requestPermissions(activityScreenCastingApex, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}, 101);
                        return;
                    }
                }
                // Below API level 34, the request goes through PermissionUtils with the
                // PERMISSION_MEDIA group and a MirroringPermissionRequester bound to the activity.
                PermissionUtils.requestPermissions(activityScreenCastingApex, "PERMISSION_MEDIA", new MirroringPermissionRequester(activityScreenCastingApex));
                return;
            case 4:
                ActivityVideoCastingScreenApex activityVideoCastingScreenApex = (ActivityVideoCastingScreenApex) activity;
                boolean mediaLaunched = ActivityVideoCastingScreenApex.isMediaLaunched;
                Intrinsics.checkNotNullParameter(activityVideoCastingScreenApex, "this$0");
                ConnectableDevice connectableDevice = CastState.connectedDevice;
                // Nothing happens when no device is connected or the device has no volume control,
                // and volumeUp gets no response listener.
                if (connectableDevice != null && (volumeControl = connectableDevice.getVolumeControl()) != null) {
                    volumeControl.volumeUp(null);
                    return;
                }
                return;
            default:
                ActivityWhiteboardListApex activityWhiteboardListApex = (ActivityWhiteboardListApex) activity;
                int whiteboardListInitial = ActivityWhiteboardListApex.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activityWhiteboardListApex, "this$0");
                // finish closes the whiteboard list and returns to whatever screen lies below it.
                activityWhiteboardListApex.finish();
                return;
        }
    }
}
