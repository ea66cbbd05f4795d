/*
 * Reads single fields of the given Calendar; names are localised with the default locale.
 */
package watch.richface.shared.date;

import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    private DateUtil() {
    }

    public static String getDayOfMonthAsString(Calendar calendar) {
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String getDayOfWeekShort(Calendar calendar) {
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }

    public static String getMonthShort(Calendar calendar) {
        return calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
    }

    /**
     * 0 to 23 in 24-hour mode, else 1 to 12.
     */
    public static int getHoursForDigital(Calendar calendar, boolean use24h) {
        if (use24h) {
            return calendar.get(Calendar.HOUR_OF_DAY);
        }
        // Calendar.HOUR runs 0 to 11, so noon and midnight read 0 and are shown as 12.
        int hour = calendar.get(Calendar.HOUR);
        return hour == 0 ? 12 : hour;
    }

    public static int getMinutes(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    public static int getSeconds(Calendar calendar) {
        return calendar.get(Calendar.SECOND);
    }

    /**
     * "AM" or "PM"; nothing in 24-hour mode.
     */
    public static String getHourFormat(Calendar calendar, boolean use24h) {
        if (use24h) {
            return "";
        }
        // The AM and PM text is fixed and is not localised like the day and month names.
        return calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
    }
}
