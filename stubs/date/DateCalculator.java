// Ktor's conversion of a calendar to a date (io.ktor.util.date.DateJvmKt.toDate) as the copied
// DefaultHeaders plugin names it, handed on to Ktor.
package date;

import io.ktor.util.date.DateJvmKt;

import java.util.Calendar;

public final class DateCalculator {
    private DateCalculator() {
    }

    public static DateFields fromCalendar(Calendar calendar, long timestamp) {
        return new DateFields(DateJvmKt.toDate(calendar, timestamp));
    }
}
