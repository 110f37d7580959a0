/*
 * Captures the canvas height and width once, the first time draw is called, and keeps them in
 * fields for subclasses to lay out against; measure can be overridden to extend that step.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 带尺寸测量的可绘制项基类
 * <p>
 * 在Box基础上增加画布测量逻辑，在首次绘制时
 * 自动获取画布尺寸供子类布局使用。
 */
public abstract class SizedItem extends Box {

    /** 画布高度 */
    protected float canvasHeight;

    /** 画布宽度 */
    protected float canvasWidth;

    /** 是否已完成尺寸测量 */
    protected boolean measured = false;

    public SizedItem(int startTime, int endTime, int offset, int duration) {
        super(startTime, endTime, offset, duration);
    }

    protected void measure(Canvas canvas) {
        this.canvasHeight = canvas.getHeight();
        this.canvasWidth = canvas.getWidth();
    }

    /**
     * 首次绘制时自动测量画布尺寸
     */
    @Override
    public void draw(Canvas canvas, Paint paint, int frame) {
        // The flag is set before measure runs, so a measure that throws is not retried on later
        // frames.
        if (!this.measured) {
            this.measured = true;
            measure(canvas);
        }
    }
}
