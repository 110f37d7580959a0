/*
 * Writes a throwable's stack trace to the Android log at warning level, tag apdid.
 */
package android;

import android.util.Log;

public class Logger2 {

    public static void log(Throwable throwable) {
        Log.w("apdid", throwable);
    }
}
