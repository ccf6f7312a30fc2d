/*
 * Serves as one click listener for three screens. kind chooses the branch, and state and host hold
 * that branch's inputs, which are cast to the types the branch expects. Kind 0 steps forward
 * through the shared media path list and plays the entry it lands on. Kind 1 trims a text field
 * and hands the text to the whiteboard's drawing view. Any other kind asks for confirmation before
 * deleting a file. The constructor arguments must match each branch's casts, because a mismatch
 * fails only when the view is clicked.
 */
package app.media.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityPictureView;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardViewApex;

import java.io.File;
import java.util.ArrayList;

import app.permissions.PermissionUtils;
import app.whiteboard.listeners.FileDeleteConfirmListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Depends on kind: an index holder, an EditText, or the whiteboard view activity.
     */
    public final Object state;
    /**
     * Depends on kind: the picture view activity, the whiteboard activity, or the file to delete.
     */
    public final Object host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object host = this.host;
        Object state = this.state;
        switch(kind) {
            case 0:
                Ref.IntRef indexRef = (Ref.IntRef) state;
                ActivityPictureView activityPictureView = (ActivityPictureView) host;
                int typeImage = ActivityPictureView.TYPE_IMAGE;
                Intrinsics.checkNotNullParameter(indexRef, "$index");
                Intrinsics.checkNotNullParameter(activityPictureView, "this$0");
                int currentIndex = indexRef.element;
                ArrayList<String> arrayList = PermissionUtils.mediaPaths;
                // The index stops at the last entry. With three paths and index 2, a click replays
                // the third path instead of wrapping or going out of bounds.
                if (currentIndex < arrayList.size() - 1) {
                    // Writing through the shared IntRef lets the next click start from the new
                    // position.
                    indexRef.element++;
                }
                String str = arrayList.get(indexRef.element);
                Intrinsics.checkNotNullExpressionValue(str, "videoList[index]");
                activityPictureView.playVideo(str);
                return;
            case 1:
                EditText editText = (EditText) state;
                ActivityWhiteboardApex activityWhiteboardApex = (ActivityWhiteboardApex) host;
                int initialValue = ActivityWhiteboardApex.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activityWhiteboardApex, "this$0");
                // A null field yields the string "null", which is not blank and so passes the
                // emptiness check.
                String valueOf = String.valueOf(editText != null ? editText.getText() : null);
                int length = valueOf.length() - 1;
                int start = 0;
                boolean startFound = false;
                // Trims any character at or below a space from both ends. It first advances start
                // to the first non-blank character, then moves length back to the last non-blank
                // one; for "  ab " start becomes 2 and length 3, giving "ab".
                while (start <= length) {
                    boolean isBlank = Intrinsics.compare(valueOf.charAt(!startFound ? start : length), 32) <= 0;
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else if (!isBlank) {
                        break;
                    } else {
                        length--;
                    }
                }
                String trimmed = valueOf.subSequence(start, length + 1).toString();
                if (trimmed.length() == 0) {
                    // A duration of 0 is Toast.LENGTH_SHORT, and the dialog stays open so the user
                    // can correct the name.
                    Toast.makeText(activityWhiteboardApex, activityWhiteboardApex.getString(R.string.name_must_not_be_empty), 0).show();
                    return;
                } else {
                    activityWhiteboardApex.applyDrawMode(7);
                    activityWhiteboardApex.getBinding().drawBoardView.setDrawText(trimmed);
                    // The size is fixed at 55 whatever the input, and the dialog field may be
                    // null, hence the check before dismissing.
                    activityWhiteboardApex.getBinding().drawBoardView.setDrawTextSize(55.0f);
                    if (activityWhiteboardApex.dialog != null) activityWhiteboardApex.dialog.dismiss();
                    return;
                }
            default:
                ActivityWhiteboardViewApex activityWhiteboardViewApex = (ActivityWhiteboardViewApex) state;
                final File file = (File) host;
                int defaultInt = ActivityWhiteboardViewApex.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activityWhiteboardViewApex, "this$0");
                Intrinsics.checkNotNullParameter(file, "$file");
                // The same listener instance is given to both buttons, together with the activity
                // and the file.
                final FileDeleteConfirmListener fileDeleteConfirmListener = new FileDeleteConfirmListener(activityWhiteboardViewApex, file);
                AlertDialog.Builder builder = new AlertDialog.Builder(activityWhiteboardViewApex, R.style.RoundedAlertDialog);
                String message = activityWhiteboardViewApex.getString(R.string.are_you_sure_you_want_to_remove_this_image);
                builder.setMessage(message);
                builder.setTitle(activityWhiteboardViewApex.getString(R.string.remove_image));
                builder.setPositiveButton(activityWhiteboardViewApex.getString(R.string.txt_yes), fileDeleteConfirmListener);
                builder.setNegativeButton(activityWhiteboardViewApex.getString(R.string.txt_no), fileDeleteConfirmListener);
                builder.create().show();
                return;
        }
    }

    public MultiClickListener(int kind, Object state, Object host) {
        this.kind = kind;
        this.state = state;
        this.host = host;
    }
}
