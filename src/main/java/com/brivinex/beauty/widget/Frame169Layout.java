package com.brivinex.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose height is always 9/16 of its measured width.
 */
public class Frame169Layout extends FrameLayout {
    public Frame169Layout(Context context) {
        super(context);
    }

    public Frame169Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Frame169Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY));
    }
}
