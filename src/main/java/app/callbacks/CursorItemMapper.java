/*
 * Maps each remaining row of a database cursor to a transport context, built from a backend name,
 * a priority and optional Base64 extras, and collects them in a list. The same object also
 * forwards media-server status codes to the video casting screen's logger and ignores failures.
 */
package app.callbacks;

import android.database.Cursor;
import android.util.Base64;

import server.MediaFileServer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.gms.tasks.OnFailureListener;
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex;

import java.util.ArrayList;

public final class CursorItemMapper implements MediaFileServer.StatusCallback, OnFailureListener, v6.q.a_2 {
    public CursorItemMapper() {
    }

    @Override
    public final void onStatus(int i) {
        ActivityVideoCastingScreenApex.logState(i);
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Rows are read from the cursor's current position forward, and the cursor is not closed
        // here. An empty cursor yields an empty list.
        ArrayList arrayList = new ArrayList();
        // Columns: 1 = name, 2 = priority value, 3 = Base64 extras (nullable).
        while (cursor.moveToNext()) {
            TransportContext.Builder builder = TransportContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(app.priority.PriorityMapping.priorityFromValue(cursor.getInt(2)));
            String string = cursor.getString(3);
            // Flag 0 is Base64.DEFAULT. A null column keeps the extras null instead of turning
            // them into an empty array.
            builder.setExtras(string == null ? null : Base64.decode(string, 0));
            arrayList.add(builder.build());
        }
        return arrayList;
    }

    /**
     * Failures are swallowed here, with no logging or retry.
     */
    @Override
    public final void onFailure(Exception exc) {
    }
}
