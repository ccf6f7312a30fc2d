/*
 * Checks that the ad slots depend on the purchase flags stored in the "ApexInAppBilling" shared
 * preferences. With nothing bought, the language list has two rows more than there are languages
 * and the main screen shows its shimmer placeholder. With either purchase key set, the extra rows
 * and both ad views are gone. Setup forces an online network, so being offline is never the reason
 * ads are missing.
 */
package com.evvirio.screen.mirroring.tv.cast.app.start;

import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.start;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityLanguages;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Online, native ads are asked for and given room only while the user has bought nothing. */
@RunWith(RobolectricTestRunner.class)
public class PremiumAdsTest {
    /**
     * Rows in the language list without ads. With ads the list has two more, so 14 against 12.
     */
    private static final int LANGUAGES = 12;

    @Before
    public void newProcess() {
        Screens.newProcess();
        Screens.online();
    }

    /** The purchase record is cached in a static; later tests must not inherit it. */
    @After
    public void endProcess() {
        Screens.newProcess();
    }

    @Test
    public void unpaidUserGetsTheAdPlaces() {
        assertEquals(LANGUAGES + 2, start(ActivityLanguages.class).adapter.getItemCount());
        // Only onCreate runs here, and the placeholder's visibility is read straight after it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(View.VISIBLE, main.binding.shimmerLayout.getRoot().getVisibility());
    }

    @Test
    public void premiumUserGetsNoAds() {
        buy("premiumPurchase");
        assertNoAds();
    }

    @Test
    public void lifetimeUserGetsNoAds() {
        buy("getAppPurchasedLifetime");
        assertNoAds();
    }

    private static void assertNoAds() {
        assertEquals(LANGUAGES, start(ActivityLanguages.class).adapter.getItemCount());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(View.GONE, main.binding.shimmerLayout.getRoot().getVisibility());
        assertEquals(View.GONE, main.binding.frameLayout.getVisibility());
    }

    /** The test's own purchase record, as the billing flow would write it. */
    private static void buy(String key) {
        // commit writes synchronously, so a screen started next already finds the flag. Because
        // newProcess cleared the cached BillingPrefs, that screen does not reuse a record from
        // before the write.
        RuntimeEnvironment.getApplication().getSharedPreferences("ApexInAppBilling", Context.MODE_PRIVATE)
                .edit().putBoolean(key, true).commit();
    }
}
