/*
 * Click listener that picks its action from a kind fixed at construction and casts the stored
 * activity to match. Kind 0 closes the menu, 1 runs user consent and 3 shows the screen-cast exit
 * dialog. Kind 2 seeks the connected cast device's media 15000 forward, held 1000 short of the
 * end. Kind 4 finishes the guide and kind 5 toggles the whiteboard popup menu. Any other value
 * shows an ad with a DispatchingCallback. Seeking reads static playback state on
 * ActivityAudioCastingScreenApex and the device in CastState.connectedDevice.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;

import app.callbacks.CastState;
import app.callbacks.DispatchingCallback;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityUserConsentApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityScreenCastingApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.onboarding.ActivityGuideApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardListApex;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.Lazy;
import nativeads.AdActions;
import androidx.core.widget.PopupWindowCompat;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own cases; every other value, negatives included, reaches the
     * whiteboard-list ad branch.
     */
    public final int kind;
    /**
     * Held as AppCompatActivity and downcast in each branch, so a kind paired with the wrong
     * activity throws ClassCastException on click.
     */
    public final AppCompatActivity target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AppCompatActivity target = this.target;
        switch (kind) {
            case 0: {
                Activity activity = (ActivityMenu) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                ActivityUserConsentApex activity = (ActivityUserConsentApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.handleUserConsent();
                return;
            }
            case 2: {
                ActivityAudioCastingScreenApex activity = (ActivityAudioCastingScreenApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.d("valTest", "forward : " + ActivityAudioCastingScreenApex.currentPosition);
                // For example, with currentPosition 30000 and totalDuration 60000 the target of
                // 45000 is used directly. With currentPosition 50000 the target of 65000 is not
                // below the duration, so the seek goes to 59000.
                double position = ActivityAudioCastingScreenApex.currentPosition + 15000;
                double duration = ActivityAudioCastingScreenApex.totalDuration;
                MediaControl mediaControl;
                long seekPosition;
                // A target exactly equal to the duration also takes the clamped branch.
                if (position < duration) {
                    ConnectableDevice device = CastState.connectedDevice;
                    // With no connected device or no MediaControl capability the click is ignored.
                    if (device == null) {
                        return;
                    }
                    mediaControl = device.getMediaControl();
                    if (mediaControl == null) {
                        return;
                    }
                    seekPosition = (long) position;
                } else {
                    // Stop one second before the end of the media
                    double endPosition = duration - 1000;
                    ConnectableDevice device = CastState.connectedDevice;
                    if (device == null) {
                        return;
                    }
                    mediaControl = device.getMediaControl();
                    if (mediaControl == null) {
                        return;
                    }
                    seekPosition = (long) endPosition;
                }
                // A null listener means the outcome of the seek is not reported back.
                mediaControl.seek(seekPosition, null);
                return;
            }
            case 3: {
                ActivityScreenCastingApex activity = (ActivityScreenCastingApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showExitDialog();
                return;
            }
            case 4: {
                ActivityGuideApex activity = (ActivityGuideApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // When the guide was opened from settings it only closes. Otherwise it records
                // isGuideShown, opens the splash screen and then closes.
                if (!activity.fromSettings) {
                    SharedPreferences preferences = activity.preferences;
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        if (editor != null) {
                            // Each step of the editor chain is null-checked, so missing
                            // preferences only skip saving the flag; the splash screen still
                            // starts.
                            SharedPreferences.Editor updatedEditor = editor.putBoolean("isGuideShown", true);
                            if (updatedEditor != null) {
                                updatedEditor.apply();
                            }
                        }
                    }
                    activity.startActivity(new Intent(activity, ActivitySplashApex.class));
                }
                activity.finish();
                return;
            }
            case 5: {
                ActivityWhiteboardApex activity = (ActivityWhiteboardApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PopupWindow window = activity.popupWindow;
                // A showing popup is dismissed, so the button toggles. The field is kept, but a
                // dismissed window reports isShowing false, so the next click builds a fresh
                // window.
                if (window != null && window.isShowing()) {
                    PopupWindow shownWindow = activity.popupWindow;
                    if (shownWindow != null) {
                        shownWindow.dismiss();
                    }
                } else {
                    PopupWindow currentWindow = activity.popupWindow;
                    if (currentWindow != null && currentWindow.isShowing()) {
                        PopupWindow shownWindow = activity.popupWindow;
                        if (shownWindow != null) {
                            shownWindow.dismiss();
                        }
                    } else {
                        PopupWindow newWindow = new PopupWindow(activity);
                        newWindow.setOutsideTouchable(true);
                        Lazy popupView = activity.popupView;
                        newWindow.setContentView((View) popupView.getValue());
                        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 12 dp becomes 24 px at a
                        // display density of 2.0.
                        int margin = (int) TypedValue.applyDimension(1, 12.0F, activity.getResources().getDisplayMetrics());
                        // If the popup view has not been measured yet, this is 0, and the offset
                        // covers only the button height and the margin.
                        int measuredHeight = ((View) popupView.getValue()).getMeasuredHeight();
                        // For example, a 48 px button, a 300 px popup and a 24 px margin give an
                        // upward offset of 372 px.
                        int offsetY = activity.getBinding().menuButton.getMeasuredHeight() + measuredHeight + margin;
                        // Show the popup above the anchor button
                        PopupWindowCompat.showAsDropDown(newWindow, activity.getBinding().menuButton, -margin, -offsetY, 1);
                        // Storing the window lets the next click find it and dismiss it.
                        activity.popupWindow = newWindow;
                    }
                }
                return;
            }
            default: {
                ActivityWhiteboardListApex activity = (ActivityWhiteboardListApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The ad call gets a DispatchingCallback built with kind 1 and this activity as
                // its callback.
                AdActions.getInstance().showAd(activity, new DispatchingCallback(1, activity));
                return;
            }
        }
    }

    public PlaybackClickListener(AppCompatActivity holder, int kind) {
        this.kind = kind;
        this.target = holder;
    }
}
