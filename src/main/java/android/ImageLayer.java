/*
 * Draws a bitmap stretched over the layer's canvas area. It takes only a crop rectangle of the
 * bitmap, which measure obtains from the canvas width-to-height ratio.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageLayer extends BitmapItem {
    private static final String TAG = "ft";
    private Rect srcRect;
    private int lastIndex = -1;

    public ImageLayer(Bitmap bitmap, int parentWidth, int parentHeight, int canvasWidth, int canvasHeight) {
        super(bitmap, parentWidth, parentHeight, canvasWidth, canvasHeight);
    }

    @Override
    protected void measure(Canvas canvas) {
        super.measure(canvas);
        // The ratio is computed in floating point, so 1080 by 1920 gives 0.5625, 1920 by 1080
        // gives 1.777...
        this.srcRect = BitmapUtils.getCropRect(this.bitmap, this.canvasWidth / this.canvasHeight);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int frameIndex) {
        super.draw(canvas, paint, frameIndex);
        // The srcRect set in measure selects the bitmap region, which is stretched onto the
        // rectangle from the origin to canvasWidth by canvasHeight.
        canvas.drawBitmap(this.bitmap, this.srcRect, new RectF(0.0f, 0.0f, this.canvasWidth, this.canvasHeight), paint);
    }
}
