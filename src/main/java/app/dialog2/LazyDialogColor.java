/*
 * Defers a color lookup for a MaterialDialog: invoking the function resolves the theme attribute
 * colorBackgroundFloating against that dialog and returns the result.
 */
package app.dialog2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.utils.ColorsKt;

import com.evvirio.screen.mirroring.tv.cast.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyDialogColor extends Lambda implements Function0 {
    public final MaterialDialog source;

    @Override
    public final Object invoke() {
        Integer colorAttr = R.attr.colorBackgroundFloating;
        return ColorsKt.resolveColor(this.source, null, colorAttr, null);
    }

    public LazyDialogColor(MaterialDialog chatSender) {
        // Arity 0 tells the Kotlin runtime that this lambda takes no arguments, matching
        // Function0.
        super(0);
        this.source = chatSender;
    }
}
