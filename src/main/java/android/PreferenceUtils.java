/*
 * Typed helpers over private SharedPreferences files. putPreference picks the typed setter from
 * the runtime class of the value, and getPreference picks the typed getter from the class of the
 * default. removePreference deletes a single key. All writes go through EditorCompat, which calls
 * apply() by reflection when that method exists and otherwise falls back to commit().
 */
package android;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PreferenceUtils {

    public static void removePreference(Context context, String prefName, String key) {

        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        editor.remove(key);
        EditorCompat.applyEditor(editor);
    }

    public static void putPreference(Context context, String prefName, String key, Object value) {

        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString() text, so it reads back only as a String;
            // a null value throws a NullPointerException here.
            editor.putString(key, value.toString());
        }

        EditorCompat.applyEditor(editor);
    }


    public static Object getPreference(Context context, String prefName, String key, Object defaultValue) {

        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);

        // The default's type picks the getter, so it must match the stored type: a value saved as
        // Integer 5 and read with default "" makes SharedPreferences throw ClassCastException. A
        // null default, or a default of any other type, returns null without reading.
        if (defaultValue instanceof String) {
            return settings.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return settings.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return settings.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return settings.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return settings.getLong(key, (Long) defaultValue);
        }

        return null;
    }


    static class EditorCompat {
        /**
         * Looked up once when the class loads; null means the Editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                // apply() updates the in-memory values at once and writes them to disk in the
                // background.
                return cls.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
            }
            return null;
        }

        public static void applyEditor(final SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
            // Reached when apply is missing or its reflective call fails; commit writes to disk
            // synchronously.
            editor.commit();
        }
    }
}
