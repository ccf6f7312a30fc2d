/*
 * Lets one Observer class serve three screens, where kind selects the handler and target holds the
 * screen it updates. Kind 0 fills the artist list of an ActivityArtists. Kind 1 sends an
 * ActivityImageViewPager back to MainActivity with the connect_to_wifi_network toast when it
 * receives false. Any other kind fills the recycler view of an AlbumMediaFragment. Both list
 * handlers hide the loading view, show the empty view only for an empty list, and install a fresh
 * adapter on each change.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.audiofiles.ActivityArtists;
import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityImageViewPager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.AudioAlbumAdapter;
import app.adapters.PictureFolderAdapter;
import app.media.fragment.AlbumMediaFragment;
import app.permissions.LocaleUtils;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.AlbumsBinding;

public final class LiveDataObserver implements Observer {
    public final int kind;
    /**
     * onChanged casts this to the type that kind expects, so a mismatched pair throws
     * ClassCastException on the first change.
     */
    public final Object target;

    @Override
    public final void onChanged(Object o1) {
        switch (this.kind) {
            case 0:
                final ActivityArtists activityArtists = (ActivityArtists) this.target;
                ArrayList list = (ArrayList) o1;
                int i = ActivityArtists.initialFlag;
                Intrinsics.checkNotNullParameter(activityArtists, "this$0");
                // Any exception in this branch is printed and swallowed, so a failed update leaves
                // the screen partly updated instead of crashing.
                try {
                    activityArtists.getBinding().loadingView.setVisibility(View.GONE);
                    if (list.isEmpty()) {
                        activityArtists.getBinding().emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activityArtists.getBinding().emptyView.setVisibility(View.GONE);
                    }
                    // Each emission builds a new adapter, replacing the previous one rather than
                    // updating it in place.
                    activityArtists.adHelper = new AudioAlbumAdapter(activityArtists, list);
                    RecyclerView recyclerView = activityArtists.getBinding().recyclerView;
                    AudioAlbumAdapter audioAlbumAdapter = activityArtists.adHelper;
                    if (audioAlbumAdapter != null) {
                        recyclerView.setAdapter(audioAlbumAdapter);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                ActivityImageViewPager activityImageViewPager = (ActivityImageViewPager) this.target;
                Boolean bool = (Boolean) o1;
                int i2 = ActivityImageViewPager.initialValue;
                Intrinsics.checkNotNullParameter(activityImageViewPager, "this$0");
                // Only false acts: the activity opens MainActivity, finishes itself and shows the
                // toast, while true does nothing.
                if (!bool) {
                    activityImageViewPager.startActivity(new Intent(activityImageViewPager, MainActivity.class));
                    activityImageViewPager.finish();
                    Toast.makeText(activityImageViewPager, activityImageViewPager.getString(R.string.connect_to_wifi_network), Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            default:
                // Unlike kind 0, this branch has no try, so exceptions from the binding or the
                // adapter reach the caller.
                final AlbumMediaFragment albumMediaFragment = (AlbumMediaFragment) this.target;
                ArrayList arrayListIn = (ArrayList) o1;
                int i3 = AlbumMediaFragment.defaultState;
                Intrinsics.checkNotNullParameter(albumMediaFragment, "this$0");
                albumMediaFragment.getBinding().loadingView.setVisibility(View.GONE);
                if (arrayListIn.isEmpty()) {
                    albumMediaFragment.getBinding().emptyView.setVisibility(View.VISIBLE);
                } else {
                    albumMediaFragment.getBinding().emptyView.setVisibility(View.GONE);
                }
                // LocaleUtils.selectedIndex is read at the moment of each change, so the adapter
                // gets the value current at that time.
                albumMediaFragment.adapter = new PictureFolderAdapter(albumMediaFragment.S(), arrayListIn, LocaleUtils.selectedIndex);
                AlbumsBinding binding = albumMediaFragment.getBinding();
                PictureFolderAdapter pictureFolderAdapter = albumMediaFragment.adapter;
                if (pictureFolderAdapter != null) {
                    binding.recyclerView.setAdapter(pictureFolderAdapter);
                    albumMediaFragment.getBinding().recyclerView.setVerticalScrollBarEnabled(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
        }
    }

    /**
     * Kind 0 expects an ActivityArtists target, kind 1 an ActivityImageViewPager, and any other
     * kind an AlbumMediaFragment.
     */
    public LiveDataObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
