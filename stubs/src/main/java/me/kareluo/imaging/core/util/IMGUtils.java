// Stand-in for the imaging library's IMGUtils (me.kareluo.imaging.core.util, not served here).
package me.kareluo.imaging.core.util;

public class IMGUtils {

    /** The largest power of two not above the wanted factor (at least 1), as BitmapFactory uses. */
    public static int inSampleSize(int factor) {
        int size = 1;
        while (size * 2 <= factor) {
            size *= 2;
        }
        return size;
    }
}
