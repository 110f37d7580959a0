/*
 * Thin wrapper over one private SharedPreferences file that is opened once in the constructor,
 * with synchronous string save and read.
 */
package android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPrefs相关操作的封装。
 */
public class SharedPrefs {

    private static final String TAG = "ek";

    private Context context = null;

    private String prefsName = "";

    private SharedPreferences preferences = null;

    /**
     * preferences is fetched here, so context must already be usable at construction.
     */
    public SharedPrefs(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
        this.preferences = getPreferences();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public boolean saveString(String name, String value) {
        // commit writes synchronously and returns whether the write succeeded; VideoPathStore logs
        // that result.
        return preferences.edit().putString(name, value).commit();
    }

    /**
     * Returns def when name has no stored value.
     */
    public String getString(String name, String def) {
        return preferences.getString(name, def);
    }

}
