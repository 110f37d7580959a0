package com.brivinex.beauty.crop;

import android.CropGeometry;
import android.DensityUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * One crop window over the video preview. The bitmap is not drawn; it only gives the frame's size,
 * which is fitted inside the view less the inset, the same area the video view covers. The window
 * is kept in view coordinates and moved through the shared Edge positions while it is dragged.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private RectF bitmapRect = new RectF();
    /**
     * View pixels per bitmap pixel; 0 until the first fit.
     */
    private float scale;
    private RectF cropRect = new RectF();
    /**
     * False until the window is placed for the current size, bitmap and mode; drawing and touches
     * are skipped until then.
     */
    private boolean cropInited;
    /**
     * true: crop mode, the window starts over the whole frame and the outside is dimmed.
     * false: a delogo region, starting at half the frame size in the middle.
     */
    private boolean cropMode;

    private CropWindowEdgeSelector pressedEdge;
    private PointF touchOffset = new PointF();
    private float targetRadius;
    private int inset;
    private float cornerLength;

    private Paint borderPaint;
    private Paint cornerPaint;
    private Paint fillPaint;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        targetRadius = DensityUtil.dp2px(context, 24);
        inset = DensityUtil.dp2px(context, 23) / 2;
        cornerLength = DensityUtil.dp2px(context, 12);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtil.dp2px(context, 1));
        borderPaint.setColor(0xFFFFFFFF);
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(DensityUtil.dp2px(context, 3));
        cornerPaint.setColor(0xFFFFFFFF);
        fillPaint = new Paint();
        fillPaint.setColor(0x66000000);
    }

    /**
     * Changing the mode discards the current window; it is placed again from scratch.
     */
    public void setCropMode(boolean cropMode) {
        this.cropMode = cropMode;
        cropInited = false;
        updateBitmapRect();
    }

    public void setCropBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropInited = false;
        updateBitmapRect();
    }

    public int getBitmapWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    /**
     * The window in bitmap pixels.
     */
    public RectF getCropRect() {
        // Example: scale 0.5 and a window whose left is 40 px right of bitmapRect.left gives a
        // left of 80 bitmap pixels.
        return new RectF((cropRect.left - bitmapRect.left) / scale,
                (cropRect.top - bitmapRect.top) / scale,
                (cropRect.right - bitmapRect.left) / scale,
                (cropRect.bottom - bitmapRect.top) / scale);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropInited = false;
        updateBitmapRect();
    }

    /**
     * Fits the bitmap centred into the view less the inset, then places the window when it has
     * not been placed for this size and bitmap.
     */
    private void updateBitmapRect() {
        float contentWidth = getWidth() - 2 * inset;
        float contentHeight = getHeight() - 2 * inset;
        if (bitmap == null || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        // Fit inside, keeping aspect ratio. Example: 1000 x 1800 content and a 1920 x 1080 bitmap
        // give scale min(0.52, 1.67) = 0.52, so the frame shows as 1000 x 562.5.
        scale = Math.min(contentWidth / bitmap.getWidth(), contentHeight / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        bitmapRect.set((getWidth() - width) / 2, (getHeight() - height) / 2,
                (getWidth() + width) / 2, (getHeight() + height) / 2);
        if (!cropInited) {
            if (cropMode) {
                cropRect.set(bitmapRect);
            } else {
                // A quarter of the size on each side of centre makes the region half the frame's
                // width and height: 500 x 281.25 in the example above.
                cropRect.set(bitmapRect.centerX() - width / 4, bitmapRect.centerY() - height / 4,
                        bitmapRect.centerX() + width / 4, bitmapRect.centerY() + height / 4);
            }
            cropInited = true;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!cropInited) {
            return;
        }
        // Crop mode dims the four bands of the frame outside the window; delogo mode dims the
        // region itself.
        if (cropMode) {
            canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, cropRect.top, fillPaint);
            canvas.drawRect(bitmapRect.left, cropRect.bottom, bitmapRect.right, bitmapRect.bottom, fillPaint);
            canvas.drawRect(bitmapRect.left, cropRect.top, cropRect.left, cropRect.bottom, fillPaint);
            canvas.drawRect(cropRect.right, cropRect.top, bitmapRect.right, cropRect.bottom, fillPaint);
        } else {
            canvas.drawRect(cropRect, fillPaint);
        }
        canvas.drawRect(cropRect, borderPaint);
        float l = cropRect.left;
        float t = cropRect.top;
        float r = cropRect.right;
        float b = cropRect.bottom;
        // Each corner gets two short thick strokes of cornerLength along its edges.
        canvas.drawLine(l, t, l + cornerLength, t, cornerPaint);
        canvas.drawLine(l, t, l, t + cornerLength, cornerPaint);
        canvas.drawLine(r, t, r - cornerLength, t, cornerPaint);
        canvas.drawLine(r, t, r, t + cornerLength, cornerPaint);
        canvas.drawLine(l, b, l + cornerLength, b, cornerPaint);
        canvas.drawLine(l, b, l, b - cornerLength, cornerPaint);
        canvas.drawLine(r, b, r - cornerLength, b, cornerPaint);
        canvas.drawLine(r, b, r, b - cornerLength, cornerPaint);
    }

    /**
     * A press that misses this window returns false, so the touch goes on to the windows below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!cropInited) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A null selector means the press grabbed nothing of this window.
                pressedEdge = CropGeometry.getSelector(x, y, cropRect.left, cropRect.top,
                        cropRect.right, cropRect.bottom, targetRadius);
                if (pressedEdge == null) {
                    return false;
                }
                // touchOffset is added to every later move point, so the grabbed part does not
                // jump to the finger.
                CropGeometry.calculateOffset(pressedEdge, x, y, cropRect.left, cropRect.top,
                        cropRect.right, cropRect.bottom, touchOffset);
                // Stops the parent from taking over the gesture once this window has claimed it.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedEdge == null) {
                    return false;
                }
                // Edge holds a single window for the whole process, so this window is loaded
                // into it, moved, and read back.
                Edge.LEFT.setPosition(cropRect.left);
                Edge.TOP.setPosition(cropRect.top);
                Edge.RIGHT.setPosition(cropRect.right);
                Edge.BOTTOM.setPosition(cropRect.bottom);
                // bitmapRect is the bound, so the window cannot be dragged past the displayed
                // frame.
                pressedEdge.updateCropWindow(x + touchOffset.x, y + touchOffset.y, bitmapRect);
                cropRect.set(Edge.LEFT.getPosition(), Edge.TOP.getPosition(),
                        Edge.RIGHT.getPosition(), Edge.BOTTOM.getPosition());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedEdge == null) {
                    return false;
                }
                pressedEdge = null;
                return true;
        }
        // Other actions, such as a second finger, are consumed only while a drag is active.
        return pressedEdge != null;
    }
}
