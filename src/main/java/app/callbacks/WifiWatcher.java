/*
 * Registers a network callback for Wi-Fi transport and copies each connect and disconnect into a
 * shared LiveData flag.
 */
package app.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import app.permissions.BooleanStateHolder;

/**
 * Writes into BooleanStateHolder.state whether a Wi-Fi network is connected: true when one comes up,
 * false when it is lost. The casting hub and the cast screens watch it and return to the main
 * screen when the Wi-Fi goes.
 */
public final class WifiWatcher extends ConnectivityManager.NetworkCallback {

    public static void start(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        // Each call registers one more callback, so calling start twice posts every change twice.
        manager.registerNetworkCallback(request, new WifiWatcher());
    }

    @Override
    public void onAvailable(Network network) {
        // postValue is used because network callbacks arrive off the main thread. Quick changes
        // may merge, leaving observers only the last value.
        BooleanStateHolder.state.postValue(true);
    }

    @Override
    public void onLost(Network network) {
        BooleanStateHolder.state.postValue(false);
    }
}
