/*
 * Draws a layered frame: on the first draw() call it measures the canvas once, then paints the
 * under layer, the box's drawable and the over layer. When drawPreChild is false, the two layers
 * swap places. The child drawable is taken from the box at construction, and setExtraBox may
 * attach a second one later. refresh() is passed on to both children when they are
 * AbstractDrawables. Until the first draw records the canvas size, scaleToWidth and scaleToHeight
 * read zero sizes.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class AbstractDrawable implements Drawable2, DualPhaseDrawable {
    /**
     * When false, draw() calls drawOver before the child and drawUnder after it, which reverses
     * the layering.
     */
    protected boolean drawPreChild = true;
    /**
     * Set on the first draw so the canvas size is read only once; a later canvas of a different
     * size is not measured again.
     */
    protected boolean sizeInitialized = false;

    protected float canvasWidth;
    protected float canvasHeight;

    protected Box box;
    protected Drawable2 boxDrawable;

    protected Box extraBox;
    protected Drawable2 extraDrawable;

    public AbstractDrawable(Box box) {
        this.box = box;
        // Captured once; a drawable set on the box afterwards is not seen here.
        boxDrawable = box.getDrawable();
    }

    public float scaleToWidth(final float original) {
        // canvasWidth stays 0 until draw() has measured a canvas.
        return ScaleUtils.scaleFloat(original, canvasWidth);
    }

    public float scaleToHeight(final float original) {
        return ScaleUtils.scaleFloat2(original, canvasHeight);

    }

    public boolean isTall() {
        return canvasHeight > canvasWidth;
    }

    // forward refresh
    public void refresh() {
        // Only AbstractDrawable children are refreshed; other Drawable2 implementations are
        // skipped.
        if (this.boxDrawable != null && this.boxDrawable instanceof AbstractDrawable) {
            ((AbstractDrawable) this.boxDrawable).refresh();
        }
        if (this.extraDrawable != null && this.extraDrawable instanceof AbstractDrawable) {
            ((AbstractDrawable) this.extraDrawable).refresh();
        }
    }

    protected void setExtraBox(Box extraBox) {
        // A null argument is ignored, so any earlier extra box and drawable stay in place.
        if (extraBox != null) {
            this.extraBox = extraBox;
            this.extraDrawable = extraBox.getDrawable();
        }
    }

    protected void measureCanvas(Canvas canvas) {
        this.canvasHeight = canvas.getHeight();
        this.canvasWidth = canvas.getWidth();
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int currentFrame) {
        if (!sizeInitialized) {
            sizeInitialized = true;
            measureCanvas(canvas);
        }

        // draw under child
        if (drawPreChild) {
            drawUnder(canvas, paint, currentFrame);
        } else {
            drawOver(canvas, paint, currentFrame);
        }
        // Subclasses override shouldDrawChild to hide the child on chosen frames; the default
        // draws it on every frame.
        if (boxDrawable != null && shouldDrawChild(currentFrame)) {
            boxDrawable.draw(canvas, paint, currentFrame);
        }

        // draw over child
        if (drawPreChild) {
            drawOver(canvas, paint, currentFrame);
        } else {
            drawUnder(canvas, paint, currentFrame);
        }
    }

    public boolean shouldDrawChild(int currentFrame) {
        return true;
    }
}
