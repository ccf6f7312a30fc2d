/*
 * Sends user feedback by email from the menu's feedback dialog. A click with empty text only shows
 * a toast and leaves the dialog open. Otherwise the dialog closes and a body is built from device
 * details followed by the typed text. A mailto URI with that body and an encoded subject then goes
 * to whichever app handles SENDTO. The dialog is read from the ActivityMenu at click time, and
 * when that field is null the closing and reshowing steps are skipped.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;

import kotlin.jvm.internal.Intrinsics;
import app.permissions.DeviceNameUtils;

public final class FeedbackSendClickListener implements View.OnClickListener {
    public final Context context;
    public final ActivityMenu activityMenu;
    public final EditText editText;

    public FeedbackSendClickListener(EditText editText, ActivityMenu context, ActivityMenu menu) {
        this.editText = editText;
        this.context = context;
        this.activityMenu = menu;
    }

    @Override
    public final void onClick(View view) {
        int menuMode = ActivityMenu.DEFAULT_MODE;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        ActivityMenu activityMenu = this.activityMenu;
        Intrinsics.checkNotNullParameter(activityMenu, "this$0");
        EditText editText = this.editText;
        boolean hasText = true;
        // Empty input stops here, while text made only of spaces has a non-zero length and passes.
        if (editText.getText().toString().length() == 0) {
            Toast.makeText(context, "Provide your valuable feedback", 0).show();
            return;
        }
        if (editText.getText().toString().length() == 0) {
            hasText = false;
        }
        if (hasText) {
            Dialog dialog = activityMenu.feedbackDialog;
            // The dialog is dismissed before the mail is built, so it closes even if sending
            // fails; the catch below then shows it again, with the typed text, and an error.
            if (dialog != null && dialog.isShowing()) {
                Dialog shownDialog = activityMenu.feedbackDialog;
                Intrinsics.checkNotNull(shownDialog);
                shownDialog.dismiss();
            }
            try {
                // The body reads, for example, "App Version : 7 \n Brand : <device name> \n
                // Android API : 33 \n Country : us \n <feedback>", with each field on its own
                // line.
                StringBuilder messageBuilder = new StringBuilder("App Version : 7 \n Brand : ");
                String deviceName = DeviceNameUtils.getDeviceName();
                messageBuilder.append(deviceName);
                messageBuilder.append(" \n Android API : ");
                messageBuilder.append(Build.VERSION.SDK_INT);
                messageBuilder.append(" \n Country : ");
                // The country is the ISO code of the current mobile network, and it can be empty
                // when no network is registered.
                Object systemService = activityMenu.getSystemService("phone");
                messageBuilder.append(((TelephonyManager) systemService).getNetworkCountryIso());
                messageBuilder.append(" \n ");
                messageBuilder.append(editText.getText());
                String message = messageBuilder.toString();
                StringBuilder mailtoBuilder = new StringBuilder("mailto:feedback@support.example?&subject=");
                // Subject and body are percent-encoded, so spaces, newlines and symbols in the
                // user's text can't break the mailto query.
                String encode = Uri.encode("Screen Casting App Feedback");
                mailtoBuilder.append(encode);
                mailtoBuilder.append("&body=");
                mailtoBuilder.append(Uri.encode(message));
                // SENDTO with a mailto URI narrows the choice to email apps. If none is installed,
                // startActivity throws ActivityNotFoundException, which the catch below handles.
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(mailtoBuilder.toString()));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, context.getString(R.string.error_occurred_try_again_later), 0).show();
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }
}
