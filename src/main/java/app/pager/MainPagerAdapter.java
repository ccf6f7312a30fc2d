/*
 * Supplies three ViewPager2 pages of the audio library, in order all audio files, albums and
 * artists, building a new fragment each time the pager requests a position.
 */
package app.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.library.AlbumFragment;
import app.library.AllAudioFilesFragment;
import app.library.ArtistsFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new AllAudioFilesFragment();
            case 1:
                return new AlbumFragment();
            case 2:
                return new ArtistsFragment();
            // Unexpected positions fall back to the all-files page; the count in getItemCount must
            // match the cases above.
            default:
                return new AllAudioFilesFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 3; // Number of fragments
    }
}
