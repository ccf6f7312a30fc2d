/*
 * Registered as a page callback on the mirroring screen's pager, it restyles the two tab buttons
 * each time a page is selected.
 */
package app.mirroring.screen

import androidx.viewpager2.widget.ViewPager2
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.ActivityScreenMirroring

/** Marks the tab of the page the user swiped to: page 0 is TV, page 1 is Web. */
class PageChangeCallback(private val activity: ActivityScreenMirroring) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val binding = activity.binding
        // Any position other than 0 counts as Web, so exactly one button has the enabled
        // background.
        binding.tvBtn.setBackgroundResource(if (position == 0) R.drawable.bg_tab_enabled else R.drawable.bg_tab_disabled)
        binding.webBtn.setBackgroundResource(if (position == 0) R.drawable.bg_tab_disabled else R.drawable.bg_tab_enabled)
    }
}
