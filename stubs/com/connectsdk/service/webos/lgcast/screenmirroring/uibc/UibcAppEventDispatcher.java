// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: a plain type for the LG
// screen mirroring and remote camera parts, which this app never starts.
package com.connectsdk.service.webos.lgcast.screenmirroring.uibc;

import android.os.Message;

public class UibcAppEventDispatcher {
    public static void a(UibcAppEventDispatcher dispatcher, Message message) {
    }
}
