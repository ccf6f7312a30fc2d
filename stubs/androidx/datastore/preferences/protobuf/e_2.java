// Ktor's Month value (its three-letter name) under the shrunk name the copied DefaultHeaders plugin
// calls, e_2.a, handed on to Ktor.
package androidx.datastore.preferences.protobuf;

import io.ktor.util.date.Month;

public final class e_2 {
    private e_2() {
    }

    public static String a(Month month) {
        return month.getValue();
    }
}
