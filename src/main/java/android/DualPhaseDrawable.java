/*
 * Splits drawing into a pass beneath a child and a pass above it; AbstractDrawable.draw calls both
 * around its child.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface DualPhaseDrawable {
    void drawUnder(Canvas canvas, Paint paint, int currentFrame);

    void drawOver(Canvas canvas, Paint paint, int currentFrame);
}
