/*
 * Dispatches a click by mode, casting the stored object to the type that mode needs. Mode 0
 * records a rate-us click and closes the menu's dialog, mode 1 starts the media flow from the main
 * screen once, and mode 2 closes the audio casting screen. Any other mode hands the click to a
 * ClickHandler.
 */
package app.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import nativeads.AdActions;
import app.permissions.PermissionUtils;
import widgets.ClickHandler;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 expects an ActivityMenu, 1 a MainActivity, 2 an ActivityAudioCastingScreenApex, and any
     * other value a ClickHandler; a mismatch throws ClassCastException.
     */
    public final int mode;
    public final Object host;

    public DialogClickListener(int i, Object obj) {
        this.mode = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Object obj = this.host;
        switch (i) {
            case 0:
                ActivityMenu menu = (ActivityMenu) obj;
                int defaultMode = ActivityMenu.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(menu, "this$0");
                SharedPreferences sharedPreferences = menu.ratingPrefs;
                // ratingPrefs must be loaded before this click; a null value throws instead of
                // skipping the write.
                Intrinsics.checkNotNull(sharedPreferences);
                // apply writes the flag asynchronously, and the dialog is closed whether or not
                // the write has reached disk.
                sharedPreferences.edit().putBoolean("rateUsClicked", true).apply();
                androidx.appcompat.app.AlertDialog dialog = menu.dismissableDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The flag is set before anything else so that repeated taps start the flow only
                // once; later clicks do nothing while it stays true.
                if (!mainActivity.storagePermissionRequested) {
                    mainActivity.storagePermissionRequested = true;
                    mainActivity.scheduleMediaCheck();
                    if (Build.VERSION.SDK_INT >= 34) {
                        // Ask for media access only when none of the media permissions is granted
                        if (androidx.core.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != 0 && androidx.core.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.READ_MEDIA_VIDEO") != 0 && androidx.core.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.READ_MEDIA_IMAGES") != 0) {
                            // Request code 102 routes the answer to MainActivity's permission
                            // callback, and no ad is shown on this click.
                            androidx.core.app.ActivityCompat.requestPermissions(mainActivity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}, 102);
                            return;
                        }
                        AdActions adActions = AdActions.getInstance();
                        // Mode 0 of PermissionResultAudioLauncher opens the media files screen on
                        // tab 1 after the ad, resetting the action counter if the ad result is
                        // true.
                        PermissionResultAudioLauncher listener = new PermissionResultAudioLauncher(mainActivity, 0);
                        adActions.showAd(mainActivity, listener);
                        return;
                    }
                    PermissionUtils.requestPermissions(mainActivity, "PERMISSION_MEDIA", new MainActivityBooleanCallback(mainActivity));
                    return;
                }
                return;
            case 2:
                Activity audioActivity = (ActivityAudioCastingScreenApex) obj;
                boolean casting = ActivityAudioCastingScreenApex.isCasting;
                Intrinsics.checkNotNullParameter(audioActivity, "this$0");
                audioActivity.finish();
                return;
            default:
                ((ClickHandler) obj).handleClick();
                return;
        }
    }
}
