/*
 * Keeps the three tab backgrounds of the audio files screen in step with a ViewPager2. When page
 * 0, 1 or 2 is selected, that page's tab gets bg_tab_enabled and the other two get
 * bg_tab_disabled. The listener holds only the activity and reads its binding and resources afresh
 * on each call.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import androidx.viewpager2.widget.ViewPager2;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityAudioFiles;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityAudioFilesBinding;

public final class AudioTabPageListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Both the binding and the drawables come from this activity on every selection, so its
     * binding must already be set when a page is selected.
     */
    public final ActivityAudioFiles activity;

    public AudioTabPageListener(ActivityAudioFiles activityAudioFiles) {
        this.activity = activityAudioFiles;
    }

    // Highlights the tab that belongs to the selected page.
    @Override
    public final void onPageSelected(int i) {
        ActivityAudioFilesBinding binding;
        Drawable thirdTabDrawable;
        ActivityAudioFilesBinding binding2;
        Drawable audioButtonDrawable;
        AudioTabPageListener audioTabPageListener = this;
        // For example, page 1 enables the second tab and leaves the first and third disabled; each
        // branch loads a separate drawable for each tab.
        if (i == 0) {
            ActivityAudioFilesBinding binding3 = audioTabPageListener.activity.getBinding();
            Drawable audioButtonDrawable2 = audioTabPageListener.activity.getResources().getDrawable(R.drawable.bg_tab_enabled);
            binding3.firstTab.setBackground(audioButtonDrawable2);
            binding2 = audioTabPageListener.activity.getBinding();
            audioButtonDrawable = audioTabPageListener.activity.getResources().getDrawable(R.drawable.bg_tab_disabled);
            binding2.secondTab.setBackground(audioButtonDrawable);
            binding = audioTabPageListener.activity.getBinding();
            thirdTabDrawable = audioTabPageListener.activity.getResources().getDrawable(R.drawable.bg_tab_disabled);
        } else if (i == 1) {
            ActivityAudioFilesBinding binding4 = audioTabPageListener.activity.getBinding();
            Drawable audioButtonDrawable3 = audioTabPageListener.activity.getResources().getDrawable(R.drawable.bg_tab_disabled);
            binding4.firstTab.setBackground(audioButtonDrawable3);
            binding2 = audioTabPageListener.activity.getBinding();
            audioButtonDrawable = audioTabPageListener.activity.getResources().getDrawable(R.drawable.bg_tab_enabled);
            binding2.secondTab.setBackground(audioButtonDrawable);
            binding = audioTabPageListener.activity.getBinding();
            thirdTabDrawable = audioTabPageListener.activity.getResources().getDrawable(R.drawable.bg_tab_disabled);
        } else if (i != 2) {
            return;
        } else {
            ActivityAudioFilesBinding binding5 = audioTabPageListener.activity.getBinding();
            Drawable audioButtonDrawable4 = audioTabPageListener.activity.getResources().getDrawable(R.drawable.bg_tab_disabled);
            binding5.firstTab.setBackground(audioButtonDrawable4);
            binding2 = audioTabPageListener.activity.getBinding();
            audioButtonDrawable = audioTabPageListener.activity.getResources().getDrawable(R.drawable.bg_tab_disabled);
            binding2.secondTab.setBackground(audioButtonDrawable);
            binding = audioTabPageListener.activity.getBinding();
            thirdTabDrawable = audioTabPageListener.activity.getResources().getDrawable(R.drawable.bg_tab_enabled);
        }
        // The third tab is set once after the branches, since each branch only chooses its
        // drawable.
        binding.thirdTab.setBackground(thirdTabDrawable);
    }
}
