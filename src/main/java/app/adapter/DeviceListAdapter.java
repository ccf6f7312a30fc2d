/*
 * Shows discovered devices in a RecyclerView. Each row gets the entry's deviceId as its text, a
 * brand icon picked by a substring match on that id, and a DeviceClickListener that hands taps to
 * the callback given at construction. Every row uses the design_browsers layout and the same view
 * type, and a null device list counts as zero rows.
 */
package app.adapter;

import app.callbacks.DeviceSelectAction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityDeviceDiscoveryApex;

import app.device.DeviceEntry;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.text.StringsKt;

public final class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<? extends DeviceEntry> devices;
    /**
     * Receives the tapped entry and its adapter position; it is the DeviceSelectAction passed to
     * the constructor, which is therefore assignable to this two-argument function type.
     */
    public final Function2<DeviceEntry, Integer, Unit> onDeviceClick;

    /**
     * The activity argument is not kept; the list is held by reference, not copied, so the adapter
     * reads whatever that list holds at bind time.
     */
    public DeviceListAdapter(@NonNull ActivityDeviceDiscoveryApex owner, List devices, DeviceSelectAction deviceSelectAction) {
        this.devices = devices;
        onDeviceClick = deviceSelectAction;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_browsers, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(viewGroup.context).\u2026owsers, viewGroup, false)");
        return new DeviceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's adapter position rather than the position parameter, and the same
        // value is captured in the click listener below.
        int adapterPosition = holder.getAdapterPosition();
        List<? extends DeviceEntry> devices = this.devices;
        // getItemCount reports 0 for a null list, so no row is bound then; if the list is null
        // here, this check throws.
        Intrinsics.checkNotNull(devices);
        DeviceEntry deviceEntry = devices.get(adapterPosition);
        ((DeviceViewHolder) holder).label.setSelected(true);
        ((DeviceViewHolder) holder).label.setText(deviceEntry.deviceId);
        holder.itemView.setOnClickListener(new DeviceClickListener(this, deviceEntry, adapterPosition));
        String deviceId = deviceEntry.deviceId;
        Intrinsics.checkNotNullExpressionValue(deviceId, "modelDevices.name");
        // Brands are tested case-insensitively in this order and the first match wins, e.g.
        // "Living Room Roku" skips samsung, tcl and sony and gets icon_roku. Because "lg" is only
        // two letters, any id containing those letters gets the LG icon before firetv, amazon or
        // xiaomi are tried; an id matching none falls back to icon_android.
        int iconRes = StringsKt.contains(deviceId, "samsung", true) ? R.drawable.icon_samsung
                : StringsKt.contains(deviceId, "tcl", true) ? R.drawable.icon_tcl
                : StringsKt.contains(deviceId, "sony", true) ? R.drawable.icon_sony
                : StringsKt.contains(deviceId, "roku", true) ? R.drawable.icon_roku
                : StringsKt.contains(deviceId, "philips", true) ? R.drawable.icon_philips
                : StringsKt.contains(deviceId, "lg", true) ? R.drawable.icon_lg
                : StringsKt.contains(deviceId, "firetv", true) ? R.drawable.icon_firetv
                : StringsKt.contains(deviceId, "amazon", true) ? R.drawable.icon_amazon
                : StringsKt.contains(deviceId, "xiaomi", true) ? R.drawable.icon_xiaomi : R.drawable.icon_android;
        ((DeviceViewHolder) holder).icon.setImageResource(iconRes);
    }

    @Override
    public int getItemViewType(int position) {
        // A single row type means every holder comes from onCreateViewHolder as a
        // DeviceViewHolder, so the casts in onBindViewHolder hold.
        return 0;
    }

    @Override
    public int getItemCount() {
        List<? extends DeviceEntry> list = devices;
        int size;
        // A null list yields no rows instead of an exception.
        if (list != null) {
            Intrinsics.checkNotNull(list);
            size = list.size();
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * Finds the icon and text views once per inflated row so binding does not search the view tree
     * again; both ids must exist in the layout or the not-null checks throw.
     */
    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public DeviceViewHolder(View view) {
            super(view);
            View view2 = view.findViewById(R.id.icon);
            Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById<ImageView>(R.id.icon)");
            this.icon = (ImageView)view2;
            View view3 = view.findViewById(R.id.txt);
            Intrinsics.checkNotNullExpressionValue(view3, "view.findViewById<TextView>(R.id.txt)");
            this.label = (TextView)view3;
        }
    }

}
