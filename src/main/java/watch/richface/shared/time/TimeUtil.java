/*
 * Static helpers that format durations and small numbers as text with US-locale digits.
 */
package watch.richface.shared.time;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * A duration in milliseconds as hours and minutes, e.g. 5400000 gives "1:30".
     */
    public static String formatTimeUnit(long millis) {
        // Hours are not wrapped at 24: 90000000 ms gives 25 hours and 1500 % 60 = 0 minutes, so
        // "25:00".
        return String.format(Locale.US, "%d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % 60);
    }

    public static String formatTwoDigitNumber(int number) {
        return String.format(Locale.US, "%02d", number);
    }
}
