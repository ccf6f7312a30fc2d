/*
 * Handles three unrelated clicks, chosen by mode: selecting the first purchase offer, toggling
 * play and pause of cast media, and copying a stream address. The roles of target and arg swap
 * between branches. For mode 0, target is the offer binding and arg is the purchase activity; for
 * the other modes, target is the screen and arg is its binding. The casting branch reads and
 * writes static state on ActivityVideoCastingScreenApex that it shares with that screen.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.evvirio.screen.mirroring.tv.cast.app.mirrorcasting.ui.activity.WebMirrorStreamingLayout;
import com.connectsdk.service.capability.MediaControl;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityCastingBinding;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.PurchaseOfferBinding;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.StreamAddressBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.Date;

public final class MirrorClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object arg;

    public MirrorClickListener(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        int index = this.mode;
        Object obj = this.arg;
        Object obj2 = this.target;
        switch (index) {
            case 0:
                PurchaseOfferBinding purchaseOfferBinding = (PurchaseOfferBinding) obj2;
                ActivityPurchaseApex activityPurchaseApex = (ActivityPurchaseApex) obj;
                int i = ActivityPurchaseApex.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(purchaseOfferBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(activityPurchaseApex, "this$0");
                // Highlights the first offer and clears the other two. screenMode 0 pairs with the
                // values 1 and 2 that the second and third offer listeners set.
                purchaseOfferBinding.firstOffer.setBackgroundResource(R.drawable.bg_offer_selected);
                purchaseOfferBinding.secondOffer.setBackgroundResource(R.drawable.bg_offer_unselected);
                purchaseOfferBinding.thirdOffer.setBackgroundResource(R.drawable.bg_offer_unselected);
                activityPurchaseApex.screenMode = 0;
            return;
            case 1:
                ActivityVideoCastingScreenApex activityVideoCastingScreenApex = (ActivityVideoCastingScreenApex) obj2;
                ActivityCastingBinding activityCastingBinding = (ActivityCastingBinding) obj;
                boolean z = ActivityVideoCastingScreenApex.isMediaLaunched;
                Intrinsics.checkNotNullParameter(activityVideoCastingScreenApex, "this$0");
                Intrinsics.checkNotNullParameter(activityCastingBinding, "$this_apply");
                // While a load is in progress, the tap only starts the coroutine task and leaves
                // the play state and icon untouched.
                if (ActivityVideoCastingScreenApex.isLoading) {
                    activityVideoCastingScreenApex.executeCoroutineTask();
                    return;
                }
                Drawable drawable = null;
                // isMediaLaunched is flipped even when mediaControl is null; in that case no play
                // or pause command is sent, but the flag and icon still change.
                if (ActivityVideoCastingScreenApex.isMediaLaunched) {
                    ActivityVideoCastingScreenApex.isMediaLaunched = false;
                    MediaControl mediaControl = ActivityVideoCastingScreenApex.mediaControl;
                    if (mediaControl != null) {
                        mediaControl.pause(null);
                    }
                    // The icon shows the action the next tap will take: paused media gets the play
                    // icon, and playing media gets the pause icon.
                    drawable = activityVideoCastingScreenApex.getResources().getDrawable(R.drawable.icon_casting_play);
                } else {
                    ActivityVideoCastingScreenApex.isMediaLaunched = true;
                    MediaControl mediaControl2 = ActivityVideoCastingScreenApex.mediaControl;
                    if (mediaControl2 != null) {
                        mediaControl2.play(null);
                    }
                    drawable = activityVideoCastingScreenApex.getResources().getDrawable(R.drawable.icon_casting_pause);
                }
                activityCastingBinding.btnPlay.setImageDrawable(drawable);
            return;
            default:
                WebMirrorStreamingLayout webMirrorStreamingLayout = (WebMirrorStreamingLayout) obj2;
                StreamAddressBinding streamAddressBinding = (StreamAddressBinding) obj;
                KProperty<Object>[] kPropertyArr = WebMirrorStreamingLayout.delegatedProperties;
                Intrinsics.checkNotNullParameter(webMirrorStreamingLayout, "this$0");
                Intrinsics.checkNotNullParameter(streamAddressBinding, "$this_with");
                // The clipboard service comes from a lazy delegate. When it is null the copy is
                // skipped, but the toast logic below still runs.
                ClipboardManager clipboardManager = (ClipboardManager) webMirrorStreamingLayout.clipboardManagerDelegate.getValue();
                if (clipboardManager != null) {
                    AppCompatTextView appCompatTextView = streamAddressBinding.addressText;
                    // The address text is used as both the clip label and the clip content.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(appCompatTextView.getText(), appCompatTextView.getText()));
                }
                // show the "copied" toast at most once every 2.5 seconds
                if (new Date().getTime() - webMirrorStreamingLayout.lastCopyTime > 2500) {
                    // lastCopyTime moves only when a toast is shown, so the 2.5 s window is
                    // counted from the last toast. For example, taps at 0 ms, 2000 ms and 3000 ms
                    // copy three times but show a toast only at 0 and 3000.
                    webMirrorStreamingLayout.lastCopyTime = new Date().getTime();
                    Toast.makeText(webMirrorStreamingLayout.S(), webMirrorStreamingLayout.m().getString(R.string.stream_fragment_copied), 0).show();
                }
            return;
        }
    }
}
