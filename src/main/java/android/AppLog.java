/*
 * Each method is a static, stateless pass-through to android.util.Log with the caller's tag and
 * message. Which alias is called changes only the log level, never the tag or text that reaches
 * logcat.
 */
package android;

import android.util.Log;

/**
 * Logcat output by level; each level answers to the several names its callers use.
 */
public class AppLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Warn level has no single-letter alias: warn and logWarning are its only two entries, while
     * debug, info and error each have three.
     */
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
