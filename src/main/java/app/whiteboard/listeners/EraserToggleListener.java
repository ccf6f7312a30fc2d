/*
 * Toggles the eraser settings panel on each click. applyDrawMode(9) runs first. Brush mode, shape
 * mode and the emoji picker are then switched off, their panels hidden and buttons set to #0098f5.
 * Last, the eraser panel is shown or hidden from the old isEraserMode value, which is then
 * inverted.
 */
package app.whiteboard.listeners;

import android.graphics.Color;
import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding;

public final class EraserToggleListener implements android.view.View.OnClickListener {
    public final ActivityWhiteboardBinding binding;
    public final ActivityWhiteboardApex activity;

    public EraserToggleListener(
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
        // Called on every click, whether the panel is being opened or closed.
        activityWhiteboardApex.applyDrawMode(9);
        if (activityWhiteboardApex.isBrushMode) {
            activityWhiteboardApex.isBrushMode = false;
            View linearLayout = activityWhiteboardApex.getBinding().layoutBrushSettings;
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
        // Closing the emoji picker here also clears its flag, so a later emoji click opens the
        // picker instead of closing it.
        if (activityWhiteboardApex.isEmojiPickerOpen) {
            activityWhiteboardApex.isEmojiPickerOpen = false;
            View linearLayout2 = activityWhiteboardApex.getBinding().layoutEmojis;
            linearLayout2.setVisibility(8);
            activityWhiteboardApex
                    .getBinding()
                    .emojiButton
                    .setBackgroundColor(Color.parseColor("#0098f5"));
        }
        // isEraserMode still holds the old value here: true hides the panel with the inactive
        // color, false shows it (0 is View.VISIBLE) with #037DC8.
        if (activityWhiteboardApex.isEraserMode) {
            View linearLayout3 = activityWhiteboardBinding.layoutEraserSettings;
            linearLayout3.setVisibility(8);
            activityWhiteboardBinding.eraserButton.setBackgroundColor(Color.parseColor("#0098f5"));
        } else {
            View linearLayout4 = activityWhiteboardBinding.layoutEraserSettings;
            linearLayout4.setVisibility(0);
            activityWhiteboardBinding.eraserButton.setBackgroundColor(Color.parseColor("#037DC8"));
        }
        // Inverting after the panel update keeps the flag in step with what is on screen.
        this.activity.isEraserMode = !this.activity.isEraserMode;
    }
}
