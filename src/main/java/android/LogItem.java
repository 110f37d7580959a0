/*
 * A single log entry: a map of string keys to values, stamped with the time in whole seconds when
 * created.
 */
package android;

import java.util.HashMap;
import java.util.Map;

public class LogItem {
    Map<String, Object> contents = new HashMap<>();

    public LogItem() {
        // Milliseconds are divided by 1000 and truncated, so 5,999 ms gives 5.
        contents.put("__time__", new Long(System.currentTimeMillis() / 1000).intValue());
    }

    public Map<String, Object> getContents() {
        return contents;
    }


    public void putContent(String key, String value) {
        // Null or empty keys are dropped, null values become "", and a repeated key, including
        // "__time__", replaces the earlier value.
        if (key == null || key.isEmpty()) {
            return;
        }
        if (value == null) {
            contents.put(key, "");
        } else {
            contents.put(key, value);
        }
    }
}
