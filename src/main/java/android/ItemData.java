package android;

import com.brivinex.anima.model.ShotImageTextStyle;

/**
 * One text line of the text video as TextFlipLayer animates it. Frames count at 30 per second:
 * the line comes in at startFrame over duration frames, rising from below and fading in, scaled
 * to endScale and fitted to the width, while the lines before it are pushed up.
 */
public class ItemData {
    private final String text;
    private final ShotImageTextStyle style;
    /**
     * At 30 frames per second, startFrame 45 with duration 15 runs from 1.5 s to 2 s.
     */
    private final int startFrame;
    private final int duration;
    private final float endScale;
    private final int textSize;
    private final int minTextSize;
    private final int horizontalPadding;

    public ItemData(String text, ShotImageTextStyle style, int startFrame, int duration, float endScale,
                    int textSize, int minTextSize, int horizontalPadding) {
        this.text = text;
        this.style = style;
        this.startFrame = startFrame;
        this.duration = duration;
        this.endScale = endScale;
        this.textSize = textSize;
        this.minTextSize = minTextSize;
        this.horizontalPadding = horizontalPadding;
    }

    public String getText() {
        return text;
    }

    public ShotImageTextStyle getStyle() {
        return style;
    }

    public int getStartFrame() {
        return startFrame;
    }

    public int getDuration() {
        return duration;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getMinTextSize() {
        return minTextSize;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public int getBottomSpacing() {
        return 0;
    }

    /**
     * Always true, so every line is fitted to the width within minTextSize and horizontalPadding.
     */
    public boolean isAutoFit() {
        return true;
    }

    /**
     * The scale the line starts at; equal to endScale, so the line does not zoom.
     */
    public float getStartScale() {
        return endScale;
    }

    public float getEndScale() {
        return endScale;
    }

    /**
     * 1 keeps the pushed-up lines at their size.
     */
    public float getShiftScale() {
        return 1.0f;
    }

    /**
     * 0: the line rises in and pushes the earlier lines up (1 and 2 turn it in by 90 degrees).
     */
    public float getTransitionType() {
        return 0.0f;
    }

    /**
     * -1: no 3D flip (0 and 1 flip about the horizontal axis, 2 about the vertical one).
     */
    public int getFlipMode() {
        return -1;
    }

    public int getScalePivotMode() {
        return 0;
    }

    /**
     * Together with isRiseIn, these are the only entrance motions switched on; slide, overshoot
     * and reveal mask stay off.
     */
    public boolean isFadeIn() {
        return true;
    }

    public boolean isRiseIn() {
        return true;
    }

    public boolean isSlideIn() {
        return false;
    }

    public boolean isOvershoot() {
        return false;
    }

    public boolean isRevealMask() {
        return false;
    }
}
