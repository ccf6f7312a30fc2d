/*
 * Links a successful consent update to the consent form. It loads the form, shows it only if
 * required, and passes ConsentFormDismissedListener to carry on afterwards.
 */
package app.listeners;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Success callback of the splash screen's consent request: shows the consent form when one is
 * required, and ConsentFormDismissedListener continues once it is dismissed.
 */
public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final Object target;

    public ConsentInfoUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // target must be an ActivitySplashApex, or this cast throws ClassCastException.
        ActivitySplashApex activity = (ActivitySplashApex) this.target;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissedListener(activity));
    }
}
