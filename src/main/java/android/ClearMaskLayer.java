/*
 * Erases chosen areas from whatever is drawn between its two phases. drawUnder, or startLayer,
 * opens an offscreen layer the size of the canvas and empties the shape lists. drawOver, or
 * finishLayer, paints the collected shapes in CLEAR mode and composites the layer back. Shapes
 * must be added after the layer is started, because starting it wipes the lists.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ClearMaskLayer implements DualPhaseDrawable {
    protected Paint paint;
    protected Box group;
    private List<Path> paths;
    private List<RectF> rects;
    private DrawCallbacks.PathDrawer clipper;
    /**
     * Holds the value returned by saveLayer while a layer is open, and -1 otherwise. A drawOver
     * with no preceding drawUnder, or a second drawOver, therefore has no effect.
     */
    protected int saveCount = -1;

    public ClearMaskLayer() {
        this(null);
    }

    public ClearMaskLayer(Box box) {
        this.group = box;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the edges of the cleared shapes.
        this.paint = new Paint(1);
        this.paths = new ArrayList();
        this.rects = new ArrayList();
    }

    public void startLayer(Canvas canvas) {
        drawUnder(canvas, null, 0);
    }

    public void addRect(RectF rectF) {
        this.rects.add(rectF);
    }

    public void finishLayer(Canvas canvas) {
        drawOver(canvas, null, 0);
    }

    @Override
    public void drawUnder(Canvas canvas, Paint paint, int frame) {
        this.paint.reset();
        this.saveCount = canvas.saveLayer(new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight()),
                this.paint,
                Canvas.ALL_SAVE_FLAG);
        this.paths.clear();
        this.rects.clear();
    }

    @Override
    public void drawOver(Canvas canvas, Paint paint, int frame) {
        if (this.saveCount != -1) {
            if (this.paths.size() > 0 || this.rects.size() > 0) {
                // Clears the collected shapes out of the offscreen layer before it is composited back.
                this.paint.reset();
                this.paint.setColor(0);
                this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                // When clipper is set it receives only the paths, and the rects are not drawn.
                if (this.clipper != null) {
                    this.clipper.draw(canvas, this.paint, this.paths);
                } else {
                    for (Path path : this.paths) {
                        canvas.drawPath(path, this.paint);
                    }
                    for (RectF rect : this.rects) {
                        canvas.drawRect(rect, this.paint);
                    }
                }
                this.paint.setXfermode(null);
            }
            canvas.restoreToCount(this.saveCount);
            this.saveCount = -1;
        }
    }
}
