// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: a small UPnP/DLNA client.
// Runs listener callbacks on the main thread and requests on background threads.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class Util {
    private static Handler handler;

    private Util() {
    }

    public static synchronized void runOnUI(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    public static <T> void postSuccess(final ResponseListener<T> listener, final T value) {
        if (listener != null) {
            runOnUI(() -> listener.onSuccess(value));
        }
    }

    public static void postError(final ResponseListener<?> listener, final ServiceCommandError error) {
        if (listener != null) {
            runOnUI(() -> listener.onError(error));
        }
    }
}
