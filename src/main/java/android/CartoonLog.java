/*
 * Writes info-level messages to Logcat under one fixed tag.
 */
package android;

import android.util.Log;

public class CartoonLog {
    public static void log(String text) {
        Log.i("text2video----car----", text);
    }
}
