/*
 * Holds a few static helpers that map integer codes to names, plus two callbacks. onStatus
 * forwards a media-server status code to the audio casting screen's logger. apply reads a single
 * long from a cursor.
 */
package app.callbacks;

import android.database.Cursor;

import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityAudioCastingScreenApex;

import server.MediaFileServer;

public final class CastingHelpers implements MediaFileServer.StatusCallback, v6.q.a_2 {
    /**
     * Returns the builder instead of a String, so the caller can keep appending.
     */
    public static StringBuilder concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static String deviceTypeName(int i) {
        if (i == 1) return "ctv";
        if (i == 2) return "mobile";
        if (i == 3) return "other";
        throw null;
    }

    public static void fail(Object value, int param, int patternLength, int start) {
        throw null;
    }

    /**
     * Codes 1 to 7 map to layer names. Any other value, including 0, yields the four-letter text
     * "null", not a null reference.
     */
    public static String layerTypeName(int layerType) {
        if (layerType == 1) return "PRE_COMP";
        if (layerType == 2) return "SOLID";
        if (layerType == 3) return "IMAGE";
        if (layerType == 4) return "NULL";
        if (layerType == 5) return "SHAPE";
        if (layerType == 6) return "TEXT";
        if (layerType == 7) return "UNKNOWN";
        return "null";
    }

    /**
     * Throws only when the count is exactly zero; any other value passes, negative ones included.
     */
    public static void requireValid(String message, int numberOfParenthesis) {
        if (numberOfParenthesis == 0) {
            IllegalArgumentException ex = new IllegalArgumentException(message);
            throw ex;
        }
    }

    /**
     * Codes 1 to 3 map to shape names, and anything else returns the text "null".
     */
    public static String shapeName(int param) {
        if (param == 1) {
            return "TRIANGLE";
        } else if (param == 2) {
            return "RECTANGLE";
        } else if (param == 3) {
            return "FULL_RECTANGLE";
        } else {
            return "null";
        }
    }

    @Override
    public void onStatus(int status) {
        ActivityAudioCastingScreenApex.logState(status);
    }

    @Override
    public Object apply(Object obj) {
        // Advances the cursor one row and returns column 0 of that row as a boxed Long. It returns
        // null when no row remains, and the cursor is not closed here.
        Cursor cursor = (Cursor) obj;
        if (cursor.moveToNext()) {
            return cursor.getLong(0);
        }
        return null;
    }
}
