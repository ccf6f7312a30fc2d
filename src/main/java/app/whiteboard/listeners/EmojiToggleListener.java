/*
 * Toggles the whiteboard's emoji panel on each click. It calls applyDrawMode(8), then switches off
 * brush, shape and eraser modes, hiding their settings panels and giving their buttons the
 * inactive color. Last, it shows or hides the emoji panel according to isEmojiPickerOpen and flips
 * that flag.
 */
package app.whiteboard.listeners;

import android.graphics.Color;
import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding;

public final class EmojiToggleListener implements android.view.View.OnClickListener {
    public final ActivityWhiteboardBinding binding;
    public final ActivityWhiteboardApex activity;

    public EmojiToggleListener(
            ActivityWhiteboardBinding activityWhiteboardBinding,
            ActivityWhiteboardApex apex
    ) {
        super();
        activity = apex;
        binding = activityWhiteboardBinding;
    }

    @Override
    public void onClick(View view) {
        ActivityWhiteboardApex activityWhiteboardApex = this.activity;
        ActivityWhiteboardBinding activityWhiteboardBinding = this.binding;
        // Runs on every click, including the one that closes the panel.
        activityWhiteboardApex.applyDrawMode(8);
        if (activityWhiteboardApex.isBrushMode) {
            activityWhiteboardApex.isBrushMode = false;
            View linearLayout = activityWhiteboardApex.getBinding().layoutBrushSettings;
            // 8 is View.GONE, so the hidden panel takes no layout space.
            linearLayout.setVisibility(8);
            activityWhiteboardApex
                    .getBinding()
                    .brushButton
                    .setBackgroundColor(Color.parseColor("#0098f5"));
        }
        if (activityWhiteboardApex.isShapeMode) {
            activityWhiteboardApex.isShapeMode = false;
            activityWhiteboardApex
                    .getBinding()
                    .shapeButton
                    .setBackgroundColor(Color.parseColor("#0098f5"));
        }
        if (activityWhiteboardApex.isEraserMode) {
            activityWhiteboardApex.isEraserMode = false;
            View linearLayout2 = activityWhiteboardApex.getBinding().layoutEraserSettings;
            linearLayout2.setVisibility(8);
            activityWhiteboardApex
                    .getBinding()
                    .eraserButton
                    .setBackgroundColor(Color.parseColor("#0098f5"));
        }
        // The branch follows the flag's old value: open means hide the panel and set the inactive
        // #0098f5, closed means show it with 0 (View.VISIBLE) and the active #037DC8.
        if (activityWhiteboardApex.isEmojiPickerOpen) {
            View linearLayout3 = activityWhiteboardBinding.layoutEmojis;
            linearLayout3.setVisibility(8);
            activityWhiteboardBinding.emojiButton.setBackgroundColor(Color.parseColor("#0098f5"));
        } else {
            View linearLayout4 = activityWhiteboardBinding.layoutEmojis;
            linearLayout4.setVisibility(0);
            activityWhiteboardBinding.emojiButton.setBackgroundColor(Color.parseColor("#037DC8"));
        }
        // Flipped only after the branch so the next click takes the other path.
        this.activity.isEmojiPickerOpen = !this.activity.isEmojiPickerOpen;
    }
}
