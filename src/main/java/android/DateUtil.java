/*
 * Parses HTTP-style GMT date strings and records the gap between a given server time and the local
 * clock.
 */
package android;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

public class DateUtil {

    private static volatile long serverTimeOffset;

    private static DateFormat createHttpDateFormat() {
        // A new format is made on each call because SimpleDateFormat is not thread-safe and must
        // not be shared.
        DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        dateFormat.setTimeZone(new SimpleTimeZone(0, "GMT"));
        return dateFormat;
    }

    public static Date parseHttpDate(String date) throws ParseException {
        return createHttpDateFormat().parse(date);
    }

    public synchronized static void setServerTimeOffset(long offsetInMilliseconds) {
        // Stores the argument minus the local clock; for example, 10,500 passed while the clock
        // reads 10,000 stores 500.
        serverTimeOffset = offsetInMilliseconds - System.currentTimeMillis();
    }

}
