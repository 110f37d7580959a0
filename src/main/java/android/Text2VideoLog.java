package android;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log of the text-to-video pipeline: every line goes to logcat and is appended to text2video.log
 * in the app's files directory, so a run can be read back after it ends.
 */
public class Text2VideoLog {
    private static final String FILE_NAME = "text2video.log";

    public static void writeLogLine(String tag, String msg) {
        Log.i(tag, msg);
        append("I", tag, msg);
    }

    public static void writeLineLog(String tag, String msg) {
        // Same as writeLogLine, at info level.
        writeLogLine(tag, msg);
    }

    public static void writeLogMessage(String tag, String msg) {
        Log.e(tag, msg);
        append("E", tag, msg);
    }

    /**
     * synchronized so lines written from different threads do not mix within the file.
     */
    private static synchronized void append(String level, String tag, String msg) {
        FileWriter writer = null;
        try {
            Context context = AppHolder.getApplication();
            // Opened in append mode; nothing here ever truncates the file, so it keeps growing.
            writer = new FileWriter(new File(context.getFilesDir(), FILE_NAME), true);
            // Millisecond time in the device's time zone. Locale.US keeps the digits ASCII.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // Write failures go only to logcat; the caller never sees them.
            Log.w("Text2VideoLog", "cannot append to " + FILE_NAME, e);
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }
}
