/*
 * Converts dp and sp sizes to whole pixels with the given resources' display metrics, and reports
 * whether the layout direction is right-to-left.
 */
package android;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public class ScreenUtils {

    public static int dpToPx(Resources resources, float dp) {
        // The cast drops the fraction, so 3 dp at density 1.5 gives 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int spToPx(Resources resources, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

    public static boolean isRtl(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
