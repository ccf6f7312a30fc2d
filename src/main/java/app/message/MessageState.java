package app.message;

import android.widget.TextView;

import app.dialog2.ChatSender;

/**
 * Pairs a sender with the TextView showing its message. expanded starts out false.
 */
public final class MessageState {
    public final ChatSender sender;
    public boolean expanded;
    public final TextView messageView;

    public MessageState(ChatSender chatSender, TextView textView) {
        super();
        sender = chatSender;
        messageView = textView;
    }
}
