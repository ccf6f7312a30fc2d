/*
 * Click listener that picks its action from a kind fixed at construction and casts the stored
 * activity to the type that kind expects. Most kinds go back, run user consent or show the
 * screen-cast exit dialog. Kind 3 seeks the connected cast device's media 15000 back from the
 * audio screen's static currentPosition, clamped at zero. The default kind shows an ad with a
 * ReceiverDispatcher as its callback. An activity that does not match its kind throws
 * ClassCastException on click.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.callbacks.CastState;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityLanguages;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityUserConsentApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityImageViewPager;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardListApex;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;

import androidx.appcompat.app.AppCompatActivity;
import nativeads.AdActions;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 have their own cases; every other value, negatives included, reaches the
     * whiteboard-list ad branch.
     */
    public final int kind;
    public final AppCompatActivity target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AppCompatActivity target = this.target;
        switch (kind) {
            case 0: {
                ActivityLanguages activity = (ActivityLanguages) target;
                // The same null check guards every branch and throws if the stored activity is
                // null.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 1: {
                ActivityPurchaseApex activity = (ActivityPurchaseApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 2: {
                ActivityUserConsentApex activity = (ActivityUserConsentApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.handleUserConsent();
                return;
            }
            case 3: {
                ActivityAudioCastingScreenApex activity = (ActivityAudioCastingScreenApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.d("valTest", "backward : " + ActivityAudioCastingScreenApex.currentPosition);
                // For example a currentPosition of 40000 seeks to 25000, while 9000 gives -6000,
                // which takes the else branch and seeks to 0.
                double position = ActivityAudioCastingScreenApex.currentPosition - 15000;
                MediaControl mediaControl;
                long seekPosition;
                // A result of exactly 0.0 also takes the else branch, which seeks to 0 as well.
                if (position > 0.0) {
                    ConnectableDevice device = CastState.connectedDevice;
                    // With no connected device, or a device without a MediaControl capability, the
                    // click does nothing.
                    if (device == null) {
                        return;
                    }
                    mediaControl = device.getMediaControl();
                    if (mediaControl == null) {
                        return;
                    }
                    seekPosition = (long) position;
                } else {
                    ConnectableDevice device = CastState.connectedDevice;
                    if (device == null) {
                        return;
                    }
                    mediaControl = device.getMediaControl();
                    if (mediaControl == null) {
                        return;
                    }
                    seekPosition = (long) 0.0;
                }
                // A null listener means the outcome of the seek is not reported back.
                mediaControl.seek(seekPosition, null);
                return;
            }
            case 4: {
                ActivityScreenCastingApex activity = (ActivityScreenCastingApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showExitDialog();
                return;
            }
            case 5: {
                ComponentActivity activity = (ActivityVideoCastingScreenApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 6: {
                ComponentActivity activity = (ActivityImageViewPager) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                ActivityWhiteboardListApex activity = (ActivityWhiteboardListApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The ad call gets a ReceiverDispatcher built with kind 1 and this activity as its
                // callback.
                AdActions.getInstance().showAd(activity, new ReceiverDispatcher(1, activity));
                return;
            }
        }
    }

    /**
     * The activity comes first and the kind second here, the reverse of the Runnable classes'
     * constructors.
     */
    public NavigationClickListener(AppCompatActivity holder, int kind) {
        this.kind = kind;
        this.target = holder;
    }
}
