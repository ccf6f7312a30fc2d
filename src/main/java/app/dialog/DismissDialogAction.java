package app.dialog;

import app.dialog2.ChatSender;

import functions.Callback;

import jvm.FunctionReference;
import jvm.Reflection;

import lang.Unit;

import reflect.KDeclarationContainer;

/**
 * Bound callable reference to ChatSender.dismiss. Invoking it dismisses the sender passed in and
 * returns Unit.
 */
public final class DismissDialogAction extends FunctionReference implements Callback {
    @Override
    public final Object invoke() {
        ((ChatSender) this.receiver).dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction(ChatSender p) {
        // Arity 0: the bound receiver p is the only thing the call needs.
        super(0, p);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChatSender.class);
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
