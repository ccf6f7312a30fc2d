package timeout;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import td.k_2;

public final class UtcCalendarSupplier extends k_2 implements sd.a_2 {
    public static final UtcCalendarSupplier INSTANCE = new UtcCalendarSupplier();

    @Override
    public final Object o() {
        // Locale.ROOT keeps the calendar independent of the device's default locale.
        Calendar instance = Calendar.getInstance(pc.a_2.a, Locale.ROOT);
        Intrinsics.checkNotNull(instance);
        // Boxed as Long because the supplier returns Object; TimedQueue reads it back as a Number.
        return Long.valueOf(pc.a_2.a(instance, null).r);
    }

    public UtcCalendarSupplier() {
        super(0);
    }
}
