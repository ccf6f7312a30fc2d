/*
 * Handles two buttons by mode. Mode 0 on MainActivity shows an ad, at most once while
 * storagePermissionRequested stays true, and passes the ad result to ActivityResultCallbacks in
 * mode 2. Every other mode acts as the back button on the audio casting screen.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import nativeads.AdActions;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener2 implements View.OnClickListener {
    public final int mode;
    /**
     * Must be a MainActivity for mode 0 and an ActivityAudioCastingScreenApex otherwise, or the
     * cast in onClick throws.
     */
    public final AppCompatActivity host;

    public NavigationClickListener2(AppCompatActivity dataHolder, int i) {
        this.mode = i;
        this.host = dataHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        AppCompatActivity dataHolder = this.host;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) dataHolder;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (!mainActivity.storagePermissionRequested) {
                    // Set, and scheduleMediaCheck called, before the ad, so taps during the ad
                    // find the flag true and return.
                    mainActivity.storagePermissionRequested = true;
                    mainActivity.scheduleMediaCheck();
                    AdActions adActions = AdActions.getInstance();
                    adActions.showAd(mainActivity, new ActivityResultCallbacks(2, mainActivity));
                    return;
                }
                return;
            default:
                ActivityAudioCastingScreenApex audioActivity = (ActivityAudioCastingScreenApex) dataHolder;
                boolean casting = ActivityAudioCastingScreenApex.isCasting;
                Intrinsics.checkNotNullParameter(audioActivity, "this$0");
                audioActivity.onBackPressed();
                return;
        }
    }
}
