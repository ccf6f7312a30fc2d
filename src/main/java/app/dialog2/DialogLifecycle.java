/*
 * Declares four callbacks for a dialog's lifecycle: show, which receives the context, window and
 * layout, then open, close and dismiss.
 */
package app.dialog2;

import android.content.Context;
import android.view.Window;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.main.DialogLayout;

public interface DialogLifecycle {
    void onShow(Context context, Window window, DialogLayout dialogLayout);

    void onOpen(MaterialDialog chatSender);

    void onClose(MaterialDialog chatSender);

    void onDismiss();
}
