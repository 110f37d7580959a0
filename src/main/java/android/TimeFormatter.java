package android;

import android.text.format.DateUtils;

import java.util.Formatter;
import java.util.Locale;

/**
 * Formats millisecond durations as timestamp strings
 */
public class TimeFormatter {
    /**
     * The builder and formatter are shared statics, so format() is not safe to call from more than
     * one thread at once.
     */
    private static StringBuilder builder = new StringBuilder();
    private static Formatter formatter = new Formatter(builder, Locale.getDefault());

    /**
     * Will generate a timestamp based on millis
     *
     * @param timeMs The time to convert to a timestamp string
     * @return A timestamp string
     */
    public static String format(long timeMs) {
        // Negative input means an unknown time and shows the placeholder.
        if (timeMs < 0) {
            return "--:--";
        }

        // Example: 3725000 ms gives 5 seconds, 2 minutes and 1 hour, formatted as "1:02:05".
        long seconds = timeMs % DateUtils.MINUTE_IN_MILLIS / DateUtils.SECOND_IN_MILLIS;
        long minutes = timeMs % DateUtils.HOUR_IN_MILLIS / DateUtils.MINUTE_IN_MILLIS;
        // Whole days are dropped, so 25 hours shows as "1:00:00".
        long hours = timeMs % DateUtils.DAY_IN_MILLIS / DateUtils.HOUR_IN_MILLIS;

        // The shared builder is cleared first; otherwise the Formatter would append to the text
        // from the previous call.
        builder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();

    }
}
