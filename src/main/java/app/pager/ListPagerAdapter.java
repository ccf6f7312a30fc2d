/*
 * Supplies the fragments of a two-page ViewPager2: page 0 is a MirroringGuideFragment and page 1 a
 * WebMirrorFragment, each built new whenever the pager asks for that position. The pager's
 * fragment manager and lifecycle come either from an activity or are passed in directly.
 */
package app.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.mirroring.ui.MirroringGuideFragment;
import app.mirroring.ui.WebMirrorFragment;

public final class ListPagerAdapter extends FragmentStateAdapter {
    public ListPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public ListPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new MirroringGuideFragment();
            case 1:
                return new WebMirrorFragment();
            // Any other position falls back to the guide page; with getItemCount at 2, the pager
            // asks only for positions 0 and 1.
            default:
                return new MirroringGuideFragment();
        }
    }
}
