/*
 * Shared steps for the whiteboard tests: synthetic touches, ink counts on the board bitmap, checks
 * on started Intents, and MediaStoreFake. The fake is registered under the media store authority,
 * so the app's saves and lookups land in real files on Robolectric's external storage. Its files
 * list is the store itself: each file's position plus one is its row id, which insert hands out
 * and query matches by _data path. await bridges the paused main looper and background threads by
 * idling in a loop until a condition holds.
 */
package com.evvirio.screen.mirroring.tv.cast.app.whiteboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the whiteboard tests: touches, pixels, screens, and the system's media store. */
final class Boards {
    private Boards() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; work on other threads posts back to it. */
    static void await(BooleanSupplier condition) {
        // The limit is 20 seconds of wall-clock time, because background threads run in real time
        // while the looper only moves when it is idled.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails with "timed out" only after the condition has been checked once more past the
            // deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Yielding gives background threads a turn between polls.
            Thread.yield();
        }
    }

    /** The Intent the screen fired last, checked to name the expected screen. */
    static Intent fired(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A finger going down at the first point, through the middle ones, and up at the last. */
    static void drag(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        // xy holds x,y pairs, so it needs an even length of at least 2. For example, drag(v, 0,0,
        // 10,10, 20,20) gives last = 4: DOWN at (0,0), MOVE at (10,10) and (20,20), then UP at
        // (20,20).
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Every event shares the down time t, and event times grow with the index, so the view
            // sees them in order.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
        }
        // The UP time of t plus length is later than the last MOVE at t plus length minus 2.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
    }

    static void tap(View view, float x, float y) {
        // A tap is a DOWN and UP at one point. The repeated pair gives drag a second point to end
        // on.
        drag(view, x, y, x, y);
    }

    static Bitmap board(ActivityWhiteboardApex activity) {
        return activity.getBinding().drawBoardView.getImageBitmap();
    }

    static boolean inked(Bitmap bitmap, int x, int y) {
        // Any pixel that is not pure white counts as ink, antialiased edges included.
        return bitmap.getPixel(x, y) != Color.WHITE;
    }

    /**
     * Reads every pixel one at a time, which is only practical for boards of test size.
     */
    static int inkCount(Bitmap bitmap) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (inked(bitmap, x, y)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Whether the image view shows the given PNG icon (the placeholders are one colour each). */
    static boolean shows(ImageView view, int iconRes) {
        // The view must hold a BitmapDrawable, otherwise the cast throws.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        Bitmap icon = BitmapFactory.decodeResource(view.getResources(), iconRes);
        // Only the centre pixels are compared, which is enough because each placeholder is a
        // single colour.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    /** The folder the board list reads. */
    static File boardsFolder() {
        // Pictures/ScreenMirroring under the public Pictures folder, which is the same place add's
        // RELATIVE_PATH resolves to.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ScreenMirroring");
    }

    static MediaStoreFake mediaStore() {
        // Creates the provider and registers it under the media store authority, so resolver calls
        // on media store URIs reach this fake.
        return Robolectric.setupContentProvider(MediaStoreFake.class, MediaStore.AUTHORITY);
    }

    /**
     * The system's media store, as far as the app uses it: an insert creates the file under the
     * shared storage at RELATIVE_PATH/DISPLAY_NAME with the MIME type's extension, the stream opened
     * on the row writes that file, and the files table finds a row by its _data path.
     */
    public static class MediaStoreFake extends ContentProvider {
        /**
         * files holds the file of row id i + 1 at index i. inserted keeps every insert's values in
         * order, so tests can check what was saved.
         */
        final List<File> files = new ArrayList<>();
        final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // The parent of Pictures is the shared storage root, so a RELATIVE_PATH of
            // "Pictures/ScreenMirroring" ends up in boardsFolder.
            File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
            File folder = new File(root, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            // For a PNG, "board" becomes "board.png", while "board.png" stays as it is.
            if ("image/png".equals(values.getAsString(MediaStore.MediaColumns.MIME_TYPE)) && !name.endsWith(".png")) {
                name += ".png";
            }
            folder.mkdirs();
            File file = new File(folder, name);
            files.add(file);
            // The id is the new list size, so the first insert gets row 1, the second row 2, and
            // so on.
            Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
            // Each openOutputStream on the row opens a new FileOutputStream on the file, which
            // replaces what was there before.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (IOException e) {
                    // The supplier cannot throw checked exceptions, so the IOException is wrapped.
                    throw new UncheckedIOException(e);
                }
            });
            return row;
        }

        /** Adds a saved board as if another save had put it there. */
        File add(String name, Bitmap bitmap) throws Exception {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/ScreenMirroring");
            // Going through insert registers the row and its stream just as an app save would. The
            // PNG is then written straight to the file.
            insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            File file = files.get(files.size() - 1);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has only an _id column. Rows are added only when the selection is exactly
            // "_data=?" and a file's absolute path equals the argument, and any other query
            // returns an empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            for (int i = 0; i < files.size(); i++) {
                if ("_data=?".equals(selection) && files.get(i).getAbsolutePath().equals(args[0])) {
                    // The id is written as i + 1, which matches the row id insert handed out for
                    // that file.
                    cursor.addRow(new Object[]{String.valueOf(i + 1)});
                }
            }
            return cursor;
        }

        /** A delete request is answered with the consent screen the system would show. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            // The PendingIntent wraps an Intent whose action is the method name and is returned
            // under "result", so the app has a consent screen it can launch.
            answer.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deleting removes nothing and reports zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every row is reported as a PNG, whatever the URI.
            return "image/png";
        }
    }
}
