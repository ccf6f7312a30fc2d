/*
 * A LiveData-style observer whose mode field picks how a changed value is rendered on the target
 * screen. Mode 0 takes a device list for the discovery activity and switches between an empty
 * placeholder and a three-column grid. The grid is backed by a new adapter whose item clicks go to
 * DeviceSelectAction. Mode 1 passes a non-null MirrorState to the state activity's renderState.
 * Any other mode updates the web mirroring fragment's play button from a Snapshot state and
 * remembers the last state shown, so a repeated equal state causes no UI work.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DeviceListAdapter;
import app.listeners.ClickDispatcher;
import app.listeners.ViewClickHandler;
import app.mirroring.screen.MirrorStateActivity;
import app.mirroring.state.MirrorState;
import app.mirroring.ui.WebMirrorFragment;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityDeviceDiscoveryApex;

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityDeviceDiscoveryBinding;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.FragmentWebMirroringBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchingObserver implements Observer {
    /**
     * 0 selects the device list branch and 1 the mirror-state activity branch. Every other value
     * selects the web mirroring fragment branch.
     */
    public final int mode;
    public final Object target;

    public DispatchingObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (mode) {
            case 0: {
                ActivityDeviceDiscoveryApex this$0 = (ActivityDeviceDiscoveryApex) target;
                // The value must be a non-null List, because a null value throws at size() before
                // any view changes.
                List list = (List) t;
                int i = ActivityDeviceDiscoveryApex.initialValue;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Log.d("coroutineTesting", "Observed...list size : " + list.size());

                // An empty list shows the no-devices layout and hides the grid. Any earlier
                // adapter stays attached to the grid, but the grid is invisible.
                if (list.isEmpty()) {
                    ActivityDeviceDiscoveryBinding binding1 = this$0.binding;
                    // Each binding access repeats the lateinit check. If the activity's binding
                    // was never set, UninitializedPropertyAccessException is thrown instead of the
                    // views updating.
                    if (binding1 != null) {
                        binding1.layoutNoDevices.setVisibility(View.VISIBLE);
                        ActivityDeviceDiscoveryBinding binding2 = this$0.binding;
                        if (binding2 != null) {
                            binding2.rvDevices.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivityDeviceDiscoveryBinding binding3 = this$0.binding;
                    if (binding3 != null) {
                        binding3.layoutNoDevices.setVisibility(View.GONE);
                        ActivityDeviceDiscoveryBinding binding4 = this$0.binding;
                        if (binding4 != null) {
                            binding4.rvDevices.setVisibility(View.VISIBLE);
                            // Each non-empty update builds a new adapter and a new
                            // DeviceSelectAction. Both hold the same list, so a clicked position
                            // maps back to the device shown at it.
                            DeviceListAdapter deviceListAdapter = new DeviceListAdapter(this$0, list, new DeviceSelectAction(this$0, list));
                            this$0.adapter = deviceListAdapter;
                            ActivityDeviceDiscoveryBinding binding5 = this$0.binding;
                            if (binding5 != null) {
                                RecyclerView recyclerView = binding5.rvDevices;
                                // A new three-column GridLayoutManager replaces the grid's
                                // previous layout manager on every non-empty update.
                                GridLayoutManager layoutManager = new GridLayoutManager(this$0, 3);
                                recyclerView.setLayoutManager(layoutManager);
                                ActivityDeviceDiscoveryBinding binding6 = this$0.binding;
                                if (binding6 != null) {
                                    RecyclerView recyclerView2 = binding6.rvDevices;
                                    // The adapter is read back from the activity field assigned
                                    // above rather than from the local variable.
                                    DeviceListAdapter adapterDeviceDiscoveryApex = this$0.adapter;
                                    if (adapterDeviceDiscoveryApex != null) {
                                        recyclerView2.setAdapter(adapterDeviceDiscoveryApex);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("adapterDeviceDiscoveryApex");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }

            case 1: {
                MirrorStateActivity this$02 = (MirrorStateActivity) target;
                MirrorState it = (MirrorState) t;
                int i2 = MirrorStateActivity.initialValue;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null state is ignored, and the last rendered state stays on screen.
                if (it != null) {
                    this$02.renderState(it);
                }
                return;
            }

            default: {
                WebMirrorFragment this$03 = (WebMirrorFragment) target;
                MirrorState it2 = (MirrorState) t;
                int i3 = WebMirrorFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Unlike mode 1, a null state here throws from the Kotlin null check.
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                // This branch ignores other MirrorState kinds, and only a Snapshot drives the
                // button.
                if (it2 instanceof MirrorState.Snapshot) {
                    MirrorState.Snapshot result = (MirrorState.Snapshot) it2;
                    // Only refresh the button when the state actually changed.
                    if (!Intrinsics.areEqual(this$03.shownState, result)) {
                        FragmentWebMirroringBinding websiteBinding2 = this$03.getBinding();
                        // isMirroring chooses the label, the click handler and the content
                        // description together, so all three stay in step. True gives the stop
                        // text with ClickDispatcher action 4, and false gives the start text with
                        // ViewClickHandler action 6.
                        boolean z = result.isMirroring;
                        String text = z ? this$03.getString(R.string.stop_web_mirrirung) : this$03.getString(R.string.start_web_merroing);
                        TextView tvPlay = websiteBinding2.tvPlay;
                        tvPlay.setText(text);
                        TextView tvPlay2 = this$03.getBinding().tvPlay;
                        tvPlay2.setVisibility(View.VISIBLE);
                        // The button stays visible while a state is loading, but it is disabled
                        // until isLoading is false.
                        tvPlay2.setEnabled(!result.isLoading);
                        // Text color and background are reapplied on every change even though they
                        // do not depend on the state.
                        this$03.getBinding().tvPlay.setTextColor(androidx.core.content.ContextCompat.getColor(this$03.S(), R.color.white));
                        this$03.getBinding().tvPlay.setBackground(androidx.core.content.ContextCompat.getDrawable(this$03.R(), R.drawable.bg_full_round));
                        String description;
                        if (z) {
                            tvPlay2.setOnClickListener(new ClickDispatcher(4, this$03));
                            description = this$03.getString(R.string.stop_web_mirrirung);
                        } else {
                            tvPlay2.setOnClickListener(new ViewClickHandler(6, this$03));
                            description = this$03.getString(R.string.start_web_merroing);
                        }
                        tvPlay2.setContentDescription(description);
                        // Storing the rendered state here is what lets the equality check above
                        // skip repeats.
                        this$03.shownState = result;
                    }
                }
                return;
            }
        }
    }
}
