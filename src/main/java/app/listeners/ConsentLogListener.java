/*
 * Listener with two unrelated roles and no state. As a MediaFileServer.StatusCallback it forwards
 * each status code to ActivityVideoCastingScreenApex.logState. As a consent-update failure
 * listener it logs the error code and message as a warning under the consentTest tag.
 */
package app.listeners;

import android.util.Log;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;
import com.google.android.material.textfield.TextInputLayout;

import server.MediaFileServer;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ConsentLogListener implements ConsentInformation.OnConsentInfoUpdateFailureListener, MediaFileServer.StatusCallback {
    @Override
    public final void onStatus(int status) {
        ActivityVideoCastingScreenApex.logState(status);
    }

    public final void onConsentInfoUpdateFailure(FormError consentError) {
        // Formats the code and message as "code: message"; for example code 2 with message
        // "timeout" gives "2: timeout".
        String format = String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(consentError.getErrorCode()), consentError.getMessage()}, 2));
        Intrinsics.checkNotNullExpressionValue("format(format, *args)", format);
        Log.w("consentTest", format);
    }
}
