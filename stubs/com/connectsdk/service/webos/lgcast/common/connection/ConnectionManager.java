// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: a plain type for the LG
// screen mirroring and remote camera parts, which this app never starts.
package com.connectsdk.service.webos.lgcast.common.connection;

import org.json.JSONObject;

public class ConnectionManager {
    public static void a(ConnectionManager manager, JSONObject message) {
    }

    public static void b(JSONObject message) {
    }

    public static void c(ConnectionManager manager) {
    }

    public static void j(ConnectionManager manager) {
    }

    public static void m(ConnectionManager manager) {
    }
}
