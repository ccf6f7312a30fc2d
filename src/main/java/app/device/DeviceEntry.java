package app.device;

import com.connectsdk.device.ConnectableDevice;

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
}
