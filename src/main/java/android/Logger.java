/*
 * Static logging entry points keyed by a tag; each builds a tag with a fixed prefix. isDebug
 * returns false, so callers such as DeviceInfo skip their debug-only stack traces.
 */
package android;

public class Logger {

    

    public static void logDebug(final String tag, final String msg) {

        String tag3 = "text2video----" + tag;

    }

    public static void logError(final String tag, final String msg, final Throwable tr) {
        String tag3 = "text2video----" + tag;

    }

    public static boolean isDebug() {
        return false;
    }

    public static void logInfo(final String tag, final String msg) {
        String tag3 = "text2video----" + tag;

    }

    public static void logWarn(final String tag, final String msg) {
        String tag3 = "text2video----" + tag;

    }


    public static void logVerbose(final String tag, final String msg) {
        String tag3 = "text2video----" + tag;
    }

}
