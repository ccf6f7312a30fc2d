/*
 * Checks each row of the settings menu: which screen or outside Intent it fires, and where the
 * rate and feedback dialogs lead. The rating dialog sends a default rating to the store link and a
 * rating below four to the feedback mail. sendFeedback is shared by the tests: it fills in the
 * open feedback dialog, sends it and returns the decoded mailto data, so callers only check that
 * their text appears.
 */
package com.evvirio.screen.mirroring.tv.cast.app.start;

import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.click;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.idle;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.open;
import static com.evvirio.screen.mirroring.tv.cast.app.start.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityLanguages;
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityMenuBinding;
import com.evvirio.screen.mirroring.tv.cast.app.onboarding.ActivityGuideApex;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void newProcess() {
        Screens.newProcess();
    }

    @Test
    public void eachRowDoesItsJob() {
        ActivityMenu menu = start(ActivityMenu.class);
        ActivityMenuBinding b = menu.binding;
        // The languages screen learns that it was opened from settings through the "fromSettings"
        // extra. The default of false makes a missing extra fail.
        assertTrue(click(menu, b.btnLanguages, ActivityLanguages.class).getBooleanExtra("fromSettings", false));

        // open starts the guide with the Intent the menu fired. When the guide is opened from the
        // menu, skip only finishes it and starts nothing.
        ActivityGuideApex guide = open(menu, b.btnHowToUse, ActivityGuideApex.class);
        guide.binding.btnSkip.performClick();
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());

        // The privacy row leaves the app with an ACTION_VIEW on an https address, so only the
        // scheme is checked and not the full link.
        Intent privacy = click(menu, b.btnPrivacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());

        // Rate opens a dialog instead of a screen, so no Intent exists until the allow button
        // inside the dialog is clicked.
        b.btnRate.performClick();
        assertTrue(menu.dismissableDialog.isShowing());
        menu.dismissableDialog.findViewById(R.id.rateUsAllow).performClick();
        Intent store = Screens.next(menu);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the app's package name as its "id" query parameter.
        assertEquals(menu.getPackageName(), store.getData().getQueryParameter("id"));

        Intent share = click(menu, b.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share wraps an ACTION_SEND in a chooser, and the inner Intent is read back from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        b.btnFeedback.performClick();
        assertTrue(sendFeedback(menu, "Cast is slow").contains("Cast is slow"));
    }

    @Test
    public void fewerThanFourStarsLeadToTheFeedbackMail() {
        ActivityMenu menu = start(ActivityMenu.class);
        menu.binding.btnRate.performClick();
        Dialog rating = menu.dismissableDialog;
        ((MaterialRatingBar) rating.findViewById(R.id.rateStars)).setRating(2f);
        rating.findViewById(R.id.rateUsAllow).performClick();
        idle();
        // The answer is recorded in ratingPrefs under "rateUsClicked" even when the low rating
        // leads away from the store.
        assertTrue(menu.ratingPrefs.getBoolean("rateUsClicked", false));
        assertTrue(sendFeedback(menu, "Two stars").contains("Two stars"));
    }

    @Test
    public void emptyFeedbackSendsNothing() {
        ActivityMenu menu = start(ActivityMenu.class);
        menu.binding.btnFeedback.performClick();
        // With the message left empty, send keeps the dialog open and starts no mail Intent.
        menu.feedbackDialog.findViewById(R.id.btnSend).performClick();
        assertTrue(menu.feedbackDialog.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    /** Types the text into the open feedback dialog, sends it and returns the mail's address and text. */
    private static String sendFeedback(ActivityMenu menu, String text) {
        assertTrue(menu.feedbackDialog.isShowing());
        ((EditText) menu.feedbackDialog.findViewById(R.id.etMessage)).setText(text);
        menu.feedbackDialog.findViewById(R.id.btnSend).performClick();
        idle();
        Intent mail = Screens.next(menu);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // Uri.decode turns percent escapes in the mailto data back into plain characters, for
        // example "Cast%20is%20slow" into "Cast is slow", so the caller's contains check matches.
        return Uri.decode(mail.getDataString());
    }
}
