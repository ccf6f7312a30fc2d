// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: a plain type for the LG
// screen mirroring and remote camera parts, which this app never starts.
package com.connectsdk.service.webos.lgcast.screenmirroring.service;

public class MirroringServiceEvent {
    public interface AccessibilitySettingListener {
        void onAccessibilitySettingChanged(boolean enabled);
    }

    public interface ScreenOnOffListener {
        void onScreenOnOffChanged(boolean screenOn);
    }
}
