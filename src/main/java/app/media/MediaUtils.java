/*
 * Provides a shared static item list and two helpers. One helper decodes one of twenty-five
 * bundled emoji drawables by zero-based index. The other looks up a media store row id for a file
 * path. The helpers are independent, keep no state between calls, and take an activity for its
 * resources or its content resolver.
 */
package app.media;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex;
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardViewApex;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MediaUtils {
    /**
     * Static and mutable, so every user of this class sees and changes the same list.
     */
    public static final ArrayList items = new ArrayList<>();

    public static final class MediaQueries {
        /**
         * Maps index 0 to icon_emoji1 up to index 24 to icon_emoji25, so the drawable number is
         * always the index plus one. The resource is decoded again on every call, with no caching.
         */
        public static Bitmap getEmojiBitmap(ActivityWhiteboardApex context, int index) {
            Intrinsics.checkNotNullParameter(context, "context");

            Bitmap bitmap = null;
            // An index outside 0 to 24 matches no case and leaves bitmap null.
            switch (index) {
                case 0:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji1);
                    break;
                case 1:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji2);
                    break;
                case 2:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji3);
                    break;
                case 3:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji4);
                    break;
                case 4:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji5);
                    break;
                case 5:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji6);
                    break;
                case 6:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji7);
                    break;
                case 7:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji8);
                    break;
                case 8:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji9);
                    break;
                case 9:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji10);
                    break;
                case 10:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji11);
                    break;
                case 11:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji12);
                    break;
                case 12:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji13);
                    break;
                case 13:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji14);
                    break;
                case 14:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji15);
                    break;
                case 15:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji16);
                    break;
                case 16:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji17);
                    break;
                case 17:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji18);
                    break;
                case 18:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji19);
                    break;
                case 19:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji20);
                    break;
                case 20:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji21);
                    break;
                case 21:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji22);
                    break;
                case 22:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji23);
                    break;
                case 23:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji24);
                    break;
                case 24:
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emoji25);
                    break;
            }

            // Throws when the index was out of range or decoding returned null, so callers never
            // receive a null bitmap.
            Intrinsics.checkNotNull(bitmap);
            return bitmap;
        }

        /**
         * Returns the _id of the external files row whose _data column equals mediaPath, or 0 when
         * the cursor is null or nothing matches.
         */
        public static long queryMediaId(ActivityWhiteboardViewApex context, String mediaPath) {
            ContentResolver contentResolver = context.getContentResolver();
            // The external volume of MediaStore.Files covers images, videos and other files, so
            // one query serves any media type.
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // Only the _id column is projected, and the path is bound as a selection argument
            // rather than concatenated into the selection string.
            Cursor query = contentResolver.query(contentUri, new String[]{"_id"}, "_data=?", new String[]{mediaPath}, null);

            long id = 0;
            if (query != null) {
                // If several rows share the path, each overwrites id, so the last row wins; for
                // example, ids 12 then 15 return 15.
                while (query.moveToNext()) {
                    // The id is read as a string and then parsed to a long.
                    String idString = query.getString(query.getColumnIndex("_id"));
                    Intrinsics.checkNotNullExpressionValue(idString, "cursor.getString(idIndex)");
                    id = Long.parseLong(idString);
                }
                // Releases the cursor once every row has been read.
                query.close();
            }
            return id;
        }
    }
}
