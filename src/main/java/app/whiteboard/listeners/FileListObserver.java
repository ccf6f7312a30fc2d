/*
 * Receives each new file list for the whiteboard list screen and hides the progress indicator. It
 * switches between the empty view and a three-column grid, hiding the add button while the list is
 * empty. Every emitted list, empty or not, is then handed to the activity's adapter, whose
 * notifyFilesChanged refreshes what is shown.
 */
package app.whiteboard.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardListApex;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardListBinding;

import app.adapter.FileAdapter;

import java.util.List;

public final class FileListObserver implements Observer {
    public final ActivityWhiteboardListBinding binding;
    public final ActivityWhiteboardListApex activity;

    public FileListObserver(
            ActivityWhiteboardListBinding activityWhiteboardListBinding,
            ActivityWhiteboardListApex activityWhiteboardListApex
    ) {
        super();
        this.binding = activityWhiteboardListBinding;
        this.activity = activityWhiteboardListApex;
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        binding.progress.setVisibility(8);
        View emptyView = binding.emptyView;
        FloatingActionButton addButton = binding.btnAdd;
        if (list.isEmpty()) {
            binding.recyclerView.setVisibility(8);
            emptyView.setVisibility(0);
            addButton.setVisibility(8);
        } else {
            addButton.setVisibility(0);
            binding.recyclerView.setVisibility(0);
            emptyView.setVisibility(8);
            // A new GridLayoutManager with 3 spans is set on each non-empty update, along with the
            // adapter.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            RecyclerView recyclerView = binding.recyclerView;
            FileAdapter fileAdapter = this.activity.adapter;
            // An unset adapter throws UninitializedPropertyAccessException naming "adapter", so
            // the failure names the missing property.
            if (fileAdapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            recyclerView.setAdapter(fileAdapter);
        }
        FileAdapter fileAdapter2 = this.activity.adapter;
        if (fileAdapter2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Runs for empty lists too, so the adapter never keeps files from an earlier update.
        fileAdapter2.files = list;
        fileAdapter2.notifyFilesChanged();
    }
}
