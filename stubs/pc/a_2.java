// Stand-in for Ktor's date helpers (io.ktor.util.date.DateJvmKt, shrunk name pc.a_2) as the copied
// timeout queue's clock names them: a is the GMT zone (private in Ktor), a(calendar, time) the
// Ktor date of a calendar, handed on to Ktor; its r is the date's timestamp.
package pc;

import io.ktor.util.date.DateJvmKt;

import java.util.Calendar;
import java.util.TimeZone;

public final class a_2 {
    public static final TimeZone a = TimeZone.getTimeZone("GMT");

    private a_2() {
    }

    public static Date a(Calendar calendar, Long timestamp) {
        return new Date(DateJvmKt.toDate(calendar, timestamp).getTimestamp());
    }

    public static final class Date {
        public final long r;

        Date(long timestamp) {
            this.r = timestamp;
        }
    }
}
