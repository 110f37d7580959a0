package com.brivinex.beauty.widget;

import android.DensityUtil;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as process goes from 0 to total.
 */
public class CircularProgressView extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private RectF arcBounds = new RectF();
    private int total = 100;
    private int process;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = DensityUtil.dp2px(context, 4);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFFF6A6A"));
    }

    public void setTotal(int total) {
        this.total = total;
        invalidate();
    }

    public void setProcess(int process) {
        this.process = process;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by half the stroke so the ring is not clipped.
        float inset = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(w, h);
        arcBounds.set((w - size) / 2 + inset, (h - size) / 2 + inset,
                (w + size) / 2 - inset, (h + size) / 2 - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);
        if (total > 0) {
            canvas.drawArc(arcBounds, -90, 360f * Math.min(process, total) / total, false, progressPaint);
        }
    }
}
