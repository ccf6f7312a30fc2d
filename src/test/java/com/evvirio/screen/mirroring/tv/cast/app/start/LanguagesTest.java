/*
 * Robolectric tests of language picking. A tap in ActivityLanguages saves the language's index
 * under selectedLanguagePosition and sets the default locale. It also makes the main screen or the
 * menu screen finish and start again once in the new locale. Screens.newProcess runs first, and
 * follow returns the activity that a finishing screen started. FRENCH and BENGALI are indexes into
 * the language list, while pick takes a RecyclerView row, and the two differ once ad rows appear.
 */
package com.evvirio.screen.mirroring.tv.cast.app.start;

import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.follow;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.idle;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.open;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityLanguages;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.permissions.LocaleUtils;

@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {
    private static final int FRENCH = 4;
    private static final int BENGALI = 11;
    /** Bengali's row when ad rows sit at rows 6 and 13. */
    private static final int BENGALI_ROW = 12;

    @Before
    public void newProcess() {
        Screens.newProcess();
    }

    @Test
    public void pickedLanguageIsSavedAppliedAndTheMainScreenRestartsOnceInIt() {
        ActivityMenu menu = start(ActivityMenu.class);
        ActivityLanguages languages = open(menu, menu.binding.btnLanguages, ActivityLanguages.class);
        // Row 4 is saved as index 4, so no ad row comes before it in this test.
        pick(languages, FRENCH);
        assertEquals(FRENCH, languages.prefSettings.getInt("selectedLanguagePosition", -1));
        assertEquals("fr", Locale.getDefault().getLanguage());

        // Back finishes the languages screen; the first MainActivity it opens finishes itself at
        // once, and the one that activity starts stays open in French with its texts translated.
        languages.getBindingLazy().btnBack.performClick();
        assertTrue(languages.isFinishing());
        MainActivity main = follow(languages, MainActivity.class);
        assertTrue(main.isFinishing());
        main = follow(main, MainActivity.class);
        assertFalse(main.isFinishing());
        assertEquals("fr", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Tableau blanc", main.binding.btnWhiteboard.getText().toString());
    }

    @Test
    public void menuRestartsOnceAfterAPick() {
        ActivityController<ActivityMenu> menuScreen = Robolectric.buildActivity(ActivityMenu.class).setup();
        ActivityLanguages languages = open(menuScreen.get(), menuScreen.get().binding.btnLanguages, ActivityLanguages.class);
        // The menu is stopped while the pick happens, as it would be behind the languages screen;
        // when it restarts it must finish and come back once in the new locale.
        menuScreen.pause().stop();
        pick(languages, FRENCH);
        menuScreen.restart().resume();
        assertTrue(menuScreen.get().isFinishing());
        ActivityMenu menu = follow(menuScreen.get(), ActivityMenu.class);
        assertFalse(menu.isFinishing());
        assertEquals("fr", menu.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void savedPositionIsTheLanguagesIndexEvenWithAdRowsBetween() {
        ActivityLanguages first = start(ActivityLanguages.class);
        // On first start, index 1 is the selected language.
        assertTrue(first.getLanguages().get(1).selected);
        Screens.online();
        ActivityLanguages withAds = start(ActivityLanguages.class);
        // Rows 0 to 5 hold languages 0 to 5, row 6 is an ad, and rows 7 to 12 hold languages 6 to
        // 11, so row 12 is language 11; the ad at row 13 comes after it.
        pick(withAds, BENGALI_ROW);
        assertEquals(BENGALI, withAds.prefSettings.getInt("selectedLanguagePosition", -1));
        assertEquals("bn", Locale.getDefault().getLanguage());

        ActivityLanguages again = start(ActivityLanguages.class);
        assertTrue(again.getLanguages().get(BENGALI).selected);
        assertFalse(again.getLanguages().get(1).selected);
        // The flag is cleared so it shows whether this pick applies a locale, which picking the
        // saved language must not do.
        LocaleUtils.localeApplied = false;
        pick(again, BENGALI_ROW);
        assertFalse("picking the saved language again changes nothing", LocaleUtils.localeApplied);
    }

    /** Taps the language in this row of the list. */
    private static void pick(ActivityLanguages screen, int row) {
        // Scrolling and idling lay the row out, so its view holder exists; the tap goes to
        // layoutParent, and the second idle runs what the tap posted.
        screen.getBindingLazy().recycleView.scrollToPosition(row);
        idle();
        screen.getBindingLazy().recycleView.findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.layoutParent).performClick();
        idle();
    }
}
