/*
 * Supplies the two pages of a media tab: page 0 is an AllMediaFragment and page 1 is an
 * AlbumMediaFragment. Creating either page first stores the adapter's tabIndex in
 * LocaleUtils.selectedIndex, so that value is set before the fragment is built.
 */
package app.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.media.fragment.AlbumMediaFragment;
import app.media.fragment.AllMediaFragment;
import app.permissions.LocaleUtils;

public final class MediaTabPagerAdapter extends FragmentStateAdapter {

    public final int tabIndex;

    public MediaTabPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, int tab) {
        super(fragmentManager, lifecycle);
        this.tabIndex = tab;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                LocaleUtils.selectedIndex = tabIndex;
                return new AllMediaFragment();
            case 1:
                LocaleUtils.selectedIndex = tabIndex;
                return new AlbumMediaFragment();
            default:
                // Not reached while getItemCount returns 2, since the adapter asks only for
                // positions 0 and 1.
                return new AllMediaFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must match the cases handled in createFragment.
        return 2; // Number of fragments
    }
}
