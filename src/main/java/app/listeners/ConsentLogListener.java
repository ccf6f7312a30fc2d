package app.listeners;

import android.util.Log;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.google.android.material.textfield.TextInputLayout;

import d4.DeviceListener;
import ja.ConsentError;
import ja.ConsentErrorListener;
import td.Intrinsics;

import java.util.Arrays;

/**
 * Shared listener: casting status codes go to ActivityVideoCastingScreenApex.logState, and consent
 * errors are logged as warnings.
 */
public final class ConsentLogListener implements ConsentErrorListener, DeviceListener.CastingStatusListener, TextInputLayout.f_2 {
    @Override
    public final void onCastingStatus(int status) {
        ActivityVideoCastingScreenApex.logState(status);
    }

    public final void logConsentError(ConsentError consentError) {
        // consentError must be non-null here. A code of 3 with message "x" logs "3: x".
        String format = String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(consentError.code), consentError.message}, 2));
        Intrinsics.checkNotNullExpressionValue("format(format, *args)", format);
        Log.w("consentTest", format);
    }
}
