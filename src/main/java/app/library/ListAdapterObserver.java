/*
 * Observes a LiveData list of audio files for AllAudioFilesFragment and redraws its list on each
 * emission. Loading is hidden first, the empty view is shown only when the list has no items, and
 * a new AudioListAdapter built from the list is stored on the fragment and set on the recycler
 * view.
 */
package app.library;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.FragmentAllAudioFilesBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.AudioListAdapter;

public final class ListAdapterObserver implements Observer {
    public final AllAudioFilesFragment fragment;

    public ListAdapterObserver(AllAudioFilesFragment allAudioFilesFragment) {
        this.fragment = allAudioFilesFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Unlike the artist observer, any List implementation is accepted here.
        List list = (List) obj;
        int defaultFlags = AllAudioFilesFragment.DEFAULT_FLAGS;
        AllAudioFilesFragment allAudioFilesFragment = this.fragment;
        Intrinsics.checkNotNullParameter(allAudioFilesFragment, "this$0");
        View loadingView = allAudioFilesFragment.getBinding().loadingView;
        // Starts as GONE (8) and becomes VISIBLE (0) only when list.isEmpty() is true, so a
        // non-empty list keeps the empty view hidden.
        int i = 8;
        loadingView.setVisibility(8);
        View emptyView;
        if (list.isEmpty()) {
            emptyView = allAudioFilesFragment.getBinding().emptyView;
            i = 0;
        } else {
            emptyView = allAudioFilesFragment.getBinding().emptyView;
        }
        emptyView.setVisibility(i);
        // Built with the fragment's S() value and the list only; no listener argument is passed,
        // and the previous adapter is discarded.
        allAudioFilesFragment.adapter = new AudioListAdapter(allAudioFilesFragment.S(), list);
        FragmentAllAudioFilesBinding binding = allAudioFilesFragment.getBinding();
        AudioListAdapter audioListAdapter = allAudioFilesFragment.adapter;
        if (audioListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        binding.recyclerView.setAdapter(audioListAdapter);
    }
}
