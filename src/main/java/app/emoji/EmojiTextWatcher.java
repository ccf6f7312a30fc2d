/*
 * Runs EmojiCompat over text that the watched EditText gains. In load state 1, onTextChanged
 * processes only the inserted range. In states 0 and 3 it registers one lazily created
 * EditTextRefresher instead, whose onInitialized calls refreshEmojis to process the whole text and
 * restore the selection.
 */
package app.emoji;

import androidx.emoji2.text.EmojiCompat;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher {

    public EditTextRefresher refreshCallback;

    public final boolean ignoreEmojis;
    public boolean enabled;
    public final EditText editText;

    public EmojiTextWatcher(final EditText editText) {
        this.editText = editText;
        enabled = true;
        ignoreEmojis = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Processes the changed range for emoji, or waits for emoji initialization first.
     */
    @Override
    public void onTextChanged(
            final CharSequence text, final int start, final int before, final int count
    ) {
        // Nothing is processed while the view is drawn in the layout editor.
        if (editText.isInEditMode()) return;

        // Edits that remove more characters than they insert, such as a plain deletion with count
        // 0, are skipped, as is non-Spannable text, which cannot carry emoji spans.
        if (!enabled || (!ignoreEmojis && !EmojiCompat.isConfigured())
                || before > count || !(text instanceof Spannable)) {
            return;
        }

        Spannable spannable;
        switch (EmojiCompat.get().getLoadState()) {
            case 1:
                spannable = (Spannable) text;
                // Only the characters just inserted are scanned: inserting 2 characters at start 5
                // processes the range 5 to 7.
                EmojiCompat.get().process(spannable, start, start + count);
                break;
            case 0:
            case 3:

                final EmojiCompat emojiCompat = EmojiCompat.get();
                //noinspection deprecation
                if (refreshCallback == null) {
                    refreshCallback = new EditTextRefresher(editText);
                }
                // The refresher is created once per watcher and reused, so every later not-ready
                // edit registers the same object.
                emojiCompat.registerInitCallback(refreshCallback);
                break;
            default:
                break;
        }
    }



    @Override
    public void afterTextChanged(Editable editable) {
    }

    public static final class EditTextRefresher extends EmojiCompat.InitCallback {
        /**
         * The EditText is held weakly so a pending init callback does not keep the view alive;
         * get() may then return null, which refreshEmojis checks.
         */
        public final WeakReference editTextRef;

        public EditTextRefresher(EditText editText) {
            editTextRef = new WeakReference(editText);
        }

        @Override
        public void onInitialized() {
            EmojiTextWatcher.refreshEmojis((EditText) editTextRef.get(), 1);
        }
    }


    /**
     * Works only for state 1 and a non-null, attached view. Each selection getter returns -1 when
     * there is no selection, so only the valid bound or bounds are put back after processing.
     */
    public static void refreshEmojis(EditText editText, int state) {
        if (state == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable textable = editText.getEditableText();
            int selStart = Selection.getSelectionStart(textable);
            int selEnd = Selection.getSelectionEnd(textable);

            int start = 0;
            final EmojiCompat emojiCompat = EmojiCompat.get();
            int end;
            if (textable == null) {
                end = start;
            } else {
                emojiCompat.getClass();
                end = textable.length();
            }

            emojiCompat.process(textable, start, end);
            if (selStart >= 0 && selEnd >= 0) {
                Selection.setSelection(textable, selStart, selEnd);
            } else if (selStart >= 0) {
                Selection.setSelection(textable, selStart);
            } else if (selEnd >= 0) {
                Selection.setSelection(textable, selEnd);
            }

        }
    }
}
