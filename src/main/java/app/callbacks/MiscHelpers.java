/*
 * Small static helpers, plus a status callback that forwards media-server status codes to the
 * video casting screen's logger.
 */
package app.callbacks;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import server.MediaFileServer;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;

public final class MiscHelpers implements MediaFileServer.StatusCallback {
    public MiscHelpers() {
    }

    // Reads the strong binder as an interface and recycles the parcel.
    public static IObjectWrapper readServiceBinder(Parcel parcel) {
        // Callers must not use the parcel after this call, because it is recycled before the
        // result is returned.
        IObjectWrapper binder = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return binder;
    }

    public static String describeKind(int i) {
        // Codes 1 and 2 map to names. Every other value, including 0, gives the literal string
        // "null", not a null reference.
        if (i == 1) {
            return "Constant";
        }
        if (i == 2) {
            return "Parameter";
        }
        return "null";
    }

    public static float lerp(float f, float f2, float f3, float f4) {
        // Computes (f - f2) * f3 + f4. For example, lerp(5, 2, 3, 1) = (5 - 2) * 3 + 1 = 10.
        return ((f - f2) * f3) + f4;
    }

    @Override
    public final void onStatus(int i) {
        ActivityVideoCastingScreenApex.logState(i);
    }
}
