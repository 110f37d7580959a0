package android;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    /**
     * Returns a tinted copy, so other users of the same resource keep their colour.
     */
    public static Drawable tint(Drawable drawable, int color) {
        // mutate() must come before setTint; tinting first would change the constant state shared
        // by the resource.
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
