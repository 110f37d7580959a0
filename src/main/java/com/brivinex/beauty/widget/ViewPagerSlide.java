/*
 * A ViewPager whose page swiping is off until setSlide(true) is called. While the flag is false,
 * both touch hooks return false, so drags neither get intercepted from children nor move pages.
 */
package com.brivinex.beauty.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSlide extends ViewPager {
    /**
     * 是否允许滑动
     */
    private boolean slideEnabled = false;


    public ViewPagerSlide(@NonNull Context context) {
        super(context);
    }

    public ViewPagerSlide(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps the base class from seeing any event while sliding is disabled,
        // so no drag state builds up.
        return slideEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slideEnabled && super.onTouchEvent(ev);
    }

    public void setSlide(boolean slidable) {
        slideEnabled = slidable;
    }
}
