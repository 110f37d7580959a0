package android;

import android.util.Log;

import java.util.Map;

public class StringUtils {

    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    public static boolean isBlank(String value) {
        // trim strips every character up to space, so tabs and newlines alone count as blank.
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    /**
     * True when both are null or both hold the same text.
     */
    public static boolean isEqual(String a, String b) {
        // Null-safe: isEqual(null, "") is false.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The value stored under key, or defaultValue when the map is null or has no value for it.
     */
    public static String getValue(Map<String, String> map, String key, String defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        String value = map.get(key);
        // A key present with a null value also gives defaultValue.
        return value == null ? defaultValue : value;
    }

    public static String describe(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
