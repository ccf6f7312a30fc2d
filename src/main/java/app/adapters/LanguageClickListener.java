/*
 * Handles a tap on a language row by comparing the row's index with the stored
 * "selectedLanguagePosition", which defaults to 1. A tap on the row already stored does nothing.
 * Otherwise the row is marked selected, the adapter's onItemSelected callback gets the language
 * and index, the new index is saved and the whole list is redrawn. Example: stored 1, row 3
 * tapped, so the callback gets (language, 3) and 3 is saved.
 */
package app.adapters;

import android.util.Log;
import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.R;

import models.LanguageItem;
import kotlin.jvm.functions.Function2;

public final class LanguageClickListener implements View.OnClickListener {
    /**
     * The row's index, fixed when the listener was created; it is compared with the stored index
     * and becomes the new one.
     */
    public final int item;
    public final LanguageAdapter adapter;
    public final LanguageItem model;
    public final LanguageAdapter.LanguageViewHolder holder;

    @Override
    public final void onClick(View view) {
        Log.d("itemTest", "index : " + item);
        Log.d("itemTest", "isSelected : " + (item == adapter.preferences.getInt("selectedLanguagePosition", 1)));
        if (item != adapter.preferences.getInt("selectedLanguagePosition", 1)) {
            model.selected = true;
            LanguageAdapter.LanguageViewHolder languageViewHolder = holder;
            // The selected background is set right away on this holder; notifyDataSetChanged then
            // rebinds every row, including the previously selected one.
            languageViewHolder.backgroundView.setImageResource(R.drawable.bg_language_selected);
            Function2<? super String, ? super Integer, kotlin.Unit> function = adapter.onItemSelected;
            // The callback is optional; with none set, the choice is still saved and the list
            // still redrawn.
            if (function != null) {
                Integer valueOf = Integer.valueOf(item);
                function.invoke(model.language, valueOf);
            }
            // Saved before the redraw, so rows rebound by notifyDataSetChanged read the new
            // selected index.
            adapter.preferences.edit().putInt("selectedLanguagePosition", item).apply();
            Log.d("itemTest", "previousSelectedItemPosition : " + adapter.selectedPosition);
            Log.d("itemTest", "position : " + item);
            adapter.notifyDataSetChanged();
        }
    }

    public LanguageClickListener(int ref, LanguageAdapter adapter, LanguageItem model, LanguageAdapter.LanguageViewHolder holder) {
        item = ref;
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }
}
