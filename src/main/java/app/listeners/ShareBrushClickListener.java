/*
 * Handles three clicks chosen by mode: selecting the second purchase offer, sharing a stream
 * address through the system chooser, and toggling the whiteboard brush panel. For mode 0, target
 * is the offer binding and arg is the activity. For the other modes, target is the screen and arg
 * is either the address string or the whiteboard binding. The brush branch closes the eraser,
 * shape and emoji tools before toggling its own panel, reading and writing those mode flags on the
 * whiteboard activity.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.mirrorcasting.ui.activity.WebMirrorStreamingLayout;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.PurchaseOfferBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ShareBrushClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object arg;

    public ShareBrushClickListener(int mode, Object target, Object arg) {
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
                // Selects the second offer and sets screenMode 1, between the first offer's 0 and
                // the third offer's 2.
                purchaseOfferBinding.firstOffer.setBackgroundResource(R.drawable.bg_offer_unselected);
                purchaseOfferBinding.secondOffer.setBackgroundResource(R.drawable.bg_offer_selected);
                purchaseOfferBinding.thirdOffer.setBackgroundResource(R.drawable.bg_offer_unselected);
                activityPurchaseApex.screenMode = 1;
            return;
            case 1:
                WebMirrorStreamingLayout webMirrorStreamingLayout = (WebMirrorStreamingLayout) obj2;
                String str = (String) obj;
                KProperty<Object>[] kPropertyArr = WebMirrorStreamingLayout.delegatedProperties;
                Intrinsics.checkNotNullParameter(webMirrorStreamingLayout, "this$0");
                Intrinsics.checkNotNullParameter(str, "$fullAddress");
                // ACTION_SEND with type text/plain and the address as EXTRA_TEXT lets any
                // text-sharing app receive it. The chooser title comes from the share address
                // string resource.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", str);
                webMirrorStreamingLayout.startActivity(Intent.createChooser(intent, webMirrorStreamingLayout.getString(R.string.stream_fragment_share_address)));
            return;
            default:
                ActivityWhiteboardApex activityWhiteboardApex = (ActivityWhiteboardApex) obj2;
                ActivityWhiteboardBinding activityWhiteboardBinding = (ActivityWhiteboardBinding) obj;
                int i2 = ActivityWhiteboardApex.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activityWhiteboardApex, "this$0");
                Intrinsics.checkNotNullParameter(activityWhiteboardBinding, "$this_apply");
                // updateDrawMode runs first, before any of the mode flags below change.
                activityWhiteboardApex.updateDrawMode();
                // close the other tool panels before toggling the brush settings
                if (activityWhiteboardApex.isEraserMode) {
                    activityWhiteboardApex.isEraserMode = false;
                    // 8 is View.GONE, so the closed panel takes no space. #0098f5 is the colour
                    // each idle tool button is reset to.
                    View view2 = activityWhiteboardApex.getBinding().layoutEraserSettings;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.layoutEraserSettings");
                    view2.setVisibility(8);
                    activityWhiteboardApex.getBinding().eraserButton.setBackgroundColor(Color.parseColor("#0098f5"));
                }
                // Shape mode only resets its flag and button colour; no shape panel is hidden
                // here.
                if (activityWhiteboardApex.isShapeMode) {
                    activityWhiteboardApex.isShapeMode = false;
                    activityWhiteboardApex.getBinding().shapeButton.setBackgroundColor(Color.parseColor("#0098f5"));
                }
                if (activityWhiteboardApex.isEmojiPickerOpen) {
                    activityWhiteboardApex.isEmojiPickerOpen = false;
                    View view3 = activityWhiteboardApex.getBinding().layoutEmojis;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.layoutEmojis");
                    view3.setVisibility(8);
                    activityWhiteboardApex.getBinding().emojiButton.setBackgroundColor(Color.parseColor("#0098f5"));
                }
                // The previous isBrushMode decides the new state. From false, the panel becomes
                // visible, the button turns #037DC8 and the flag flips to true. The next tap hides
                // the panel, restores #0098f5 and flips the flag back.
                boolean z = activityWhiteboardApex.isBrushMode;
                View view4 = activityWhiteboardBinding.layoutBrushSettings;
                Intrinsics.checkNotNullExpressionValue(view4, "layoutBrushSettings");
                if (z) {
                    view4.setVisibility(8);
                    activityWhiteboardBinding.brushButton.setBackgroundColor(Color.parseColor("#0098f5"));
                } else {
                    view4.setVisibility(0);
                    activityWhiteboardBinding.brushButton.setBackgroundColor(Color.parseColor("#037DC8"));
                }
                activityWhiteboardApex.isBrushMode = !activityWhiteboardApex.isBrushMode;
            return;
        }
    }
}
