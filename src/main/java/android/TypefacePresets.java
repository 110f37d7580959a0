/*
 * Parallel typeface presets: index 0 is regular and index 1 is bold, and each array must keep that
 * order.
 */
package android;

import android.graphics.Typeface;

public class TypefacePresets {

    public static final Typeface[] typefaces = new Typeface[]{
            Typeface.DEFAULT,
           Typeface.DEFAULT_BOLD
    };

    public static final int[] typefaceStyles = new int[]{
            Typeface.NORMAL,
            Typeface.BOLD
    };

    public static final String[] typefaceNames = new String[]{
            "默认",
            "粗体"
    };
}
