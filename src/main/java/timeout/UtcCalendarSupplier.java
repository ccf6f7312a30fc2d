/*
 * A zero-argument function that returns the current time as a Long timestamp. It builds a GMT
 * Calendar with the root locale and converts it through Ktor's toDate. TimedQueue uses this as its
 * time source.
 */
package timeout;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import io.ktor.util.date.DateJvmKt;
import java.util.TimeZone;

public final class UtcCalendarSupplier extends Lambda implements Function0 {
    public static final UtcCalendarSupplier INSTANCE = new UtcCalendarSupplier();

    @Override
    public final Object invoke() {
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.ROOT);
        Intrinsics.checkNotNull(instance);
        return Long.valueOf(DateJvmKt.toDate(instance, null).getTimestamp());
    }

    public UtcCalendarSupplier() {
        super(0);
    }
}
