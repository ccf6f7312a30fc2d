/*
 * Handles two clicks chosen by mode: selecting the third purchase offer, and clearing the
 * whiteboard. Clearing resets the static isDrawn flag on six drawing tool classes, empties the
 * board, and switches the undo and redo buttons to their unselected icons. For mode 0, target is
 * the offer binding and arg is the activity. For the other mode, target is the whiteboard activity
 * and arg is its binding.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.king.drawboard.view.DrawBoardView;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.PurchaseOfferBinding;
import drawtools.EraserTool;
import drawtools.HighlightTool;
import drawtools.LaserTool;
import drawtools.PenTool;
import drawtools.ShapeTool;
import drawtools.TextTool;
import kotlin.jvm.internal.Intrinsics;

public final class WhiteboardClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object arg;

    public WhiteboardClickListener(int mode, Object target, Object arg) {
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
                // Selects the third offer and sets screenMode 2, completing the 0, 1, 2 mapping
                // shared with the first and second offer listeners.
                purchaseOfferBinding.firstOffer.setBackgroundResource(R.drawable.bg_offer_unselected);
                purchaseOfferBinding.secondOffer.setBackgroundResource(R.drawable.bg_offer_unselected);
                purchaseOfferBinding.thirdOffer.setBackgroundResource(R.drawable.bg_offer_selected);
                activityPurchaseApex.screenMode = 2;
            return;
            default:
                ActivityWhiteboardApex activityWhiteboardApex = (ActivityWhiteboardApex) obj2;
                ActivityWhiteboardBinding activityWhiteboardBinding = (ActivityWhiteboardBinding) obj;
                int i2 = ActivityWhiteboardApex.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activityWhiteboardApex, "this$0");
                Intrinsics.checkNotNullParameter(activityWhiteboardBinding, "$this_apply");
                // Each isDrawn is a static field, so resetting it here changes that flag for every
                // user of these tool classes, not just this board.
                EraserTool.isDrawn = false;
                PenTool.isDrawn = false;
                ShapeTool.isDrawn = false;
                HighlightTool.isDrawn = false;
                TextTool.isDrawn = false;
                LaserTool.isDrawn = false;
                // wipe the canvas and both history stacks
                DrawBoardView drawBoardView = activityWhiteboardApex.getBinding().drawBoardView;
                drawBoardView.p.drawColor(0, PorterDuff.Mode.CLEAR);
                drawBoardView.i0.clear();
                drawBoardView.j0.clear();
                drawBoardView.t0 = false;
                drawBoardView.u0 = false;
                // invalidate asks the view to redraw, so the cleared board appears without waiting
                // for another touch.
                drawBoardView.invalidate();
                // With both history stacks empty there is nothing to undo or redo, so both buttons
                // switch to their unselected icons.
                activityWhiteboardBinding.btnUndo.setImageDrawable(activityWhiteboardApex.getResources().getDrawable(R.drawable.icon_undo_unselected));
                activityWhiteboardBinding.btnRedo.setImageDrawable(activityWhiteboardApex.getResources().getDrawable(R.drawable.icon_redo_unselected));
            return;
        }
    }
}
