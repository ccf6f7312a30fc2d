// Stand-in for Ktor's HTTP date formatting helpers as the copied DefaultHeaders plugin names them:
// entries are the parts of an HTTP date, pad writes a number with leading zeros to a width.
package http;

import java.util.Arrays;
import java.util.List;

public final class DateFormatter {
    public static final List<String> entries = Arrays.asList("dayOfWeek", "dayOfMonth", "month", "year", "hours", "minutes", "seconds");

    private DateFormatter() {
    }

    public static String pad(int value, int width) {
        return kotlin.text.StringsKt.padStart(String.valueOf(value), width, '0');
    }
}
