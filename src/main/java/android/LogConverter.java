package android;

import android.content.Context;

/**
 * Adds the app's common fields to a log item before upload: the package name and the log type
 * given at creation.
 */
public class LogConverter {
    private final Context context;
    private final int logType;

    private LogConverter(Context context, int logType) {
        this.context = context;
        this.logType = logType;
    }

    public static LogConverter createConverter(Context context, int logType) {
        return new LogConverter(context, logType);
    }

    /**
     * Changes the given item in place and returns it. packageName is left out when the context is
     * null; logType is always added as decimal text.
     */
    public LogItem convert(LogItem item) {
        if (context != null) {
            item.putContent("packageName", context.getPackageName());
        }
        item.putContent("logType", String.valueOf(logType));
        return item;
    }
}
