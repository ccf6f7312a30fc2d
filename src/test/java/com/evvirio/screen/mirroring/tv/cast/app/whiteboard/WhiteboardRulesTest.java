/*
 * Robolectric tests that fix the whiteboard's finer rules: the order of the undo and redo lists,
 * one tool panel open at a time, which shape the pen returns to, and how the text dialog treats
 * blank and padded text. They also cover how the saved list is ordered and how deleting a saved
 * board turns to the system's consent or gives up. They reuse the Boards helpers for touches and
 * pixel checks, and they read button state from background colours or icons. The delete tests swap
 * in media-store fakes; RefusingStore throws on every delete.
 */
package com.evvirio.screen.mirroring.tv.cast.app.whiteboard;

import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.board;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.boardsFolder;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.drag;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.idle;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.inkCount;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.inked;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.shows;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhiteboardRulesTest {
    /**
     * Background colours of a tool button when off and when on, compared through colour().
     */
    private static final int OFF = Color.parseColor("#0098f5");
    private static final int ON = Color.parseColor("#037DC8");

    private static ActivityWhiteboardApex newBoard() {
        return Robolectric.buildActivity(ActivityWhiteboardApex.class).setup().get();
    }

    /**
     * Reads a button's background colour; it throws ClassCastException if the background is not a
     * plain ColorDrawable, so it suits only the tool buttons checked here.
     */
    private static int colour(View button) {
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    // Undo and redo lists

    @Test
    public void redoBringsUndoneStrokesBackInOrder() {
        ActivityWhiteboardApex activity = newBoard();
        ActivityWhiteboardBinding b = activity.getBinding();
        // Three strokes at y 30, 80 and 130; the two undos remove the last two, newest first.
        drag(b.drawBoardView, 20, 30, 200, 30);
        drag(b.drawBoardView, 20, 80, 200, 80);
        drag(b.drawBoardView, 20, 130, 200, 130);
        b.btnUndo.performClick();
        b.btnUndo.performClick();
        Bitmap drawn = board(activity);
        assertTrue(inked(drawn, 100, 30));
        assertFalse(inked(drawn, 100, 80));

        // Redo restores the most recently undone stroke first: y 80 returns before y 130, and the
        // redo icon stays active while y 130 is still pending.
        b.btnRedo.performClick();
        drawn = board(activity);
        assertTrue(inked(drawn, 100, 80));
        assertFalse(inked(drawn, 100, 130));
        assertTrue(shows(b.btnRedo, R.drawable.icon_redo));

        b.btnRedo.performClick();
        assertTrue(inked(board(activity), 100, 130));
        assertTrue(shows(b.btnRedo, R.drawable.icon_redo_unselected));
    }

    @Test
    public void aNewStrokeAfterUndoDropsWhatRedoCouldBringBack() {
        ActivityWhiteboardApex activity = newBoard();
        ActivityWhiteboardBinding b = activity.getBinding();
        drag(b.drawBoardView, 20, 30, 200, 30);
        drag(b.drawBoardView, 20, 80, 200, 80);
        b.btnUndo.performClick();
        // A fresh stroke after an undo clears the redo list, so the stroke at y 80 is gone for
        // good.
        drag(b.drawBoardView, 20, 180, 200, 180);
        assertTrue(shows(b.btnRedo, R.drawable.icon_redo_unselected));

        b.btnRedo.performClick();
        assertFalse(inked(board(activity), 100, 80));
        // Undo now removes the new stroke at y 180 and leaves the first one.
        b.btnUndo.performClick();
        Bitmap drawn = board(activity);
        assertFalse(inked(drawn, 100, 180));
        assertTrue(inked(drawn, 100, 30));
    }

    @Test
    public void undoAndRedoOnABlankBoardChangeNothing() {
        ActivityWhiteboardApex activity = newBoard();
        ActivityWhiteboardBinding b = activity.getBinding();
        // On an empty history both buttons do nothing and keep their unselected icons.
        b.btnUndo.performClick();
        b.btnRedo.performClick();
        assertEquals(0, inkCount(board(activity)));
        assertTrue(shows(b.btnUndo, R.drawable.icon_undo_unselected));
        assertTrue(shows(b.btnRedo, R.drawable.icon_redo_unselected));
    }

    // Eraser and emoji modes

    @Test
    public void oneToolPanelIsOpenAtATime() {
        ActivityWhiteboardBinding b = newBoard().getBinding();
        // Opening the emoji panel marks its button ON; opening another tool's panel closes it and
        // resets its colour.
        b.emojiButton.performClick();
        assertEquals(View.VISIBLE, b.layoutEmojis.getVisibility());
        assertEquals(ON, colour(b.emojiButton));

        b.eraserButton.performClick();
        assertEquals(View.GONE, b.layoutEmojis.getVisibility());
        assertEquals(OFF, colour(b.emojiButton));
        assertEquals(View.VISIBLE, b.layoutEraserSettings.getVisibility());
        assertEquals(ON, colour(b.eraserButton));

        b.brushButton.performClick();
        assertEquals(View.GONE, b.layoutEraserSettings.getVisibility());
        assertEquals(OFF, colour(b.eraserButton));
        assertEquals(View.VISIBLE, b.layoutBrushSettings.getVisibility());

        // Switching to the eraser closes the brush panel; a second press of the eraser closes its
        // own panel and turns it OFF.
        b.eraserButton.performClick();
        assertEquals(View.GONE, b.layoutBrushSettings.getVisibility());
        b.eraserButton.performClick();
        assertEquals(View.GONE, b.layoutEraserSettings.getVisibility());
        assertEquals(OFF, colour(b.eraserButton));
    }

    @Test
    public void thePenAfterTheEraserDrawsTheShapeChosenBefore() {
        ActivityWhiteboardApex activity = newBoard();
        ActivityWhiteboardBinding b = activity.getBinding();
        // Rectangle chosen, then the eraser and back to the pen: the same box as the first
        // rectangle check must come out as an outline, so the shape choice outlives the eraser.
        b.menuButton.performClick();
        activity.popupView.getValue().findViewById(R.id.ivRect).performClick();
        b.eraserButton.performClick();
        b.brushButton.performClick();
        drag(b.drawBoardView, 20, 130, 140, 180);
        Bitmap drawn = board(activity);
        assertTrue(inked(drawn, 20, 155));
        assertFalse(inked(drawn, 80, 155));
    }

    @Test
    public void pickingAnEmojiClosesThePickerAndStampsThatEmoji() {
        ActivityWhiteboardApex activity = newBoard();
        ActivityWhiteboardBinding b = activity.getBinding();
        b.emojiButton.performClick();
        idle();
        // Position 1 is the second emoji, icon_emoji2; picking it closes the panel and clears the
        // button's ON colour.
        b.recycleView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, b.layoutEmojis.getVisibility());
        assertEquals(OFF, colour(b.emojiButton));
        tap(b.drawBoardView, 150, 150);
        Bitmap second = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_emoji2);
        // The second icon's (24, 24) pixel must land exactly at the tap point.
        assertEquals(second.getPixel(24, 24), board(activity).getPixel(150, 150));

        // The picker opens again on the next press.
        b.emojiButton.performClick();
        assertEquals(View.VISIBLE, b.layoutEmojis.getVisibility());
    }

    // The text field of the name sheet

    @Test
    public void blankTextIsRefusedAndTypedTextIsTrimmed() {
        ActivityWhiteboardApex activity = newBoard();
        ActivityWhiteboardBinding b = activity.getBinding();
        b.shapeButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.etFileName);
        // Only spaces: the dialog refuses with the empty-name toast and stays open.
        field.setText("   ");
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(activity.getString(R.string.name_must_not_be_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Padded text is accepted and trimmed before it is drawn.
        field.setText("  Hi  ");
        dialog.findViewById(R.id.btnOk).performClick();
        idle();
        assertFalse(dialog.isShowing());
        tap(b.drawBoardView, 10, 280);
        Bitmap drawn = board(activity);
        // Scans columns left to right and stops at the first x with ink in rows 220..294; the
        // outer condition left < 0 ends the scan after the inner break.
        int left = -1;
        for (int x = 0; x < drawn.getWidth() && left < 0; x++) {
            for (int y = 220; y < 295; y++) {
                if (inked(drawn, x, y)) {
                    left = x;
                    break;
                }
            }
        }
        // First ink must fall at x 10..17, near the tap at x 10, which leaves room for the glyph's
        // side bearing but not for two leading spaces at size 55.
        assertTrue("text starts at " + left, left >= 10 && left < 18);
    }

    @Test
    public void theTextButtonPressedAgainEndsTextMode() {
        ActivityWhiteboardApex activity = newBoard();
        ActivityWhiteboardBinding b = activity.getBinding();
        b.shapeButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etFileName)).setText("Hi");
        dialog.findViewById(R.id.btnOk).performClick();
        idle();
        // Confirmed text turns the text button ON.
        assertEquals(ON, colour(b.shapeButton));

        // A second press ends text mode without opening another dialog, so the latest dialog is
        // still the first one, and the board draws strokes again.
        b.shapeButton.performClick();
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(OFF, colour(b.shapeButton));
        drag(b.drawBoardView, 20, 30, 200, 30);
        assertTrue(inked(board(activity), 100, 30));
    }

    // The saved boards

    @Test
    public void theListShowsTheNewestBoardFirst() throws Exception {
        // Files are written newer first and their times then set; both the names and the times
        // rank the newer file ahead, the times by 100 seconds.
        File folder = boardsFolder();
        folder.mkdirs();
        File older = new File(folder, "IMG_2024-01-01-10-00-00.png");
        File newer = new File(folder, "IMG_2024-01-02-10-00-00.png");
        for (File file : new File[]{newer, older}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        older.setLastModified(1_700_000_000_000L);
        newer.setLastModified(1_700_000_100_000L);
        ActivityWhiteboardListApex list = Robolectric.buildActivity(ActivityWhiteboardListApex.class).setup().get();
        idle();
        // adapter.files holds the listing in display order, and index 0 must be the newer board.
        assertEquals(newer.getAbsolutePath(), list.adapter.files.get(0).getPath());
        assertEquals(older.getAbsolutePath(), list.adapter.files.get(1).getPath());
    }

    @Test
    public void aBoardTheAppCannotDeleteGoesThroughTheSystemsConsent() throws Exception {
        // store.add both lists the image in the fake and writes its file.
        Boards.MediaStoreFake store = Boards.mediaStore();
        File file = store.add("IMG_2024-05-06-07-08-09", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // The media store still lists it, but the file itself is out of the app's reach.
        assertTrue(file.delete());
        ActivityWhiteboardViewApex viewer = Robolectric.buildActivity(ActivityWhiteboardViewApex.class,
                new Intent().putExtra("imgPath", file.getAbsolutePath())).setup().get();
        View delete = viewer.findViewById(R.id.btnDelete);
        // Cancelling the confirmation must not start any system consent request.
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(viewer).getLastIntentSenderRequest());

        // Confirming now leads the viewer to ask for the system's consent through an IntentSender,
        // whose request code is replayed below.
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentSenderRequest consent = shadowOf(viewer).getLastIntentSenderRequest();
        // A cancelled consent leaves the viewer open; only RESULT_OK shows the deleted toast and
        // finishes it.
        shadowOf(viewer).callOnActivityResult(consent.requestCode, Activity.RESULT_CANCELED, null);
        assertFalse(viewer.isFinishing());
        shadowOf(viewer).callOnActivityResult(consent.requestCode, Activity.RESULT_OK, null);
        assertEquals(viewer.getString(R.string.file_deleted_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aPlainRefusalOfTheDeleteLeavesTheViewerOpen() {
        // RefusingStore is registered under the media store authority, so the viewer's resolver
        // reaches it instead of another fake.
        Robolectric.setupContentProvider(RefusingStore.class, MediaStore.AUTHORITY);
        ActivityWhiteboardViewApex viewer = Robolectric.buildActivity(ActivityWhiteboardViewApex.class,
                new Intent().putExtra("imgPath", new File(boardsFolder(), "IMG_1.png").getAbsolutePath())).setup().get();
        // deleteImage is called directly with the row for id 1; the plain refusal must neither ask
        // for consent nor close the viewer.
        viewer.deleteImage(viewer, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
        idle();
        assertNull(shadowOf(viewer).getLastIntentSenderRequest());
        assertFalse(viewer.isFinishing());
    }

    /** The media store, refusing every delete with a SecurityException that offers no consent. */
    public static final class RefusingStore extends Boards.MediaStoreFake {
        /**
         * Every delete fails here; a plain SecurityException, unlike Android's
         * RecoverableSecurityException, carries no user action the viewer could launch.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new SecurityException("not the owner");
        }
    }
}
