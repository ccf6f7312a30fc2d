// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: a plain type for the LG
// screen mirroring and remote camera parts, which this app never starts.
package com.connectsdk.service.webos.lgcast.common.connection;

public class g_2 implements Runnable {
    public g_2(Object reader, byte[] packet, int kind) {
    }

    @Override
    public void run() {
    }
}
