/*
 * A LinearLayout whose children can be cut off from touch input through one flag. While
 * needIntercept is true, every event is intercepted here and handled by this layout, not its
 * children. When false, which is the initial value, the inherited interception rules apply
 * unchanged.
 */
package com.brivinex.beauty.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InceptLinearLayout extends LinearLayout {

    private boolean needIntercept;

    public InceptLinearLayout(@NonNull Context context) {
        super(context);

    }

    public InceptLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public InceptLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Evaluated per event, so the flag can be flipped mid-gesture and the next event follows
        // the new value.
        if (needIntercept) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置是否拦截触摸事件
     *
     * @param needIntercept true为需要拦截，否则不拦截
     */
    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
    }
}
