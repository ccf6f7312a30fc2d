/*
 * Handles play-state replies polled from the casting device. Idle, playing and paused hide the
 * buffering dialog, and buffering shows it. Finished hides the dialog and selects the next entry
 * in the audio list, wrapping to the start. The dialog is a shared static in CastState, so this
 * callback can dismiss it no matter which code showed it. Errors are only logged.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;

import app.adapter.VideoListAdapter;
import app.device.TitledFlag;
import kotlin.jvm.internal.Intrinsics;

public final class PlayStateCallback implements MediaControl.PlayStateListener {
    public final ActivityAudioCastingScreenApex activity;

    public PlayStateCallback(ActivityAudioCastingScreenApex activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(MediaControl.PlayStateStatus obj) {
        MediaControl.PlayStateStatus playStateStatus = (MediaControl.PlayStateStatus) obj;
        Log.d("stateTest", "state : " + playStateStatus);
        // A null status is ignored.
        if (playStateStatus == null) {
            return;
        }
        switch (playStateStatus) {
            case Idle:
            case Playing:
            case Paused:
                System.out.println((Object) "Hide");
                Dialog bufferingDialog = CastState.bufferingDialog;
                // The dialog is dismissed only when it exists and is showing.
                if (bufferingDialog != null && bufferingDialog.isShowing()) {
                    Dialog bufferingDialog2 = CastState.bufferingDialog;
                    if (bufferingDialog2 != null) {
                        bufferingDialog2.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case Buffering:
                CastState.CastUtils.showBufferingDialog(this.activity);
                return;
            case Finished:
                ActivityAudioCastingScreenApex activity = this.activity;
                System.out.println((Object) "Hide");
                Dialog bufferingDialog3 = CastState.bufferingDialog;
                if (bufferingDialog3 != null && bufferingDialog3.isShowing()) {
                    Dialog bufferingDialog4 = CastState.bufferingDialog;
                    if (bufferingDialog4 != null) {
                        bufferingDialog4.dismiss();
                    }
                }
                // The next index wraps to 0 after the last item. With 5 items, position 3 gives 4
                // and position 4 gives 0.
                int i = activity.picturePosition + 1;
                ArrayList<TitledFlag> arrayList = activity.listAudios;
                if (arrayList == null) {
                    // listAudios is late-initialized: if it is still null, this throws an
                    // exception naming the field instead of a bare NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("listAudios");
                    throw null;
                }
                if (i >= arrayList.size()) {
                    i = 0;
                }
                VideoListAdapter videoListAdapter = activity.adapterCastedMedia;
                if (videoListAdapter != null) {
                    // The next item is reached only by selecting it through the adapter;
                    // picturePosition itself is not changed here.
                    videoListAdapter.selectItem(i);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterCastedMedia");
                    throw null;
                }
            // Any other state, such as Unknown, does nothing.
            default:
                return;
        }
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Log.d("stateTest", "state onError ");
    }
}
