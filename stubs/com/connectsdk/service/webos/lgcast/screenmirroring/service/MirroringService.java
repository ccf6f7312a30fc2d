// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: a plain type for the LG
// screen mirroring and remote camera parts, which this app never starts.
package com.connectsdk.service.webos.lgcast.screenmirroring.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MirroringService extends Service {
    public static void b(MirroringService service, boolean enabled) {
    }

    public static void c(MirroringService service, boolean screenOn) {
    }

    public static void d(MirroringService service) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
