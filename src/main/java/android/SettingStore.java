package android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the device-token (apdid) cache, kept in their own preferences file.
 */
public class SettingStore {
    private static final String PREFS_NAME = "apdid_settings";

    private static SharedPreferences prefs(Context context) {
        // A file of its own keeps these keys apart from the default preferences SpStorage uses.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The configured cache lifetime in ms; -1 when none is configured.
     */
    public static long getCacheExpiry(Context context) {
        return prefs(context).getLong("cache_expiry", -1L);
    }

    /**
     * When the token under key was last updated, in ms since the epoch; 0 when never.
     */
    public static long getLastUpdateTime(Context context, String key) {
        // Each token key gets its own entry; key abc is stored as last_update_abc.
        return prefs(context).getLong("last_update_" + key, 0L);
    }

    public static String getTid(Context context) {
        // Empty string, not null, when never stored. The same holds for env.
        return prefs(context).getString("tid", "");
    }

    public static String getEnv(Context context) {
        return prefs(context).getString("env", "");
    }

    public static void setEnv(Context context, String env) {
        // apply writes to disk in the background, but reads right after already see the new value.
        prefs(context).edit().putString("env", env).apply();
    }
}
