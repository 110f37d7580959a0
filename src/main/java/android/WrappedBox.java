/*
 * Box that draws through another box's drawable, taken once in the constructor, passing the frame
 * number through unchanged. When the wrapped box is null, draw does nothing. refresh covers both
 * this box's own drawable and the wrapped box.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;

public class WrappedBox extends Box {

    @Nullable
    private Box wrappedBox = null;

    private Drawable2 wrappedDrawable = null;

    public WrappedBox(@Nullable Box box) {
        this(0, 0, 0, 0, box);

    }

    public WrappedBox(int startTime, int endTime, int offset, int duration,
                      @Nullable Box box) {
        super(startTime, endTime, offset, duration);
        wrappedBox = box;
        if (null != box) {
            // Captured at construction, so a later setDrawable on the wrapped box does not change
            // what is drawn here.
            wrappedDrawable = box.getDrawable();
        }
    }

    @Override
    public void refresh() {
        // super.refresh() acts on this box's own drawable, which is the box itself unless
        // replaced, so it does something only when that drawable is an AbstractDrawable.
        super.refresh();
        if (null != wrappedBox) {
            wrappedBox.refresh();
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int currentFrame) {
        if (null != wrappedDrawable) {
            wrappedDrawable.draw(canvas, paint, currentFrame);
        }
    }
}
