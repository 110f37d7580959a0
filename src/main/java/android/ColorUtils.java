/*
 * Rebuilds a color with a new alpha channel; the float alpha is truncated to an int.
 */
package android;

import android.graphics.Color;

public class ColorUtils {

    public static int withAlpha(int color, float alpha) {
        return Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
