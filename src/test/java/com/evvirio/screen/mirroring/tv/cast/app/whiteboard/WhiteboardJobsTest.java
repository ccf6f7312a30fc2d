/*
 * Robolectric tests that drive the whiteboard screens end to end through their real buttons: the
 * list of saved boards, the drawing board and the viewer of one saved board. Each test builds its
 * activities itself and feeds touches through Boards.tap and Boards.drag. It reads the result back
 * as a bitmap via Boards.board, with Boards.inked and Boards.inkCount judging pixels. Tests that
 * move between screens take the Intent an activity fired, stop the list, build the next activity
 * from that Intent, and later restart the list to see what it shows. The save and delete tests
 * install Boards.mediaStore first, whose fake records inserted rows and returns files it writes.
 */
package com.evvirio.screen.mirroring.tv.cast.app.whiteboard;

import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.await;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.board;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.boardsFolder;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.drag;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.fired;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.idle;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.inkCount;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.inked;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.shows;
import static com.evvirio.screen.mirroring.tv.cast.app.whiteboard.Boards.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding;
import com.king.drawboard.view.DrawBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

/**
 * Native graphics mode makes Robolectric draw into real bitmaps, and every pixel check in these
 * tests depends on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhiteboardJobsTest {

    @Test
    public void newBoardOpensFromTheEmptyList() {
        ActivityWhiteboardListApex list = Robolectric.buildActivity(ActivityWhiteboardListApex.class).setup().get();
        idle();
        // With no saved boards the list shows its empty view and hides btnAdd, so a new board can
        // only be started from btnCreate.
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.btnAdd).getVisibility());
        // The click must fire an Intent for the drawing board; fired checks this and returns that
        // Intent, as the save test relies on.
        list.findViewById(R.id.btnCreate).performClick();
        fired(list, ActivityWhiteboardApex.class);
    }

    @Test
    public void eachToolDrawsOnTheBoard() {
        ActivityWhiteboardApex activity = Robolectric.buildActivity(ActivityWhiteboardApex.class).setup().get();
        ActivityWhiteboardBinding b = activity.getBinding();
        DrawBoardView board = b.drawBoardView;

        // Pen, 30 wide, in the colour under the finger on the bar (red sits at 1/7 of its length).
        b.brushButton.performClick();
        idle();
        b.brushSeekbar.setProgress(30);
        ColorSeekBar bar = b.colorSeekBar;
        // The tap lands 1/7 along the bar's usable length, inset by half the bar height at each
        // end; for a 700 by 40 bar, r is 20 and x = 20 + 660 / 7 ≈ 114.3, at y = 20.
        float r = bar.getHeight() / 2f;
        tap(bar, r + (bar.getWidth() - 2 * r) / 7f, r);
        // One horizontal stroke from x 20 to 140 at y 30; the eraser step at the end crosses it at
        // x 100.
        drag(board, 20, 30, 60, 30, 140, 30);
        Bitmap drawn = board(activity);
        // At width 30 the stroke is expected to cover about y 15 to 45 around y 30, so y 42 must
        // be red ink and y 50 must stay clear.
        int pen = drawn.getPixel(80, 42);
        assertTrue(Color.red(pen) > 200 && Color.green(pen) < 40 && Color.blue(pen) < 40);
        assertFalse(inked(drawn, 80, 50));

        // Shapes from the menu's popup, thinner.
        b.brushSeekbar.setProgress(6);
        // The popup view is fetched once and reused; each menuButton click shows it again before a
        // shape is picked.
        View popup = activity.popupView.getValue();
        b.menuButton.performClick();
        popup.findViewById(R.id.ivLine).performClick();
        // The line tool joins only the first and last points, so (80, 80) on the straight segment
        // is inked while the passing point (80, 110) stays blank.
        drag(board, 20, 80, 80, 110, 140, 80);
        drawn = board(activity);
        assertTrue(inked(drawn, 80, 80));
        assertFalse(inked(drawn, 80, 110));

        b.menuButton.performClick();
        popup.findViewById(R.id.ivRect).performClick();
        // The rectangle is expected as an outline: its left edge at x 20 is inked, but the centre
        // (80, 155) of the 20..140 by 130..180 box is empty.
        drag(board, 20, 130, 140, 180);
        drawn = board(activity);
        assertTrue(inked(drawn, 20, 155));
        assertFalse(inked(drawn, 80, 155));

        b.menuButton.performClick();
        popup.findViewById(R.id.ivPath).performClick();
        // Unlike the line, the path tool follows the finger, so the dip through (80, 215) must be
        // inked.
        drag(board, 20, 195, 80, 215, 140, 195);
        assertTrue(inked(board(activity), 80, 215));

        b.menuButton.performClick();
        popup.findViewById(R.id.ivOval).performClick();
        // The oval fits the box 170..290 by 130..180: its top at (230, 130) is inked, the box
        // corner (172, 132) lies outside the curve, and the centre (230, 155) is unfilled.
        drag(board, 170, 130, 290, 180);
        drawn = board(activity);
        assertTrue(inked(drawn, 230, 130));
        assertFalse(inked(drawn, 172, 132));
        assertFalse(inked(drawn, 230, 155));

        // Text: the typed words go down where the finger lifts.
        b.shapeButton.performClick();
        // shapeButton opens the text dialog, fetched here as the latest dialog Robolectric
        // recorded; its etFileName field takes the words.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etFileName)).setText("Hi");
        dialog.findViewById(R.id.btnOk).performClick();
        idle();
        assertFalse(dialog.isShowing());
        tap(board, 10, 280);
        drawn = board(activity);
        // The test assumes text size 55 and measures "Hi" with it to bound how far right the drawn
        // text may reach.
        Paint text = new Paint();
        text.setTextSize(55f);
        // The scan keeps the largest x with ink in rows 230..294, the band at and above the tap's
        // y 280, giving the right end of the text.
        int right = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 230; y < 295; y++) {
                if (inked(drawn, x, y)) {
                    right = x;
                }
            }
        }
        // right must pass 30, so something was written, and stay within the start x 10 plus the
        // measured width with 2 pixels of slack.
        assertTrue("text ends at " + right, right > 30 && right <= 10 + text.measureText("Hi") + 2);

        // Emoji stamp: the picked icon, centred under the finger.
        b.emojiButton.performClick();
        idle();
        RecyclerView emojis = b.recycleView;
        // Picking the first emoji must also close the picker panel.
        emojis.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, b.layoutEmojis.getVisibility());
        tap(board, 240, 290);
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_emoji1);
        // The icon's pixel (24, 24) is expected exactly at the tap point (240, 290), which is how
        // the test checks that the stamp is centred there.
        assertEquals(icon.getPixel(24, 24), board(activity).getPixel(240, 290));

        // Eraser, 40 wide, across the pen's stroke.
        b.eraserButton.performClick();
        b.eraserSeekbar.setProgress(40);
        // A vertical drag at x 100 from y 5 to 60 crosses the pen stroke at y 30; at width 40 it
        // should clear about x 80..120, so x 100 and 116 go blank while x 60 keeps its ink.
        drag(board, 100, 5, 100, 60);
        drawn = board(activity);
        assertFalse(inked(drawn, 100, 30));
        assertFalse(inked(drawn, 116, 30));
        assertTrue(inked(drawn, 60, 30));
    }

    @Test
    public void undoRedoAndClearWithTheirButtons() {
        ActivityWhiteboardApex activity = Robolectric.buildActivity(ActivityWhiteboardApex.class).setup().get();
        ActivityWhiteboardBinding b = activity.getBinding();
        // A fresh board has nothing to undo or redo, so both buttons show their unselected icons.
        assertTrue(shows(b.btnUndo, R.drawable.icon_undo_unselected));
        assertTrue(shows(b.btnRedo, R.drawable.icon_redo_unselected));

        drag(b.drawBoardView, 20, 30, 200, 30);
        assertTrue(shows(b.btnUndo, R.drawable.icon_undo));
        assertTrue(shows(b.btnRedo, R.drawable.icon_redo_unselected));

        // Undoing the only stroke empties the board and moves the stroke to the redo side,
        // swapping which icon is active.
        b.btnUndo.performClick();
        assertEquals(0, inkCount(board(activity)));
        assertTrue(shows(b.btnUndo, R.drawable.icon_undo_unselected));
        assertTrue(shows(b.btnRedo, R.drawable.icon_redo));

        b.btnRedo.performClick();
        assertTrue(inked(board(activity), 100, 30));
        assertTrue(shows(b.btnUndo, R.drawable.icon_undo));
        assertTrue(shows(b.btnRedo, R.drawable.icon_redo_unselected));

        // Reset wipes the board and both histories, so a redo afterwards brings nothing back.
        b.btnReset.performClick();
        assertEquals(0, inkCount(board(activity)));
        assertTrue(shows(b.btnUndo, R.drawable.icon_undo_unselected));
        assertTrue(shows(b.btnRedo, R.drawable.icon_redo_unselected));
        b.btnRedo.performClick();
        assertEquals(0, inkCount(board(activity)));
    }

    @Test
    public void saveWritesThePngAndTheListShowsIt() throws Exception {
        // The fake media store is installed before any activity is built; its inserted list
        // records the row the save sends.
        Boards.MediaStoreFake store = Boards.mediaStore();
        ActivityController<ActivityWhiteboardListApex> list = Robolectric.buildActivity(ActivityWhiteboardListApex.class).setup();
        list.get().findViewById(R.id.btnCreate).performClick();
        Intent open = fired(list.get(), ActivityWhiteboardApex.class);
        // The list is paused and stopped as if the board covered it, so restarting it below shows
        // whether it picks up the saved file.
        list.pause().stop();
        ActivityWhiteboardApex activity = Robolectric.buildActivity(ActivityWhiteboardApex.class, open).setup().get();
        View board = activity.getBinding().drawBoardView;
        drag(board, 20, 30, 200, 30);

        activity.getBinding().btnDownload.performClick();
        // Saving ends with the board finishing itself; await waits until isFinishing reports true.
        await(activity::isFinishing);
        assertEquals(activity.getString(R.string.saved_successfully), ShadowToast.getTextOfLatestToast());
        ContentValues values = store.inserted.get(0);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        // Display name format is IMG_ then year-month-day-hour-minute-second, e.g.
        // IMG_2024-05-06-07-08-09; the file on disk adds .png.
        assertTrue(name, name.matches("IMG_\\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d"));
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures/ScreenMirroring", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Bitmap png;
        try (FileInputStream in = new FileInputStream(new File(boardsFolder(), name + ".png"))) {
            png = BitmapFactory.decodeStream(in);
        }
        // The PNG read back from boardsFolder has the board's full size, with the stroke at y 30
        // and nothing at y 60.
        assertEquals(board.getWidth(), png.getWidth());
        assertEquals(board.getHeight(), png.getHeight());
        assertTrue(inked(png, 100, 30));
        assertFalse(inked(png, 100, 60));

        // After the save the list shows the grid with one item, hides the empty view, and offers
        // btnAdd for the next board.
        list.restart().start().resume();
        idle();
        RecyclerView grid = list.get().findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, list.get().findViewById(R.id.emptyView).getVisibility());
        list.get().findViewById(R.id.btnAdd).performClick();
        fired(list.get(), ActivityWhiteboardApex.class);
    }

    @Test
    public void savedBoardIsViewedSharedAndDeleted() throws Exception {
        Boards.MediaStoreFake store = Boards.mediaStore();
        // A plain red 60 by 40 bitmap is saved through the fake under a name in the app's format,
        // and store.add returns its file.
        Bitmap red = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = store.add("IMG_2024-05-06-07-08-09", red);
        ActivityController<ActivityWhiteboardListApex> list = Robolectric.buildActivity(ActivityWhiteboardListApex.class).setup();
        idle();
        RecyclerView grid = list.get().findViewById(R.id.recyclerView);
        // Tapping the only grid item must open the viewer with the file's absolute path in the
        // imgPath extra.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = fired(list.get(), ActivityWhiteboardViewApex.class);
        assertEquals(file.getAbsolutePath(), open.getStringExtra("imgPath"));
        list.pause().stop();
        ActivityWhiteboardViewApex viewer = Robolectric.buildActivity(ActivityWhiteboardViewApex.class, open).setup().get();
        assertNotNull(((ImageView) viewer.findViewById(R.id.img)).getDrawable());

        // Share goes through a chooser wrapping an ACTION_SEND whose stream is the image's
        // media-store row, with read permission granted; the test expects the fake's first row to
        // carry id 1.
        viewer.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Delete asks first; confirming removes the file, shows the deleted toast and finishes the
        // viewer.
        viewer.findViewById(R.id.btnDelete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(file.exists());
        assertEquals(viewer.getString(R.string.file_deleted_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());

        // With the only board gone, the restarted list falls back to its empty view.
        list.restart().start().resume();
        idle();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.emptyView).getVisibility());
    }
}
