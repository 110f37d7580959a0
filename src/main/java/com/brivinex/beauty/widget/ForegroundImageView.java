package com.brivinex.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can draw a dark translucent layer over its image, used to mark locked items.
 */
public class ForegroundImageView extends ImageView {
    private boolean hasForeGround;

    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHasForeGround(boolean hasForeGround) {
        if (this.hasForeGround != hasForeGround) {
            this.hasForeGround = hasForeGround;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasForeGround) {
            canvas.drawColor(0x80000000);
        }
    }
}
