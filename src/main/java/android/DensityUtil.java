/*
 * Converts dp and sp to whole pixels using the display's density and its font-scaled density,
 * adding 0.5 before truncating to round. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28
 * px.
 */
package android;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dp * dm.density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (sp * dm.scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
