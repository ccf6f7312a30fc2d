package app.device;

import com.connectsdk.device.ConnectableDevice;

import java.util.Objects;

/**
 * Pairs a ConnectableDevice with an id. Both are fixed after construction.
 */
public final class DeviceEntry {

    public final ConnectableDevice device;
    public final String deviceId;

    public DeviceEntry(final ConnectableDevice deviceValue, final String deviceIdValue) {
        super();
        device = deviceValue;
        deviceId = deviceIdValue;
    }

    // Entries for the same device and name are equal, so a removal finds the stored entry.
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DeviceEntry)) {
            return false;
        }
        DeviceEntry entry = (DeviceEntry) other;
        return Objects.equals(device, entry.device) && Objects.equals(deviceId, entry.deviceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(device, deviceId);
    }
}
