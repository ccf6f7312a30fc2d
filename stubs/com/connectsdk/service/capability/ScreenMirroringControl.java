// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: a plain type for the LG
// screen mirroring and remote camera parts, which this app never starts.
package com.connectsdk.service.capability;

public interface ScreenMirroringControl {
    enum ScreenMirroringError {
        ERROR_GENERIC
    }

    interface ScreenMirroringErrorListener {
        void onError(ScreenMirroringError error);
    }

    interface ScreenMirroringStartListener {
    }
}
