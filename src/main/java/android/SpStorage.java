/*
 * Reads, writes and removes strings by key in the default SharedPreferences of the given context.
 * Writes and removals use apply, so memory is updated at once and the disk is written in the
 * background.
 */
package android;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values in the app's default preferences.
 */
public class SpStorage {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }
}
