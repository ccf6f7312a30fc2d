// Ktor's WeekDay value (its three-letter name) under the shrunk name the copied DefaultHeaders
// plugin calls, g_2.a, handed on to Ktor.
package androidx.datastore.preferences.protobuf;

import io.ktor.util.date.WeekDay;

public final class g_2 {
    private g_2() {
    }

    public static String a(WeekDay day) {
        return day.getValue();
    }
}
