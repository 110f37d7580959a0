// Stand-in for the event SDK the app reports its user key to (not served here): a report is only
// written to the log.
package android;

import android.content.Context;
import android.util.Log;

public class EventReporter {
    private static final String TAG = "EventReporter";

    public static void report(Context context, String appKey, String value) {
        Log.i(TAG, appKey + ": " + value);
    }
}
