/*
 * A LinearLayout that always measures itself square by measuring with the width spec in both
 * directions.
 */
package com.brivinex.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height takes the width spec wholesale: an exact width of 300 gives height 300, and an
        // AT_MOST width bound becomes the height bound too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);//将高度设置为宽度相同的值就是正方形了
    }

}
