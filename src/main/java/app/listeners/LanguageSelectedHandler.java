/*
 * Two-argument callback run when a language row is chosen. It stores the language code and list
 * position on the languages activity. For a non-empty code it then saves the position, saves and
 * applies the locale, sets the static applied flag, refreshes the adapter and reloads the title.
 * The activity's prefSettings and adapter must already be set, or an uninitialized-property
 * exception is thrown.
 */
package app.listeners;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import app.permissions.LocaleUtils;
import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityLanguages;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.LanguagesBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanguageSelectedHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final ActivityLanguages activity;
    public final LanguagesBinding binding;

    public LanguageSelectedHandler(ActivityLanguages activityLanguages, LanguagesBinding languageBinding) {
        super(2);
        this.activity = activityLanguages;
        this.binding = languageBinding;
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        // Arguments arrive untyped: the first must be the language code String and the second any
        // Number, which is truncated to an int position.
        String str = (String) obj;
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter("code", str);
        ActivityLanguages activityLanguages = this.activity;
        // Code and position are stored even when the code is empty, so an empty selection updates
        // the activity's state but skips saving and the UI refresh.
        activityLanguages.selectedLanguage = str;
        activityLanguages.position = intValue;
        if (!Intrinsics.areEqual(str, "")) {
            SharedPreferences sharedPreferences = activityLanguages.prefSettings;
            if (sharedPreferences != null) {
                // apply() writes asynchronously; the value saved is the activity field set just
                // above, not the raw argument.
                sharedPreferences.edit().putInt("selectedLanguagePosition", activityLanguages.position).apply();
                LocaleUtils.LocaleSettings.saveAndApplyLanguage(activityLanguages, activityLanguages.selectedLanguage);
                LocaleUtils.localeApplied = true;
                RecyclerView.Adapter adapter = activityLanguages.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // The title string is fetched only after the new locale has been saved and
                    // applied.
                    this.binding.titleText.setText(activityLanguages.getResources().getString(R.string.txt_languages));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("prefSettings");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
