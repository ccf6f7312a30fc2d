/*
 * Gives each thread its own Calendar for formatting the Date header. initialValue creates it
 * lazily, on that thread's first get, in the stored time zone with the root locale.
 */
package io.ktor.server.plugins.defaultheaders;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

/** Per-thread GMT calendar used to format the Date header. */
public final class d_2 extends ThreadLocal {
    public final TimeZone a;

    public d_2(TimeZone zone) {
        super();
        a = zone;
    }

    @Override
    public final Object initialValue() {
        Calendar calendar = Calendar.getInstance(this.a, Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(GMT_TIMEZONE, Locale.ROOT)");
        return calendar;
    }
}
