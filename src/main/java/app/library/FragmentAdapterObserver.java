/*
 * Observes a LiveData list of artists and rebuilds the ArtistsFragment's list UI each time a value
 * arrives. On every change it hides the loading view and shows the empty view only for an empty
 * list. It then makes a fresh AudioArtistAdapter, stores it on the fragment and attaches it to the
 * recycler view.
 */
package app.library;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.FragmentArtistsBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.AudioArtistAdapter;

public final class FragmentAdapterObserver implements Observer {
    public final ArtistsFragment fragment;

    public FragmentAdapterObserver(ArtistsFragment artistsFragment) {
        this.fragment = artistsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The posted value must be an ArrayList; any other List type fails this cast.
        ArrayList arrayList = (ArrayList) obj;
        int defaultFlags = ArtistsFragment.DEFAULT_FLAGS;
        ArtistsFragment artistsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(artistsFragment, "this$0");
        View loadingView = artistsFragment.getBinding().loadingView;
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. i begins as GONE and switches to
        // VISIBLE only for an empty list.
        int i = 8;
        loadingView.setVisibility(8);
        View emptyView;
        if (arrayList.isEmpty()) {
            emptyView = artistsFragment.getBinding().emptyView;
            i = 0;
        } else {
            emptyView = artistsFragment.getBinding().emptyView;
        }
        emptyView.setVisibility(i);
        // A new adapter replaces the old one on every emission rather than updating it. The
        // fragment itself is passed as the third argument.
        artistsFragment.adapter = new AudioArtistAdapter(artistsFragment.S(), arrayList, artistsFragment);
        FragmentArtistsBinding binding = artistsFragment.getBinding();
        AudioArtistAdapter audioArtistAdapter = artistsFragment.adapter;
        // The field was assigned just above, so this lateinit-style check passes here.
        if (audioArtistAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        binding.recyclerView.setAdapter(audioArtistAdapter);
    }
}
