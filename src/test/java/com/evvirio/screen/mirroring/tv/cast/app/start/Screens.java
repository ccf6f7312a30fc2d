/*
 * Helpers shared by the start tests. start builds an activity through its whole lifecycle. The
 * click family lets two seconds pass, clicks, drains the main looper and then pops the next
 * started Intent. fired and follow check an Intent's component and can start the screen it names.
 * The main looper stays paused unless these helpers idle it, so posted work runs only at those
 * points. getNextStartedActivity removes what it returns, so each Intent can be read only once.
 */
package com.evvirio.screen.mirroring.tv.cast.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.permissions.BillingPrefs;
import app.permissions.LocaleUtils;

/** Starts screens as the system does and follows the Intents they fire. */
final class Screens {
    private Screens() {
    }

    /** Clears what a new process would not hold; Robolectric keeps statics from test to test. */
    static void newProcess() {
        // Nulling both cached fields means the next BillingPrefs use does not carry values over
        // from an earlier test.
        BillingPrefs.prefs = null;
        BillingPrefs.instance = null;
        // Reset so that the next screen applies its locale again, as it would in a fresh process.
        LocaleUtils.localeApplied = false;
    }

    /** Puts the device on a network with internet access. */
    static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to the active network. Without them the device reports no
        // internet access.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, postCreate, resume and makes the window visible, so the views
        // are laid out and can be clicked.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The Intent the screen fired last. */
    static Intent next(Activity from) {
        // Because the Intent is popped, calling next twice returns two different Intents or fails
        // with "nothing started".
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** The Intent the screen fired last, checked to name the expected screen. */
    static Intent fired(Activity from, Class<? extends Activity> expected) {
        Intent intent = next(from);
        // Only the class name of the component is compared, so the package name plays no part in
        // the check.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the given one fired, with that Intent. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = fired(from, expected);
        // Idling first lets the work the finishing screen posted run before the next screen is
        // built.
        idle();
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets two seconds pass, so debounced and one-shot buttons take the next click. */
    static void later() {
        // idleFor moves the looper clock forward and runs every task that falls due within those
        // two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Clicks the view a while after the last click and returns the Intent that fired. */
    static Intent click(Activity on, View view) {
        // Time passes before the click, so a click that follows an earlier one is not swallowed.
        later();
        view.performClick();
        idle();
        return next(on);
    }

    static Intent click(Activity on, View view, Class<? extends Activity> expected) {
        Intent intent = click(on, view);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks the view and starts the screen it fires. */
    static <T extends Activity> T open(Activity on, View view, Class<T> expected) {
        return Robolectric.buildActivity(expected, click(on, view, expected)).setup().get();
    }
}
