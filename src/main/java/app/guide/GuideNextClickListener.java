/*
 * Moves an onboarding ViewPager forward one slide per click, and on slide index 3 ends the guide.
 * A one-element int array shared with the creator holds the page counter. The counter decides the
 * target page, while the last-slide check reads the activity's binding pager. When the guide was
 * not opened from settings, it saves an "isGuideShown" flag and starts the splash activity before
 * finishing.
 */
package app.guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex;
import com.evvirio.screen.mirroring.tv.cast.app.onboarding.ActivityGuideApex;

public final class GuideNextClickListener implements View.OnClickListener {
    /**
     * Single-element array, so writes made here are seen by every holder of the same array.
     */
    public final int[] currentPage;
    public final ActivityGuideApex guideActivity;
    public final ViewPager pager;

    public GuideNextClickListener(int[] currentPage, ActivityGuideApex guideActivity, ViewPager pager) {
        this.currentPage = currentPage;
        this.guideActivity = guideActivity;
        this.pager = pager;
    }

    @Override
    public final void onClick(View view) {
        Log.d("pageTesting", "current page : " + this.currentPage[0]);
        Log.d("pageTesting", "current item : " + this.guideActivity.binding.pager.getCurrentItem());
        // Index 3 is treated as the final slide; the adapter's slide count is not consulted.
        if (this.guideActivity.binding.pager.getCurrentItem() == 3) {
            // Last slide: remember the guide as shown and leave it
            if (!this.guideActivity.fromSettings) {
                SharedPreferences preferences = this.guideActivity.preferences;
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor putEditor = editor.putBoolean("isGuideShown", true);
                        if (putEditor != null) {
                            // apply() commits in the background, so startActivity below does not
                            // wait for the write.
                            putEditor.apply();
                        }
                    }
                }
                this.guideActivity.startActivity(new Intent(this.guideActivity, ActivitySplashApex.class));
            }
            // Runs in both cases, so when opened from settings the guide just closes, with no flag
            // saved and no splash.
            this.guideActivity.finish();
        } else {
            int page = this.currentPage[0];
            // The counter stops at 4. For example, counter 1 becomes 2 and the pager animates to
            // item 2.
            if (page != 4) {
                int nextPage = this.currentPage[0] = page + 1;
                this.pager.setCurrentItem(nextPage, true);
            }
        }
    }
}
