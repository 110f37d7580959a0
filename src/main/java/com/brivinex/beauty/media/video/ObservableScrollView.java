package com.brivinex.beauty.media.video;

import android.ObservableScrollListener;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Horizontal frame strip that reports its scroll to an ObservableScrollListener. Positions are the
 * horizontal scroll offset in px.
 */
public class ObservableScrollView extends RecyclerView {
    private ObservableScrollListener scrollViewListener;
    /**
     * Last reported offsets; they start at 0, so the first callback reports 0 as its old position.
     */
    private int scrollX;
    private int scrollY;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ObservableScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * The full content width, so offset / total distance is the fraction of the strip scrolled
     * past.
     */
    public int getTotalDistance() {
        // Example: a range of 3000 px and an offset of 750 px means a quarter of the strip has
        // scrolled past.
        return computeHorizontalScrollRange();
    }

    /**
     * The dragging flag is true only while a finger moves the strip, false during flings and
     * programmatic scrolls.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        int oldX = scrollX;
        int oldY = scrollY;
        scrollX = computeHorizontalScrollOffset();
        // The vertical offset is tracked too, though the strip scrolls horizontally.
        scrollY = computeVerticalScrollOffset();
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, scrollX, scrollY, oldX, oldY,
                    getScrollState() == SCROLL_STATE_DRAGGING);
        }
    }

    /**
     * On idle the settled offset is reported before the state, so the listener's state handler
     * sees the new position.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollViewListener != null) {
            if (state == SCROLL_STATE_IDLE) {
                scrollViewListener.onScrollSettled(computeHorizontalScrollOffset());
            }
            scrollViewListener.onScrollStateChanged(state);
        }
    }
}
