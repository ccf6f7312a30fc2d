/*
 * Runnable that chooses its work from a kind fixed at construction. Kind 0 runs the splash
 * screen's consent step. It clears cached interstitial state and starts the ad flow at once when
 * stored consent already allows ads. Otherwise it arms a timeout, clears app-open ad state and
 * requests a consent info update, whose success goes to a ConsentInfoUpdateListener and whose
 * failure is logged. Kind 1 clears MainActivity's storagePermissionRequested flag, and any other
 * kind passes the target to UDPStreaming.b.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;

import com.evvirio.screen.mirroring.tv.cast.app.BaseApplication;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.advertisements.AppOpenManagerApex;
import com.connectsdk.service.webos.lgcast.common.streaming.UDPStreaming;

import app.permissions.PermissionUtils;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;
import nativeads.AdActions;
import com.google.android.ump.ConsentInformation;
import kotlin.jvm.internal.Intrinsics;

public final class SplashActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ActivitySplashApex activity = (ActivitySplashApex) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Reset the interstitial ad state before the consent flow runs
                AdActions.getInstance().retryCount = 0;
                if (AdActions.interstitialAd != null) {
                    AdActions.interstitialAd = null;
                }
                ConsentInformation consentInformation = activity.consentInformation;
                if (consentInformation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                    throw null;
                }
                // canRequestAds reflects consent already stored by the UMP SDK, so a user with
                // usable consent skips the consent request entirely.
                if (consentInformation.canRequestAds()) {
                    activity.startAdFlow();
                } else {
                    Handler handler = activity.timeoutHandler;
                    if (handler != null) {
                        // The activity's timeout runnable is scheduled 8000 ms later; if the
                        // handler is null, no timeout is armed.
                        handler.postDelayed(activity.timeoutRunnable, 8000L);
                    }
                    BaseApplication application = activity.application;
                    if (application != null) {
                        AppOpenManagerApex appOpenManager = application.appOpenManager;
                        if (appOpenManager != null) {
                            // Resets the app-open manager's retry counter and cached ad, the same
                            // way the interstitial state is reset above.
                            appOpenManager.retryCount = 0;
                            if (appOpenManager.appOpenAd != null) {
                                appOpenManager.appOpenAd = null;
                            }
                        }
                    }
                    Log.d("hashIDTest", "hash ID : ".concat(PermissionUtils.getHashedDeviceId(activity)));
                    // Consent debug settings for this device
                    ConsentDebugSettings.Builder debugSettings = new ConsentDebugSettings.Builder(activity);
                    // Value 1 is the EEA debug geography; the UMP SDK applies debug settings only
                    // on devices whose hashed ID is added as a test device.
                    debugSettings.setDebugGeography(1);
                    String deviceId = PermissionUtils.getHashedDeviceId(activity);
                    debugSettings.addTestDeviceHashedId(deviceId);
                    ConsentDebugSettings debugConfig = debugSettings.build();
                    ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder();
                    // Marks the request as not tagged for users under the age of consent.
                    parametersBuilder.setTagForUnderAgeOfConsent(false).setConsentDebugSettings(debugConfig);
                    ConsentRequestParameters parameters = parametersBuilder.build();
                    ConsentInformation requestInformation = activity.consentInformation;
                    if (requestInformation == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                        throw null;
                    }
                    ConsentInfoUpdateListener successListener = new ConsentInfoUpdateListener(1, activity);
                    ConsentLogListener failureListener = new ConsentLogListener();
                    // The update is asynchronous, and its result arrives later through the success
                    // or failure listener, not through this call.
                    requestInformation.requestConsentInfoUpdate(activity, parameters, successListener, failureListener);
                    ConsentInformation updatedInformation = activity.consentInformation;
                    if (updatedInformation == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                        throw null;
                    }
                    // This check runs right after the request is sent, so it sees the consent
                    // state already stored; if ads are allowed, the ad flow starts without waiting
                    // for the listener.
                    if (updatedInformation.canRequestAds()) {
                        // Kind 0 of CaptureActionRunnable switches the splash from its loading
                        // layout to its start layout on the UI thread.
                        activity.runOnUiThread(new CaptureActionRunnable(0, activity));
                        activity.startAdFlow();
                    }
                }
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.storagePermissionRequested = false;
                return;
            }
            default:
                UDPStreaming.b((UDPStreaming) this.target);
                return;
        }
    }

    /**
     * The kind comes first and the target second, the reverse of the click listeners'
     * constructors.
     */
    public SplashActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
