package android;

import android.util.DisplayMetrics;

/**
 * Scales sizes laid out for this device's screen to a canvas of another size: the width-based
 * methods against the screen width, the height-based ones against the screen height.
 */
public class ScaleUtils {

    private static DisplayMetrics metrics() {
        return AppHolder.getApplication().getResources().getDisplayMetrics();
    }

    public static int scaleInt(int value, int canvasWidth) {
        // The float cast keeps the fraction until rounding. For example, 100 on a 1080-wide screen
        // with a 720 canvas gives 100*720/1080 = 66.67, rounded to 67.
        return Math.round(value * (float) canvasWidth / metrics().widthPixels);
    }

    public static int scaleInt2(int value, int canvasHeight) {
        return Math.round(value * (float) canvasHeight / metrics().heightPixels);
    }

    public static float scaleFloat(float value, float canvasWidth) {
        return value * canvasWidth / metrics().widthPixels;
    }

    public static float scaleFloat2(float value, float canvasHeight) {
        return value * canvasHeight / metrics().heightPixels;
    }

    /**
     * The opposite of scaleFloat: a size on the canvas back to the screen.
     */
    public static float inverseScaleFloat(float value, float canvasWidth) {
        // 66.67 on a 720 canvas with a 1080-wide screen gives back 100.
        return value * metrics().widthPixels / canvasWidth;
    }
}
