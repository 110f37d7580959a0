/*
 * Draws a circular progress ring: a background arc over the full sweepAngle, and a progress arc
 * whose angle grows from 0 to sweepAngle * progress / maxValue. setProgressNum stores the target
 * and starts ProgressAnimation. Each frame recomputes currentAngle, lets an optional listener
 * update the text and the paint, and then redraws. The view measures itself as a square using the
 * smaller side.
 */
package com.brivinex.beauty.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.DensityUtil;
import com.almefen.texttopicture.R;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

public class CircleBarView extends View{
    private Paint progressPaint;
    private Paint backgroundPaint;

    /**
     * Inset by half the stroke width on each side so the stroke fits inside the view; it is set in
     * onMeasure.
     */
    private RectF arcBounds;

    private float progress;
    /**
     * Defaults to 100 in initAttrs. A value of 0 makes the float division in applyTransformation
     * give an infinite or NaN angle.
     */
    private float maxValue;
    private float startAngle;
    private float sweepAngle;
    private int progressColor;
    private int backgroundColor;
    /**
     * Used only as the default side length passed to measureSize (100dp), not as a drawing radius.
     */
    private int radius;

    private float strokeWidth;
    private TextView tvProgress;
    /**
     * The drawn length of the progress arc in degrees; it stays 0 until an animation frame runs,
     * so at first only the background shows.
     */
    private float currentAngle;
    private CircleBarView.ProgressAnimation animation;
    private CircleBarView.AnimationListener animationListener;

    public void setMaxNum(float maxNum){
        this.maxValue = maxNum;
    }

    public void setOnAnimationListener(CircleBarView.AnimationListener animationListener){
        this.animationListener = animationListener;
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttrs(context, attrs);
    }

    /**
     * EXACTLY returns the spec size, AT_MOST returns the smaller of the default and the spec, and
     * UNSPECIFIED keeps the default. For example, a default of 300px with AT_MOST 200 gives 200.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int resultSize = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if(specMode == MeasureSpec.EXACTLY) {
            resultSize = specSize;
        } else if(specMode == MeasureSpec.AT_MOST) {
            resultSize = Math.min(defaultSize, specSize);
        }

        return resultSize;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after the five attributes are read, so it must not be
        // used after that.
        TypedArray typedArr = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);
        this.progressColor = typedArr.getColor(R.styleable.CircleBarView_progressColor, -16711936);
        this.backgroundColor = typedArr.getColor(R.styleable.CircleBarView_bgColor, -7829368);
        this.startAngle = typedArr.getFloat(R.styleable.CircleBarView_startAngle, 0.0F);
        this.sweepAngle = typedArr.getFloat(R.styleable.CircleBarView_sweepAngle, 360.0F);
        // The bar width defaults to 10dp, converted to pixels; both paints use it as their stroke
        // width.
        this.strokeWidth = typedArr.getDimension(R.styleable.CircleBarView_barWidth, (float)DensityUtil.dp2px(context, 10.0F));
        typedArr.recycle();
        this.progress = 0;
        this.maxValue = 100.0F;
        this.radius = DensityUtil.dp2px(context, 100.0F);
        this.arcBounds = new RectF();
        this.progressPaint = new Paint();
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setColor(this.progressColor);
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        // Round caps extend each end of the arc by half the stroke width past its angle.
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        this.backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        // One animation instance is reused by every setProgressNum call.
        this.animation = new CircleBarView.ProgressAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is drawn first so the progress arc lies on top; useCenter false draws a
        // ring segment rather than a pie wedge.
        canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, false, this.backgroundPaint);
        canvas.drawArc(this.arcBounds, this.startAngle, this.currentAngle, false, this.progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides use the same default, and the smaller result becomes the square size.
        int measuredHeight = this.measureSize(this.radius, heightMeasureSpec);
        int measuredWidth = this.measureSize(this.radius, widthMeasureSpec);
        int minSize = Math.min(measuredWidth, measuredHeight);
        this.setMeasuredDimension(minSize, minSize);
        // The bounds are updated only when two strokes fit; otherwise they keep their earlier
        // value, which starts as an empty RectF.
        if((float)minSize >= this.strokeWidth * 2.0F) {
            // With minSize 200 and a stroke of 20, the bounds become 10,10 to 190,190.
            this.arcBounds.set(this.strokeWidth / 2.0F, this.strokeWidth / 2.0F, (float)minSize - this.strokeWidth / 2.0F, (float)minSize - this.strokeWidth / 2.0F);
        }

    }

    /**
     * strategy is the duration in milliseconds. Each call restarts the animation from an angle of
     * 0, not from the current angle.
     */
    public void setProgressNum(float num, int strategy) {
        this.progress = num;
        this.animation.setDuration((long)strategy);
        this.startAnimation(this.animation);
    }

    public void setTextView(TextView tv){
        this.tvProgress = tv;
    }

    //  ---自定义动画类---
    public  class ProgressAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // With sweepAngle 360, progress 50, maxValue 100 and interpolatedTime 0.5, this gives
            // 360 * 0.5 * 50 / 100 = 90 degrees.
            CircleBarView.this.currentAngle = CircleBarView.this.sweepAngle * interpolatedTime * CircleBarView.this.progress / CircleBarView.this.maxValue;
            // The text and the paint are updated only when a listener is set; the text also needs
            // tvProgress to be set.
            if(null != CircleBarView.this.animationListener) {
                if(null != CircleBarView.this.tvProgress) {
                    CircleBarView.this.tvProgress.setText(CircleBarView.this.animationListener.formatText(interpolatedTime, CircleBarView.this.progress, CircleBarView.this.maxValue));
                }
                CircleBarView.this.animationListener.draw(CircleBarView.this.progressPaint, interpolatedTime, CircleBarView.this.progress, CircleBarView.this.maxValue);
            }

            // postInvalidate schedules onDraw, which draws the new currentAngle.
            CircleBarView.this.postInvalidate();
        }
    }


    //  ---回调接口---
    public interface AnimationListener{
        /**
         * Runs on every frame before the redraw, so changes to the paint, such as its color,
         * appear in that frame.
         */
        void draw(Paint paint, float interpolatedTime, float progressNum, float maxNum);
        String formatText(float interpolatedTime, float progressNum, float maxNum);
    }

}
