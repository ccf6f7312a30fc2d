package app.dialog2;

import androidx.activity.l_2;

import com.evvirio.screen.mirroring.tv.cast.app.R;

import td.k_2;

/**
 * Supplies the colorBackgroundFloating color, resolved through l_2.l with the chat sender, each
 * time o() is called.
 */
public final class LazyDialogColor extends k_2 implements sd.a_2 {
    public final ChatSender source;

    @Override
    public final Object o() {
        Integer colorAttr = R.attr.colorBackgroundFloating;
        return l_2.l(this.source, colorAttr, null, 5);
    }

    public LazyDialogColor(ChatSender chatSender) {
        super(0);
        this.source = chatSender;
    }
}
