// Kotlin's String.replace(Char, Char) as the merged class androidx.activity.MediaUtils names it,
// handed on to the standard library.
package text;

import kotlin.text.StringsKt;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String replaceChars(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }
}
