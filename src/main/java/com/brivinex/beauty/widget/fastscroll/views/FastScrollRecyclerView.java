package com.brivinex.beauty.widget.fastscroll.views;

import android.ScreenUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带快速滚动条的列表：拖动右侧滑块跳到对应位置，适配器实现 BubbleTextGetter 时显示提示条
 */
public class FastScrollRecyclerView extends RecyclerView {
    private FastScrollPopup popup;
    private Paint thumbPaint;
    private int thumbWidth;
    private int thumbHeight;
    private int touchWidth;
    /**
     * Top of the thumb, measured from the top padding.
     */
    private int thumbOffset;
    private int touchOffset;
    private boolean dragging;

    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        thumbWidth = ScreenUtils.dpToPx(getResources(), 4);
        thumbHeight = ScreenUtils.dpToPx(getResources(), 52);
        touchWidth = ScreenUtils.dpToPx(getResources(), 32);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.GRAY);
        popup = new FastScrollPopup(getResources(), this);
        popup.setTextColor(Color.WHITE);
    }

    public int getScrollBarWidth() {
        return thumbWidth;
    }

    public int getScrollBarThumbHeight() {
        return thumbHeight;
    }

    private int getAvailableScrollHeight() {
        return computeVerticalScrollRange() - computeVerticalScrollExtent();
    }

    private int getAvailableThumbTravel() {
        return getHeight() - getPaddingTop() - getPaddingBottom() - thumbHeight;
    }

    private boolean canFastScroll() {
        return getAdapter() != null && getAdapter().getItemCount() > 0
                && getAvailableScrollHeight() > 0 && getAvailableThumbTravel() > 0;
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (!canFastScroll()) {
            return;
        }
        if (!dragging) {
            thumbOffset = (int) ((float) computeVerticalScrollOffset() / getAvailableScrollHeight() * getAvailableThumbTravel());
        }
        int top = getPaddingTop() + thumbOffset;
        c.drawRect(getWidth() - thumbWidth, top, getWidth(), top + thumbHeight, thumbPaint);
        popup.draw(c);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return handleTouch(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return handleTouch(e) || super.onTouchEvent(e);
    }

    /**
     * A press within touchWidth of the right edge and on the thumb starts a drag; the drag then
     * owns every event until it is released.
     */
    private boolean handleTouch(MotionEvent e) {
        int y = (int) e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int top = getPaddingTop() + thumbOffset;
                if (canFastScroll() && e.getX() >= getWidth() - touchWidth
                        && y >= top && y <= top + thumbHeight) {
                    dragging = true;
                    touchOffset = y - top;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollToThumb(y - touchOffset - getPaddingTop());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    popup.setVisible(false);
                    invalidate();
                    return true;
                }
                break;
        }
        return false;
    }

    private void scrollToThumb(int offset) {
        if (!canFastScroll()) {
            return;
        }
        int travel = getAvailableThumbTravel();
        thumbOffset = Math.max(0, Math.min(offset, travel));
        float fraction = (float) thumbOffset / travel;
        int itemCount = getAdapter().getItemCount();
        int position = Math.min(itemCount - 1, (int) (fraction * itemCount));
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        if (getAdapter() instanceof BubbleTextGetter) {
            popup.setText(((BubbleTextGetter) getAdapter()).getTextToShowInBubble(position));
            popup.setVisible(true);
        }
        popup.calculateRect(this, thumbOffset);
        invalidate();
    }
}
