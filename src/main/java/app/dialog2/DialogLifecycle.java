package app.dialog2;

import android.content.Context;
import android.view.Window;

import com.afollestad.materialdialogs.internal.main.DialogLayout;

/**
 * Callbacks for a dialog's show, open, close and dismiss stages.
 */
public interface DialogLifecycle {
    void onShow(Context context, Window window, DialogLayout dialogLayout);

    void onOpen(ChatSender chatSender);

    void onClose(ChatSender chatSender);

    void onDismiss();
}
