/*
 * Runs when the splash screen's consent form closes, or at once when no form was needed. It logs
 * the error code and message under the tag consentTest. Then, if consentInformation allows ad
 * requests, it runs UiRunnable kind 1 and starts the ad flow. If ads are not allowed, it stops
 * there.
 */
package app.listeners;

import android.util.Log;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Consent update callback for the splash screen. consentError is null on success and is then
 * logged as "null: null".
 */
public final class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ActivitySplashApex activity;

    public ConsentFormDismissedListener(ActivitySplashApex activitySplashApex) {
        this.activity = activitySplashApex;
    }

    @Override
    public final void onConsentFormDismissed(FormError consentError) {
        ActivitySplashApex activitySplashApex = this.activity;
        Intrinsics.checkNotNullParameter(activitySplashApex, "this$0");
        Object[] objArr = new Object[2];
        objArr[0] = consentError != null ? Integer.valueOf(consentError.getErrorCode()) : null;
        objArr[1] = consentError != null ? consentError.getMessage() : null;
        // Example: error code 2 with the message "timeout" logs "2: timeout".
        String format = String.format("%s: %s", Arrays.copyOf(objArr, 2));
        Intrinsics.checkNotNullExpressionValue("format(format, *args)", format);
        Log.d("consentTest", format);
        // consentInformation must already be initialized, or the helper throws.
        ConsentInformation consentInformation = activitySplashApex.consentInformation;
        if (consentInformation != null) {
            // When ads are allowed, UiRunnable kind 1 is queued on the UI thread, then startAdFlow
            // runs on the calling thread. Otherwise nothing further happens.
            if (consentInformation.canRequestAds()) {
                // runOnUiThread runs the action at once when already on the UI thread and queues
                // it otherwise. Its order against startAdFlow therefore depends on the calling
                // thread.
                activitySplashApex.runOnUiThread(new UiRunnable(1, activitySplashApex));
                activitySplashApex.startAdFlow();
            }
        } else {
            // Reached only when consentInformation was never set, after the log line has already
            // been written.
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
    }
}
