// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: the base of a device's
// services and the kinds of pairing a service may ask for.
package com.connectsdk.service;

public class DeviceService {
    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE, MIXED
    }
}
