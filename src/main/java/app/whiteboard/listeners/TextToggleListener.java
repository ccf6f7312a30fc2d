/*
 * Each click saves isShapeMode as wasShapeMode before any panel is closed. That saved value alone
 * picks the branch and sets the flag at the end, so presses alternate between opening the dialog
 * and calling updateDrawMode. The dialog is stored in the activity's dialog field, which
 * DialogDismissListener reads on dismissal. Its Cancel button gets a DispatchingClickListener and
 * its OK button a MultiClickListener.
 */
package app.whiteboard.listeners;

import app.callbacks.DispatchingClickListener;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding;

import app.media.listener.MultiClickListener;

/**
 * Closes any open brush, eraser or emoji panel. With shape mode off it opens the text
 * dialog as a bottom sheet. Tool buttons are set to #0098f5 when inactive and #037DC8 when active.
 * With shape mode on it ends shape mode and goes back to the chosen draw mode.
 */
public final class TextToggleListener implements android.view.View.OnClickListener {
    public final ActivityWhiteboardBinding binding;
    public final ActivityWhiteboardApex activity;

    public TextToggleListener(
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
        if (activityWhiteboardApex.isBrushMode) {
            activityWhiteboardApex.isBrushMode = false;
            View linearLayout = activityWhiteboardApex.getBinding().layoutBrushSettings;
            linearLayout.setVisibility(8);
            activityWhiteboardApex
                    .getBinding()
                    .brushButton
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
        // Read before shape mode is cleared below, so each press toggles it.
        boolean wasShapeMode = activityWhiteboardApex.isShapeMode;
        if (activityWhiteboardApex.isEmojiPickerOpen) {
            activityWhiteboardApex.isEmojiPickerOpen = false;
            View linearLayout3 = activityWhiteboardApex.getBinding().layoutEmojis;
            linearLayout3.setVisibility(8);
            activityWhiteboardApex
                    .getBinding()
                    .emojiButton
                    .setBackgroundColor(Color.parseColor("#0098f5"));
        }
        // This clear is undone by the last line when wasShapeMode was false, which marks the text
        // dialog as open.
        if (activityWhiteboardApex.isShapeMode) {
            activityWhiteboardApex.isShapeMode = false;
            activityWhiteboardApex
                    .getBinding()
                    .shapeButton
                    .setBackgroundColor(Color.parseColor("#0098f5"));
        }
        // Trace: with shape mode off, a press opens the dialog and leaves isShapeMode true; the
        // next press sees true, colors the button inactive, calls updateDrawMode and leaves the
        // flag false.
        if (wasShapeMode) {
            activityWhiteboardBinding.shapeButton.setBackgroundColor(Color.parseColor("#0098f5"));
            activityWhiteboardApex.updateDrawMode();
        } else {
            activityWhiteboardBinding.shapeButton.setBackgroundColor(Color.parseColor("#037DC8"));
            activityWhiteboardApex.dialog = new Dialog(activityWhiteboardApex);
            Dialog dialog = activityWhiteboardApex.dialog;
            if (dialog != null) {
                // 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView,
                // since Android throws when a window feature is requested after content is added.
                dialog.requestWindowFeature(1);
            }
            Dialog dialog2 = activityWhiteboardApex.dialog;
            if (dialog2 != null) {
                dialog2.setContentView(R.layout.bottomsheetlayout_filename);
            }
            Dialog dialog3 = activityWhiteboardApex.dialog;
            // Views are looked up only after setContentView; each stays null if the layout lacks
            // that id, and its listener is then skipped.
            TextView textView =
                    dialog3 != null ? (TextView) dialog3.findViewById(R.id.btnCancel) : null;
            Dialog dialog4 = activityWhiteboardApex.dialog;
            TextView textView2 =
                    dialog4 != null ? (TextView) dialog4.findViewById(R.id.btnOk) : null;
            Dialog dialog5 = activityWhiteboardApex.dialog;
            EditText editText =
                    dialog5 != null ? (EditText) dialog5.findViewById(R.id.etFileName) : null;
            Dialog dialog6 = activityWhiteboardApex.dialog;
            if (dialog6 != null) {
                dialog6.setOnDismissListener(
                        new DialogDismissListener(activityWhiteboardApex)
                );
            }
            if (textView != null) {
                textView.setOnClickListener(
                        new DispatchingClickListener(3, activityWhiteboardApex)
                );
            }
            if (textView2 != null) {
                // The OK listener is given the etFileName EditText as well as the activity.
                textView2.setOnClickListener(
                        new MultiClickListener(1, editText, activityWhiteboardApex)
                );
            }
            Dialog dialog7 = activityWhiteboardApex.dialog;
            if (dialog7 != null) {
                dialog7.show();
            }
            Dialog dialog8 = activityWhiteboardApex.dialog;
            Window window = dialog8 != null ? dialog8.getWindow() : null;
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen
                // width and is as tall as its content.
                window.setLayout(-1, -2);
            }
            Dialog dialog9 = activityWhiteboardApex.dialog;
            Window window2 = dialog9 != null ? dialog9.getWindow() : null;
            if (window2 != null) {
                // A ColorDrawable of 0 is fully transparent, so only the layout's own background
                // shows.
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
            Dialog dialog10 = activityWhiteboardApex.dialog;
            Window window4 = dialog10 != null ? dialog10.getWindow() : null;
            WindowManager.LayoutParams attributes =
                    window4 != null ? window4.getAttributes() : null;
            if (attributes != null) {
                // The enter and exit animations come from R.style.dialogStyleAnimation.
                attributes.windowAnimations = R.style.dialogStyleAnimation;
            }
            Dialog dialog11 = activityWhiteboardApex.dialog;
            Window window3 = dialog11 != null ? dialog11.getWindow() : null;
            if (window3 != null) {
                // 80 is Gravity.BOTTOM, which pins the dialog to the lower edge of the screen.
                window3.setGravity(80);
            }
        }
        // Set from the saved value rather than inverted from the current one, because the field
        // was already cleared above.
        this.activity.isShapeMode = !wasShapeMode;
    }
}
