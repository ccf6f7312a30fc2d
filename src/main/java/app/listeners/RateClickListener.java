/*
 * Handles a click in the main activity's rating prompt. It closes rateDialog and records
 * rateUsClicked in shared preferences. Then, unless the message view reads "no thanks", it either
 * opens the app's store page for high ratings or builds a feedback form. The form's send button
 * gets a mode-1 RatingFeedbackClickListener, and the form is kept in the activity's pendingDialog,
 * which that listener dismisses before sending.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import kotlin.jvm.internal.Intrinsics;

public final class RateClickListener implements View.OnClickListener {

    public final MainActivity activity;
    /**
     * Its text decides the outcome: "no thanks", in any letter case, ends the click right after
     * the preference is written.
     */
    public final TextView messageView;
    /**
     * Its rating at click time picks the branch: 4.0 or more opens the store page, anything lower
     * shows the feedback form.
     */
    public final MaterialRatingBar rateBar;

    public RateClickListener(MainActivity mainActivity, TextView tvMessage,
                             MaterialRatingBar rateStars) {
        this.activity = mainActivity;
        this.messageView = tvMessage;
        this.rateBar = rateStars;
    }

    @Override
    public void onClick(View view) {
        int DEFAULT_INDEX = MainActivity.DEFAULT_INDEX;
        final MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final MaterialRatingBar rateStars = this.rateBar;
        Intrinsics.checkNotNullParameter(rateStars, "$rateStars");

        androidx.appcompat.app.AlertDialog dialog = activity.rateDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        // sharedPref must be set before a click; if it is null, the uninitialized-property
        // exception is thrown after rateDialog has already been dismissed and before any branch
        // runs.
        SharedPreferences sharedPref = activity.sharedPref;
        if (sharedPref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        } else {
            // Written with apply, so it is saved asynchronously, and it is written on every path
            // below, including "no thanks".
            sharedPref.edit().putBoolean("rateUsClicked", true).apply();
        }

        if (!kotlin.text.StringsKt.equals(messageView.getText().toString(), "no thanks", true)) {
            if (rateStars.getRating() >= 4.0f) {

                try {
                    // A failure to start the view intent, such as no installed app handling the
                    // URL, is printed and otherwise ignored.
                    Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(new Intent("android.intent.action.VIEW", parse));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                try {
                    AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(activity);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_feedback, null);
                    dialogBuilder.setView(dialogView);

                    View dismissDialog = ((ImageView) dialogView.findViewById(R.id.dismiss));
                    EditText etMessage = (EditText) dialogView.findViewById(R.id.etMessage);
                    TextView btnSend = ((TextView) dialogView.findViewById(R.id.btnSend));
                    try {
                        // If a view is missing from the layout, the call here throws and is
                        // printed. The dialog is still created and shown, but without working
                        // buttons; a missing dismiss view also leaves send unwired.
                        dismissDialog.setOnClickListener(new MainActivityClickListener(activity, 1));
                        btnSend.setOnClickListener(new RatingFeedbackClickListener(etMessage, activity, activity, 1));

                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }


                    try {
                        activity.pendingDialog = dialogBuilder.create();
                        Dialog dialog2 = activity.pendingDialog;
                        Intrinsics.checkNotNull(dialog2);
                        if (dialog2.getWindow() != null) {
                            Dialog dialog3 = activity.pendingDialog;
                            Intrinsics.checkNotNull(dialog3);
                            Window window = dialog3.getWindow();
                            Intrinsics.checkNotNull(window);
                            // The window background becomes a fully transparent color inset by 20
                            // pixels on each side.
                            window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(0), 20));
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }

                    Dialog dialog4 = activity.pendingDialog;
                    // The dialog was just created, so it is normally not showing and is shown
                    // here. If create threw, pendingDialog keeps any older dialog, which is shown
                    // when hidden or dismissed when already showing.
                    if (dialog4 == null || !dialog4.isShowing()) {
                        Dialog dialog5 = activity.pendingDialog;
                        if (dialog5 != null) {
                            dialog5.show();
                        }
                        return;
                    }
                    Dialog dialog6 = activity.pendingDialog;
                    Intrinsics.checkNotNull(dialog6);
                    dialog6.dismiss();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
