// Stand-in for Ktor's GMTDate as the copied DefaultHeaders plugin names it: the fields of a date in
// GMT, taken from the served GMTDate.
package date;

import io.ktor.util.date.GMTDate;
import io.ktor.util.date.Month;
import io.ktor.util.date.WeekDay;

public final class DateFields {
    public final WeekDay dayOfWeek;
    public final int dayOfMonth;
    public final Month month;
    public final int year;
    public final int hours;
    public final int minutes;
    public final int seconds;

    public DateFields(GMTDate date) {
        dayOfWeek = date.getDayOfWeek();
        dayOfMonth = date.getDayOfMonth();
        month = date.getMonth();
        year = date.getYear();
        hours = date.getHours();
        minutes = date.getMinutes();
        seconds = date.getSeconds();
    }
}
