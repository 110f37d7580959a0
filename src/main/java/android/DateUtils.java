/*
 * Formats timestamps as day dates and checks a timestamp against a day count measured from the
 * current time.
 */
package android;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String formatDate(long timestamp) {
        // SimpleDateFormat uses the default locale and time zone, so the same timestamp can print
        // a different day on another device.
        String pattern = "yyyy-MM-dd";
        return new SimpleDateFormat(pattern).format(new Date(timestamp));
    }

    /**
     * 判断指定的时间是否在days天之内
     * @param timestamp 要判断的时间
     * @param days 范围天数
     * @return true代表在days天内，false代表不在days天内
     */
    public static boolean isWithinDays(long timestamp, int days) {
        // The gap from now is cut to whole days by integer division, truncating toward zero, so
        // 1.5 days ahead gives 1, which is less than days = 2.
        return (timestamp - System.currentTimeMillis()) / 86400000L < ((long) days);
    }
}
