// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: a plain type for the LG
// screen mirroring and remote camera parts, which this app never starts.
package com.connectsdk.service;

import com.connectsdk.service.capability.ScreenMirroringControl;

public class WebOSTVService extends DeviceService {
    public static void a(ScreenMirroringControl.ScreenMirroringErrorListener listener, ScreenMirroringControl.ScreenMirroringError error) {
        listener.onError(error);
    }
}
