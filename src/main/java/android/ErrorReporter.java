package android;

/**
 * Reports an SDK error, named by its type and code, to the error log.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void report(String type, String code, Throwable throwable) {
        // Logged as one message "type,code", so a comma inside either part blurs the split.
        Logger.logError(TAG, type + "," + code, throwable);
    }
}
