/*
 * A RealtimeSurfaceView from com.example.cartoon whose width is derived from the height it is
 * offered. onMeasure replaces the width spec with an exact one equal to height / aspectRatio, and
 * passes the height spec through unchanged.
 */
package com.brivinex.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.cartoon.RealtimeSurfaceView;

public class Surface1575View extends RealtimeSurfaceView {
    /**
     * Height divided by width; the height spec is divided by this value to get the width.
     */
    float aspectRatio = 1.7777778f/*高宽比*/;

    public Surface1575View(Context context) {
        super(context);
    }

    public Surface1575View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Surface1575View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mhSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        // When the ratio is 0, the parent's width spec is passed through unchanged.
        if (aspectRatio != 0) {
            // For example, height 1920 gives (int)(1920 / 1.7777778) = 1080.
            int w = (int) (mhSize / aspectRatio);
            width = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        }
        super.onMeasure(width, height);
    }
}
