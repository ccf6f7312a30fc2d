/*
 * Serves two click handlers chosen by mode. Mode 0 handles the rating dialog on the menu screen;
 * any other mode sends the typed feedback from the main screen's form as an email intent. The
 * three references are typed KeyEvent.Callback because both View and Activity implement it, and
 * each mode casts them to its own types, so the constructor arguments must match the mode.
 * RateClickListener builds its mode-1 instance with the message field, then the activity twice, as
 * context and as owner.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import app.permissions.DeviceNameUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import kotlin.jvm.internal.Intrinsics;

public final class RatingFeedbackClickListener implements View.OnClickListener {

    /**
     * 0 selects the menu rating handler. Every other value selects the feedback sender, which
     * casts primary to EditText, secondary to Context and tertiary to MainActivity.
     */
    public final int mode;
    public final KeyEvent.Callback primary;
    public final Object secondary;
    public final KeyEvent.Callback tertiary;

    public RatingFeedbackClickListener(KeyEvent.Callback arg0, KeyEvent.Callback arg1, KeyEvent.Callback arg2, int i) {
        mode = i;
        primary = arg0;
        secondary = arg1;
        tertiary = arg2;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            final ActivityMenu activityMenu = (ActivityMenu) primary;

            int DEFAULT_MODE = ActivityMenu.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(activityMenu, "this$0");
            TextView tvFeedbackHelpFullScreen = (TextView) secondary;
            MaterialRatingBar rateStars = (MaterialRatingBar) tertiary;
            Intrinsics.checkNotNullParameter(rateStars, "$rateStars");

            androidx.appcompat.app.AlertDialog dialog = activityMenu.dismissableDialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            // ratingPrefs must be non-null; otherwise a NullPointerException is thrown after the
            // dialog has already been dismissed.
            SharedPreferences ratingPrefs = activityMenu.ratingPrefs;
            Intrinsics.checkNotNull(ratingPrefs);
            ratingPrefs.edit().putBoolean("rateUsClicked", true).apply();

            // The text "no thanks", in any case, stops here. Otherwise a rating of 4.0 or more
            // opens the store page, and a lower one, such as 3.5, calls showFeedbackDialog.
            if (!kotlin.text.StringsKt.equals(tvFeedbackHelpFullScreen.getText().toString(), "no thanks", true)) {
                if (rateStars.getRating() >= 4.0f) {
                    try {
                        Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + activityMenu.getPackageName());
                        activityMenu.startActivity(new Intent("android.intent.action.VIEW", parse));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    activityMenu.showFeedbackDialog(activityMenu);
                }
            }
        } else {
            final EditText etMessage = (EditText) primary;

            Context context = (Context) secondary;
            Intrinsics.checkNotNullParameter(context, "$context");
            final MainActivity activity = (MainActivity) tertiary;

            int DEFAULT_INDEX = MainActivity.DEFAULT_INDEX;

            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Only non-empty text is sent, and whitespace alone counts as text. Empty input leaves
            // the form open and shows a toast.
            if (!(etMessage.getText().toString().length() == 0) && etMessage.getText().toString().length() != 0) {
                Dialog dialog2 = activity.pendingDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    Dialog dialog3 = activity.pendingDialog;
                    Intrinsics.checkNotNull(dialog3);
                    dialog3.dismiss();
                }
                try {
                    // The SENDTO mailto URI carries an encoded subject and a body holding a
                    // version label, the device name, SDK_INT, the network country ISO code and
                    // the typed message. Uri.encode escapes the spaces and line breaks so they
                    // survive inside the URI.
                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:feedback@mailbox.example?&subject=" + Uri.encode("Screen Casting App Feedback") + "&body=" + Uri.encode("App Version : 7 \n Brand : " + DeviceNameUtils.getDeviceName() + " \n Android API : " + Build.VERSION.SDK_INT + " \n Country : " + ((TelephonyManager) activity.getSystemService("phone")).getNetworkCountryIso() + " \n " + ((Object) etMessage.getText()))));
                    context.startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // The dialog closed above: it is shown again, with the typed text, and an error.
                    Toast.makeText(context, context.getString(R.string.error_occurred_try_again_later), 0).show();
                    if (dialog2 != null) {
                        dialog2.show();
                    }
                }
            } else {
                Toast.makeText(context, "Provide your valuable feedback", 0).show();
            }
        }
    }
}
