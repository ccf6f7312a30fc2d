/*
 * Answers MediaStore queries in Robolectric tests and bundles the helpers the media tests drive
 * screens with. install registers a fresh provider under the media authority; add then writes a
 * real 64-byte file to external storage and inserts its row through the content resolver, and the
 * app's queries are answered from one in-memory SQLite table filtered by the media type in the
 * query URI. Every cursor handed out is kept so openCursors can check that scans close them.
 * waitFor, page, count, row, start and next run the main looper, find pager pages, lay out lists
 * and read launched intents, so tests can wait for background scans before tapping.
 */
package com.evvirio.screen.mirroring.tv.cast.app.media;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evvirio.screen.mirroring.tv.cast.app.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's MediaStore for the tests: files a test writes to external storage are entered
 * through the content resolver into an in-memory table, which answers the app's queries with
 * their projection, selection and sort order.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * In-memory database, created per provider instance in onCreate.
     */
    private SQLiteDatabase db;
    /** Every cursor the store has handed out since install. */
    private static final List<Cursor> cursors = Collections.synchronizedList(new ArrayList<>());

    /** Registers a fresh, empty MediaStore under the "media" authority. */
    public static void install() {
        // Clearing first means openCursors counts only cursors from the current test.
        cursors.clear();
        // setupContentProvider creates a new instance and calls onCreate, so the table starts
        // empty each time.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** How many of the cursors the store has handed out are still open. */
    public static int openCursors() {
        // A synchronized list's iterator is not itself synchronized, so iteration holds the list's
        // lock.
        synchronized (cursors) {
            int open = 0;
            for (Cursor cursor : cursors) if (!cursor.isClosed()) open++;
            return open;
        }
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives only as long as this provider.
        db = SQLiteDatabase.create(null);
        // One table for every collection; media_type, set on insert, tells images, video and audio
        // apart.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type TEXT, _data TEXT,"
                + " _display_name TEXT, _size INTEGER, title TEXT, bucket_display_name TEXT, bucket_id TEXT,"
                + " relative_path TEXT, datetaken INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " duration INTEGER, album TEXT, album_id TEXT, artist TEXT, artist_id TEXT)");
        return true;
    }

    /** "images", "video" or "audio" from a collection uri such as external/images/media. */
    private static String mediaType(Uri uri) {
        // For external/images/media the segments are external, images and media, so index 1 gives
        // images; with fewer than two segments no type is known and "file" turns the filter off.
        return uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "file";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("files");
        // Queries on the files collection or on a one-segment URI see every row.
        if (!mediaType(uri).equals("file")) {
            qb.appendWhere("media_type = ");
            // Escapes and quotes the type; the builder ANDs this condition with the caller's
            // selection.
            qb.appendWhereEscapeString(mediaType(uri));
        }
        // Projection, selection, arguments and sort order go straight to SQLite, so an unknown
        // column or sort clause throws here.
        Cursor cursor = qb.query(db, projection, selection, args, null, null, sortOrder);
        // Kept even after the caller closes it, so openCursors can check it later.
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Overwrites any media_type in the values, so a row's collection always follows the URI it
        // was inserted under.
        values.put("media_type", mediaType(uri));
        // db.insert returns the new row id, or -1 on failure, which becomes the last path segment.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Nothing is ever removed from the table, so an entry whose file was deleted from storage
        // is still returned by queries.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    /**
     * Writes a file at relativePath on external storage and enters it into the collection, taken
     * and modified at time (seconds); extra holds further column/value pairs. Returns its path.
     */
    public static String add(Uri collection, String relativePath, long time, Object... extra) {
        // relativePath is resolved under Robolectric's external storage directory, the same base
        // the list rules test uses to build expected paths.
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 64 zero bytes, so the file exists with a nonzero size.
            out.write(new byte[64]);
        } catch (IOException e) {
            // A write failure fails the test at once.
            throw new AssertionError(e);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("title", file.getName());
        values.put("_size", file.length());
        values.put("bucket_display_name", file.getParentFile().getName());
        // Hashing the full parent path keeps same-named folders in different places, such as
        // DCIM/Camera and Backup/Camera, under different bucket ids.
        values.put("bucket_id", String.valueOf(file.getParent().hashCode()));
        // For example "DCIM/Camera/a.jpg" gives "DCIM/Camera/".
        values.put("relative_path", new File(relativePath).getParent() + "/");
        // datetaken is in milliseconds while the date columns are in seconds: time 100 gives
        // 100000 and 100.
        values.put("datetaken", time * 1000);
        values.put("date_added", time);
        values.put("date_modified", time);
        // extra must hold an even number of entries, read as column then value; values are stored
        // as text, and SQLite turns numeric text into a number in INTEGER columns such as
        // duration.
        for (int i = 0; i < extra.length; i += 2) {
            values.put((String) extra[i], String.valueOf(extra[i + 1]));
        }
        // Going through the resolver reaches the installed provider, so insert stamps the media
        // type.
        RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
        return file.getAbsolutePath();
    }

    /** Runs the main looper until condition holds; the scans run on background threads. */
    public static void waitFor(BooleanSupplier condition) {
        // A ten-second deadline, after which the test fails rather than hanging.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs what background threads have posted, such as LiveData updates and
            // adapters being set, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // A short sleep gives the background scans time between checks.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The item count of the list with this id under root, or -1 while it has no adapter. */
    public static int count(View root, int id) {
        // -1 means not ready, kept apart from 0 for a loaded but empty list; page waits for at
        // least 0 and the empty-media test for exactly 0.
        if (root == null) return -1;
        RecyclerView list = root.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at position of the list with this id under root, laid out so it can be tapped. */
    public static View row(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        // A list in a test is never given a size by a window, so a fixed 1080 by 4000 measure and
        // layout makes it bind rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // This is null, and so throws here, if position is not among the rows laid out in that
        // height.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts an activity as the system does, up to resumed and visible. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity that activity started. */
    public static Intent next(Activity activity) {
        // Takes the intent off the shadow's queue, so each started activity is read once, in
        // launch order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** The view of a ViewPager2 page of fragments, once its list has an adapter. */
    public static View page(FragmentManager fm, int position) {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its item id,
        // which equals the position under the default ids.
        String tag = "f" + position;
        // Waits both for the fragment and for its list to have an adapter, so the caller can then
        // wait on the item count.
        waitFor(() -> fm.findFragmentByTag(tag) != null && count(fm.findFragmentByTag(tag).getView(), R.id.recyclerView) >= 0);
        return fm.findFragmentByTag(tag).getView();
    }
}
