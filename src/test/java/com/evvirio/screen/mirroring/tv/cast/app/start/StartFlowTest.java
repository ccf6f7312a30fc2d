/*
 * Follows the first-start path from splash through consent and the guide, back to splash and on to
 * main. It also checks how saved progress changes later starts: an unfinished guide is opened
 * again, a skipped guide leaves the splash open with its next button, and the rating dialog
 * appears on back from the second start until it is answered. Robolectric gives each test a fresh
 * application, so stored flags start empty and every test begins as a first launch.
 */
package com.evvirio.screen.mirroring.tv.cast.app.start;

import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.fired;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.follow;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.idle;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.evvirio.screen.mirroring.tv.cast.app.R;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityUserConsentApex;
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity;
import com.evvirio.screen.mirroring.tv.cast.app.onboarding.ActivityGuideApex;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void newProcess() {
        Screens.newProcess();
    }

    @Test
    public void firstStartGoesThroughConsentAndGuideToMainScreen() {
        ActivitySplashApex splash = start(ActivitySplashApex.class);
        // On a first start the splash finishes at once and hands on to the consent screen.
        assertTrue(splash.isFinishing());
        ActivityUserConsentApex consent = follow(splash, ActivityUserConsentApex.class);
        // The tick has to come before accept, because accept is enabled only while the consent is
        // ticked.
        consent.binding.imgCheck.performClick();
        consent.binding.btnAccept.performClick();
        ActivityGuideApex guide = follow(consent, ActivityGuideApex.class);
        // The guide has four pages. It must not finish while next is clicked on them, and the
        // fourth click moves past the last page.
        assertEquals(4, guide.binding.pager.getAdapter().getCount());
        for (int page = 0; page < 4; page++) {
            assertFalse(guide.isFinishing());
            guide.binding.layoutNext.performClick();
        }
        // Once the guide is finished it returns to the splash, which this time stays open.
        splash = follow(guide, ActivitySplashApex.class);
        // Idling runs the splash's posted work that shows btnNext.
        idle();
        assertEquals(View.VISIBLE, splash.binding.btnNext.getVisibility());
        splash.binding.btnNext.performClick();
        idle();
        assertTrue(splash.isFinishing());
        MainActivity main = follow(splash, MainActivity.class);
        assertTrue(main.binding.btnScreenMirroring.isShown());
    }

    @Test
    public void acceptWorksOnlyWhileTheConsentIsTicked() {
        ActivityUserConsentApex consent = start(ActivityUserConsentApex.class);
        assertFalse(consent.binding.btnAccept.isEnabled());
        consent.binding.imgCheck.performClick();
        assertTrue(consent.binding.btnAccept.isEnabled());
        // Tapping the consent text also toggles the tick, so after the earlier tick it clears it
        // again.
        consent.binding.txtConsent.performClick();
        assertFalse(consent.binding.btnAccept.isEnabled());
    }

    @Test
    public void startBeforeTheGuideWasFinishedOpensTheGuideAgain() {
        // Consent is accepted but the guide is never finished.
        ActivityUserConsentApex consent = follow(start(ActivitySplashApex.class), ActivityUserConsentApex.class);
        consent.binding.imgCheck.performClick();
        consent.binding.btnAccept.performClick();
        idle();
        // A new splash start finishes at once and sends the user back to the guide.
        ActivitySplashApex again = start(ActivitySplashApex.class);
        assertTrue(again.isFinishing());
        fired(again, ActivityGuideApex.class);
    }

    @Test
    public void skippedGuideCountsAsSeenAndLaterStartsTakeNextOnce() {
        ActivityUserConsentApex consent = start(ActivityUserConsentApex.class);
        consent.binding.imgCheck.performClick();
        consent.binding.btnAccept.performClick();
        ActivityGuideApex guide = follow(consent, ActivityGuideApex.class);
        // Skip counts as finishing the guide, so the next splash stays open.
        guide.binding.btnSkip.performClick();
        idle();
        fired(guide, ActivitySplashApex.class);
        ActivitySplashApex splash = start(ActivitySplashApex.class);
        assertFalse(splash.isFinishing());
        // Two quick clicks on next must start MainActivity only once, and the assertNull below
        // shows that the second click started nothing.
        splash.binding.btnNext.performClick();
        splash.binding.btnNext.performClick();
        idle();
        fired(splash, MainActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void ratingDialogShowsOnBackFromTheSecondStartUntilAnswered() {
        // On the first start back shows no rating dialog, so rateDialog is never created.
        MainActivity first = start(MainActivity.class);
        first.onBackPressed();
        assertNull(first.rateDialog);
        MainActivity second = start(MainActivity.class);
        second.onBackPressed();
        assertTrue(second.rateDialog.isShowing());
        ((MaterialRatingBar) second.rateDialog.findViewById(R.id.rateStars)).setRating(2f);
        second.rateDialog.findViewById(R.id.rateUsAllow).performClick();
        idle();
        assertFalse(second.rateDialog.isShowing());
        ((EditText) second.pendingDialog.findViewById(R.id.etMessage)).setText("Too many ads");
        second.pendingDialog.findViewById(R.id.btnSend).performClick();
        Intent mail = Screens.next(second);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(Uri.decode(mail.getDataString()).contains("Too many ads"));
        // After an answer has been given, a later start's back shows no rating dialog.
        MainActivity third = start(MainActivity.class);
        third.onBackPressed();
        assertNull(third.rateDialog);
    }
}
