// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: a plain type for the LG
// screen mirroring and remote camera parts, which this app never starts.
package com.connectsdk.service.webos.lgcast.screenmirroring.api;

import android.content.Intent;

import com.connectsdk.service.capability.ScreenMirroringControl;

public class ScreenMirroringApi {
    public static void a(ScreenMirroringControl.ScreenMirroringStartListener listener, Intent intent) {
    }
}
