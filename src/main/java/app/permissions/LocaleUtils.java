/*
 * Stores the chosen app language in the "prefScreenMirror" preferences and applies it to the
 * process default locale and to the given context's resources. loadSavedLanguage reads the stored
 * code, defaulting to "en", and routes it through saveAndApplyLanguage, so the value is written
 * back each time it is applied.
 */
package app.permissions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleUtils {
    /**
     * Created empty; nothing in this class adds to it.
     */
    public static final ArrayList<String> pagerImagePaths;
    public static boolean localeApplied;
    public static int selectedIndex;

    static {
        ArrayList<String> arrayList = new ArrayList<>();
        pagerImagePaths = arrayList;
    }

    /**
     * Returns the static field as it stands; no code here assigns it, so it stays 0 unless set
     * from outside.
     */
    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static void loadSavedLanguage(Context context) {
        LocaleSettings.loadSavedLanguage(context);
    }

    public static final class LocaleSettings {
        public static void loadSavedLanguage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences sharedPreferences = context.getSharedPreferences("prefScreenMirror", 0);
            // Falls back to "en" when no language has been saved yet.
            String string = sharedPreferences.getString("selectedLanguage", "en");
            Log.d("langTest", "language : " + string);
            Intrinsics.checkNotNull(string);
            saveAndApplyLanguage(context, string);
        }

        /**
         * Call this on each context whose resources must show the language; it updates only the
         * context passed in. The preference write comes first, so a later loadSavedLanguage picks
         * up str.
         */
        public static void saveAndApplyLanguage(Context context, String str) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "lang");
            SharedPreferences.Editor editorEdit = context.getSharedPreferences("prefScreenMirror", 0).edit();
            editorEdit.putString("selectedLanguage", str);
            editorEdit.apply();
            // str is used as the language part only, with no country or variant.
            Locale locale = new Locale(str);
            // Changes the JVM-wide default locale, which affects all later locale-sensitive
            // formatting in the process.
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }
    }
}
