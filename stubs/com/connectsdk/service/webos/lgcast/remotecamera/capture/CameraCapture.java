// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: a plain type for the LG
// screen mirroring and remote camera parts, which this app never starts.
package com.connectsdk.service.webos.lgcast.remotecamera.capture;

public class CameraCapture {
    public interface ErrorCallback {
        void onError(String error);
    }
}
