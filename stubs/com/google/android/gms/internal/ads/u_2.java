// Stand-in for internal helpers of the Mobile Ads SDK merged under one shrunk name (u_2) that app code
// calls: d logs a debug line, c logs a throwable, y checks a value is there.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class u_2 {
    private u_2() {
    }

    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void c(Throwable error) {
        Log.e("Ads", "", error);
    }

    public static void y(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
