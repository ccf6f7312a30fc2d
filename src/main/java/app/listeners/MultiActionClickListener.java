/*
 * Handles clicks for three screens, with actionId choosing the action. 0 records on the consent
 * screen that the first visit is over and moves to the guide. 1 goes back from the album screen.
 * Any other value steps forward one entry through the whiteboard's drawing history and redraws it.
 * target must be the matching ActivityUserConsentApex, ActivityAlbumPicture or
 * ActivityWhiteboardBinding, or the click throws ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityUserConsentApex;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityAlbumPicture;
import com.evvirio.screen.mirroring.tv.cast.app.onboarding.ActivityGuideApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.king.drawboard.view.DrawBoardView;

import kotlin.jvm.internal.Intrinsics;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding;
import drawing.DrawAction;
import drawing.EraserTool;
import drawing.HighlightTool;
import drawing.LaserTool;
import drawing.PenTool;
import drawing.ShapeTool;
import drawing.TextTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public MultiActionClickListener(int actionId, Object obj) {
        this.actionId = actionId;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionId;
        Object obj = this.target;
        switch (action) {
            case 0:
                ActivityUserConsentApex activityUserConsentApex = (ActivityUserConsentApex) obj;
                int consentFlag = ActivityUserConsentApex.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activityUserConsentApex, "this$0");
                SharedPreferences sharedPreferences = activityUserConsentApex.prefs;
                // A null at any step of the preference chain just skips the write, and the guide
                // still opens. apply stores the value asynchronously.
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        SharedPreferences.Editor putBoolean = edit.putBoolean("firstTimeInside", false);
                        if (putBoolean != null) {
                            putBoolean.apply();
                        }
                    }
                }
                Intent intent = new Intent(activityUserConsentApex, ActivityGuideApex.class);
                activityUserConsentApex.startActivity(intent);
                // Finishing after starting the guide removes the consent screen from the back
                // stack, so Back from the guide doesn't return to it.
                activityUserConsentApex.finish();
                return;
            case 1:
                ActivityAlbumPicture activityAlbumPicture = (ActivityAlbumPicture) obj;
                int albumInitial = ActivityAlbumPicture.initialValue;
                Intrinsics.checkNotNullParameter(activityAlbumPicture, "this$0");
                activityAlbumPicture.onBackPressed();
                return;
            default:
                // Here the target is the view binding rather than an activity, and only its
                // drawBoardView is used.
                ActivityWhiteboardBinding activityWhiteboardBinding = (ActivityWhiteboardBinding) obj;
                int whiteboardInitial = ActivityWhiteboardApex.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activityWhiteboardBinding, "$this_apply");
                DrawBoardView drawBoardView = activityWhiteboardBinding.drawBoardView;
                int size = drawBoardView.j0.size();
                // When j0 has no entries, the click does nothing at all.
                if (size > 0) {
                    int currentSize = drawBoardView.i0.size();
                    // With j0 of size 3 and i0 of size 1, entry 1 of j0 is appended to i0. With i0
                    // of size 2, entry 2 is appended, and because 2 + 1 equals 3, u0 turns false.
                    // When i0 is already as long as j0, only u0 is cleared.
                    if (currentSize < size) {
                        // Restores the next action from the history and redraws every action.
                        drawBoardView.p.drawColor(0, PorterDuff.Mode.CLEAR);
                        LinkedList<DrawAction> linkedList = drawBoardView.i0;
                        if (currentSize == 0) {
                            ArrayList<DrawAction> arrayList = drawBoardView.j0;
                            linkedList.add(arrayList.get(0));
                        } else {
                            linkedList.add((DrawAction) drawBoardView.j0.get(currentSize));
                        }
                        if (currentSize + 1 == size) {
                            drawBoardView.u0 = false;
                        }
                        Iterator it = linkedList.iterator();
                        while (it.hasNext()) {
                            DrawAction drawAction = (DrawAction) it.next();
                            drawAction.draw(drawBoardView.p);
                            // All six tool flags are rewritten on each pass, so after the loop
                            // they reflect only the last action's type. A type other than 1, 3, 4,
                            // 5, 7 or 8 leaves every flag false.
                            EraserTool.active = drawAction.getType() == 1;
                            PenTool.active = drawAction.getType() == 3;
                            ShapeTool.active = drawAction.getType() == 4;
                            HighlightTool.active = drawAction.getType() == 5;
                            TextTool.active = drawAction.getType() == 7;
                            LaserTool.active = drawAction.getType() == 8;
                        }
                        // invalidate asks the view to draw again so the rebuilt picture appears.
                        drawBoardView.invalidate();
                    } else {
                        drawBoardView.u0 = false;
                    }
                    // v0.a receives i0 after both branches, including when nothing was appended.
                    drawBoardView.v0.a(drawBoardView.i0);
                    return;
                }
                return;
        }
    }
}
