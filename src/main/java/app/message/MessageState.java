/*
 * Groups a MaterialDialog and a TextView with an expanded flag, the only field that can change
 * after construction.
 */
package app.message;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

public final class MessageState {
    public final MaterialDialog sender;
    public boolean expanded;
    public final TextView messageView;

    public MessageState(MaterialDialog chatSender, TextView textView) {
        super();
        sender = chatSender;
        messageView = textView;
    }
}
