/*
 * Timed node that owns a Drawable2, which is itself unless setDrawable replaces it, plus a start,
 * end, offset and duration window. drawChild maps the caller's frame onto the drawable's local
 * timeline by subtracting startTime, and draws nothing before the start. Subclasses supply draw().
 * refresh() is passed on to the drawable when it is an AbstractDrawable.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Box implements Drawable2 {
    protected int startTime;
    protected int offset;
    protected int endTime;
    protected int duration;
    protected int currentFrame;

    private Drawable2 drawable;

    public Box() {
        this(0, 0, 0, 0);
    }

    public Box(int startTime, int endTime, int offset, int duration) {

        setTiming(startTime, endTime, offset, duration);
        // The box is its own drawable until setDrawable replaces it, so getDrawable is not null
        // right after construction.
        setDrawable(this);
    }

    private void advanceFrame() {
        currentFrame++;
    }

    public void refresh() {
        if (this.getDrawable() != null && this.getDrawable() instanceof AbstractDrawable) {
            ((AbstractDrawable) this.getDrawable()).refresh();
        }
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTiming(int startTime, int endTime, int offset, int duration) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.offset = offset;
        this.duration = duration;
    }


    public void setDrawable(Drawable2 d) {
        this.drawable = d;
    }

    public int getStartTime() {
        return startTime;
    }


    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void drawChild(Canvas canvas, Paint paint, int currentFrame) {
        if (drawable == null) {
            return;
        }

        this.currentFrame = currentFrame;
        // Example: with startTime 30, global frame 45 becomes local frame 15, while frame 20 gives
        // -5 and is skipped. endTime is not consulted here, so frames past the end still draw.
        int childFrame = this.currentFrame - startTime;
        // The stored frame is bumped by one only after the local frame has been computed, so the
        // bump does not affect childFrame.
        advanceFrame();
        if (childFrame < 0) {
            return;
        }

        drawable.draw(canvas, paint, childFrame);
    }

    public int getOffset() {
        return offset;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getDuration() {
        return duration;
    }

    public Drawable2 getDrawable() {
        return drawable;
    }
}
