// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: a plain type for the LG
// screen mirroring and remote camera parts, which this app never starts.
package com.connectsdk.service.webos.lgcast.remotecamera.api;

import android.content.Intent;

import com.connectsdk.service.capability.RemoteCameraControl;

public class RemoteCameraApi {
    public static void d(RemoteCameraControl.RemoteCameraPlayingListener listener, Intent intent) {
    }
}
