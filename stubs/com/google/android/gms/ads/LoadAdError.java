// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the error of a failed load. The
// stand-in's loads all end with noFill().
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Posts the "no fill" answer to the main thread, where the SDK reports load results. */
    public static void postNoFill(NoFillReceiver receiver) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> receiver.onNoFill(error));
    }

    public interface NoFillReceiver {
        void onNoFill(LoadAdError error);
    }
}
