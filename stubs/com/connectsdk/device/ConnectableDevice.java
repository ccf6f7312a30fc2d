// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: a renderer found by
// discovery. Everything needed to reach it is known from its description, so connect() needs no
// round trip.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private final String friendlyName;
    private final DLNAService service;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected;

    public ConnectableDevice(String friendlyName, DLNAService service) {
        this.friendlyName = friendlyName;
        this.service = service;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getConnectedServiceNames() {
        return DLNAService.ID;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void connect() {
        connected = true;
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onDeviceReady(this);
            }
        });
    }

    public void disconnect() {
        connected = false;
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onDeviceDisconnected(this);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public MediaPlayer getMediaPlayer() {
        return service;
    }

    public MediaControl getMediaControl() {
        return service;
    }

    public VolumeControl getVolumeControl() {
        return service;
    }

    @Override
    public String toString() {
        return friendlyName;
    }
}
