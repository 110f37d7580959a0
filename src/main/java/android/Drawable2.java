/*
 * Single-method contract for anything that renders itself onto a canvas for a given frame number.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Drawable2 {

    void draw(final Canvas canvas, final Paint paint, int currentFrame);
}
