/*
 * One Observer class serves two fragments, picked by the type code given at construction. Type 0
 * treats the owner as an AlbumFragment and binds an ImageFolderAdapter. Every other value treats
 * it as an AllMediaFragment and binds an AlbumAdapter. Both branches hide loading, toggle the
 * empty view, replace the fragment's adapter and attach it to the recycler view.
 */
package app.library;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.adapters.ImageFolderAdapter;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.FeedBinding;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ItemsBinding;
import app.media.fragment.AllMediaFragment;
import app.media.listener.AlbumAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchingAdapterObserver implements Observer {
    /**
     * Only 0 is tested; every other value, negatives included, falls to the default branch.
     */
    public final int type;
    /**
     * Must be an AlbumFragment when type is 0 and an AllMediaFragment otherwise, or the cast in
     * onChanged throws ClassCastException.
     */
    public final Fragment fragment;

    public SwitchingAdapterObserver(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int observerType = this.type;
        // The default is VISIBLE (0), the reverse of the other observers. Each branch sets it to
        // GONE (8) only when its list has items.
        int i = 0;
        Fragment owner = this.fragment;
        switch (observerType) {
            case 0: {
                // The emitted value must be an ArrayList in both branches.
                AlbumFragment albumFragment = (AlbumFragment) owner;
                ArrayList arrayList = (ArrayList) obj;
                int defaultFlags = AlbumFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(albumFragment, "this$0");
                albumFragment.getBinding().loadingView.setVisibility(8);
                View emptyView;
                if (arrayList.isEmpty()) {
                    emptyView = albumFragment.getBinding().emptyView;
                } else {
                    emptyView = albumFragment.getBinding().emptyView;
                    i = 8;
                }
                emptyView.setVisibility(i);
                // A fresh ImageFolderAdapter replaces any earlier one on each emission.
                albumFragment.adapter = new ImageFolderAdapter(albumFragment.S(), arrayList);
                FeedBinding binding = albumFragment.getBinding();
                ImageFolderAdapter imageFolderAdapter = albumFragment.adapter;
                if (imageFolderAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                binding.recyclerView.setAdapter(imageFolderAdapter);
                return;
            }
            default: {
                // This branch runs for every type except 0.
                AllMediaFragment allMediaFragment = (AllMediaFragment) owner;
                ArrayList arrayList2 = (ArrayList) obj;
                ArrayList<String> selectedPaths = AllMediaFragment.selectedPaths;
                Intrinsics.checkNotNullParameter(allMediaFragment, "this$0");
                allMediaFragment.getBinding().loadingView.setVisibility(8);
                View emptyView2;
                if (arrayList2.isEmpty()) {
                    emptyView2 = allMediaFragment.getBinding().emptyView;
                } else {
                    emptyView2 = allMediaFragment.getBinding().emptyView;
                    i = 8;
                }
                emptyView2.setVisibility(i);
                // The third argument is the fixed value 1.
                allMediaFragment.adapter = new AlbumAdapter(allMediaFragment.S(), arrayList2, 1);
                ItemsBinding binding2 = allMediaFragment.getBinding();
                AlbumAdapter albumAdapter = allMediaFragment.adapter;
                if (albumAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                binding2.recyclerView.setAdapter(albumAdapter);
                return;
            }
        }
    }
}
