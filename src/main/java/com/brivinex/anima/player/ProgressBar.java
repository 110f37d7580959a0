/*
 * Implements a horizontal seek bar: a slider ImageView dragged over a ProgressLine. Progress is
 * the slider's left offset divided by the travel distance, which is the line width minus the
 * slider width. The touch listener moves the slider with layout(), redraws the line and reports
 * onDragging and then onDragEnd. While a drag is in progress, setProgress is ignored, so outside
 * updates cannot move the slider under the finger.
 */
package com.brivinex.anima.player;

import android.content.Context;
import com.almefen.texttopicture.R;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ProgressBar extends FrameLayout {
    private ProgressLine line;
    private ImageView slider;
    private float progress;
    private boolean dragging;
    private boolean canDrag = true;
    private ProgressDragListener dragListener;

    public ProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.progress_bar_layout, this);
        initViews();
    }

    private void initViews() {
        line = (ProgressLine) findViewById(R.id.line);
        slider = (ImageView) findViewById(R.id.slider);
        slider.setOnTouchListener(new OnTouchListener() {
            // Captured on ACTION_DOWN so each move is measured from the start of the gesture, not
            // added up step by step.
            private float startProgress;
            private float downX;
            private int startLeft;
            private int startTop;
            private int startRight;
            private int startBottom;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Not consuming the event lets a disabled bar pass touches on to other views.
                if (!canDrag) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dragging = true;
                        downX = event.getRawX();
                        startProgress = progress;
                        startLeft = slider.getLeft();
                        startTop = slider.getTop();
                        startRight = slider.getRight();
                        startBottom = slider.getBottom();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float delta = (event.getRawX() - downX);
                        int left = (int) (startLeft + delta);
                        int right = (int) (startRight + delta);
                        // Pins the slider at either end of the line and recomputes delta from the
                        // pinned position, so progress matches where the slider is drawn.
                        if (left < line.getLeft()) {
                            left = line.getLeft();
                            delta = left - startLeft;
                            right = left + slider.getWidth();
                        }
                        if (right > line.getRight()) {
                            right = line.getRight();
                            left = right - slider.getWidth();
                            delta = left - startLeft;
                        }
                        // For example, with a 600 px line and a 40 px slider the travel is 560 px,
                        // so dragging 140 px from 0.25 gives 0.25 + 140 / 560 = 0.5.
                        progress = startProgress + delta / getSlidDistance();
                        updateLine(progress);
                        slider.layout(left, startTop, right, startBottom);
                        notifyDragging();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // The end of the gesture repeats the clamping with the final raw X, so the
                        // reported value matches the last position even if no move event arrived.
                        delta = (event.getRawX() - downX);
                        left = (int) (startLeft + delta);
                        right = (int) (startRight + delta);
                        if (left < line.getLeft()) {
                            left = line.getLeft();
                            delta = left - startLeft;
                            right = left + slider.getWidth();
                        }
                        if (right > line.getRight()) {
                            right = line.getRight();
                            left = right - slider.getWidth();
                            delta = left - startLeft;
                        }
                        updateLine(startProgress + delta / getSlidDistance());
                        slider.layout(left, startTop, right, startBottom);
                        progress = startProgress + delta / getSlidDistance();
                        // Cleared before notifying, so a listener that calls setProgress from
                        // onDragEnd takes effect.
                        dragging = false;
                        notifyDragEnd();
                        break;
                }
                // Returning true for ACTION_DOWN is what makes the following move and up events
                // reach this listener.
                return true;
            }
        });

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
    }

    private void updateLine(float progress) {
        line.setProgress(progress);
    }

    private void notifyDragEnd() {
        if (dragListener != null) {
            dragListener.onDragEnd(progress);
        }
    }

    private void notifyDragging() {
        if (dragListener != null) {
            dragListener.onDragging(progress);
        }
    }

    private int getBarWidth() {
        return line.getWidth();
    }

    /**
     * Zero before layout, or when the slider is as wide as the line; progress computed from it
     * then is not a finite number.
     */
    private int getSlidDistance() {
        return getBarWidth() - slider.getWidth();
    }

    public float getProgress() {
        return progress;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /**
     * Maps progress back to pixels. For example, with the line's left at 20, a travel of 560 and
     * progress 0.5, the slider's left is 20 + 280 = 300.
     */
    public void setProgress(float progress) {
        if (!dragging) {
            updateLine(progress);
            int left = (int) (line.getLeft() + getSlidDistance() * progress);
            int right = left + slider.getWidth();
            slider.layout(left, slider.getTop(), right, slider.getBottom());
            this.progress = progress;
        }
    }

    public void setProgressDragListener(ProgressDragListener progressDragListener) {
        dragListener = progressDragListener;
    }

    public interface ProgressDragListener {
        void onDragging(float progress);

        void onDragEnd(float progress);
    }
}
