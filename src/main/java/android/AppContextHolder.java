/*
 * Keeps the application-level context in a static field and passes it, with the app id, to
 * StatHelper.init; getAppContext returns null until init has run.
 */
package android;

import android.content.Context;

public class AppContextHolder {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context, String appId) {
        // Storing the application context rather than the passed one keeps this static field from
        // holding an Activity.
        appContext = context.getApplicationContext();
        StatHelper.init(appContext, appId);
    }
}
