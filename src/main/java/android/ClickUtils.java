package android;

import android.os.SystemClock;

public class ClickUtils {
    /**
     * All callers share one time, so a click on one button throttles the next.
     */
    private static long lastClickTime;

    /**
     * True when the previous call came less than intervalMs ago; every call records its time.
     */
    public static boolean isFastClick(int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < intervalMs;
        lastClickTime = now;
        return fast;
    }
}
