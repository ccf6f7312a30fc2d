/*
 * A Kotlin function reference to MaterialDialog.dismiss bound to one dialog, so code that takes a
 * no-argument function can close that dialog. invoke dismisses the dialog stored as receiver and
 * returns Unit, while the owner, name and signature methods describe the referenced method for
 * Kotlin reflection.
 */
package app.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import kotlin.reflect.KDeclarationContainer;

public final class DismissDialogAction extends FunctionReference implements Function0 {
    @Override
    public final Object invoke() {
        ((MaterialDialog) this.receiver).dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction(MaterialDialog p) {
        super(0, p);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MaterialDialog.class);
    }

    @Override
    public final String getName() {
        return "dismiss";
    }

    @Override
    public final String getSignature() {
        return "dismiss()V";
    }
}
