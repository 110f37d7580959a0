/*
 * A rounded text bubble drawn by a FastScrollRecyclerView, either centred in the list or beside
 * its scrollbar thumb. calculateRect places popupRect for the current thumb offset and draw paints
 * into that rect, so calculateRect must run first for the drawing to follow the thumb. Visibility
 * is a fade: setVisible animates the alpha property, and every alpha change and style setter
 * invalidates the bubble's area on the list. canShow gates both placement and drawing.
 */
package com.brivinex.beauty.widget.fastscroll.views;

import android.ScreenUtils;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Keep;
import android.text.TextUtils;

/**
 * 快速滚动组件弹出提示条
 */

public class FastScrollPopup {
    /**
     * Current fade animation; it is cancelled and replaced on every visibility change.
     */
    private ObjectAnimator alphaAnimator;
    private FastScrollRecyclerView recyclerView;

    private Path path = new Path();

    private int size;
    private int cornerRadius;
    /**
     * 1 centres the bubble in the list; any other value anchors it beside the scrollbar.
     */
    private int orientation;

    private RectF bounds = new RectF();
    private Paint backgroundPaint;
    private Paint textPaint;
    private int backgroundColor = Color.BLACK;
    /**
     * tempRect returns the old and new popup areas combined; pathRect is the popup rect moved to
     * the origin for drawing.
     */
    private Rect tempRect = new Rect(), pathRect = new Rect();
    private Rect popupRect = new Rect(), textRect = new Rect();
    private boolean visible;
    private float alpha = 1f;
    private String popupText;
    private int textAlignment;
    private Resources resources;

    /**
     * FastScrollPopup Constructor
     */
    FastScrollPopup(Resources resources, FastScrollRecyclerView rv) {
        this.resources = resources;
        this.recyclerView = rv;
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAlpha(0);
        // Defaults give an 88 dp bubble with a 44 dp corner radius, fully rounded.
        setTextSize(ScreenUtils.spToPx(resources, 44));
        setSize(ScreenUtils.dpToPx(resources, 88));
    }

    /**
     * 弹出窗圆角半径
     */
    private float[] getCornerRadii() {
        // orientation 1: 居中显示
        if (orientation == 1) {
            // Radii go in x,y pairs per corner: top-left, top-right, bottom-right, bottom-left.
            return new float[]{cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius};
        } else {
            if (ScreenUtils.isRtl(resources)) {
                // Right to left: the bottom-left corner is square, the one facing the scrollbar on
                // the left.
                return new float[]{cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius,
                        0, 0};
            } else {
                // Left to right: the bottom-right corner is square, facing the scrollbar on the
                // right.
                return new float[]{cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius,
                        0, 0,
                        cornerRadius, cornerRadius};
            }
        }
    }

    /**
     * 计算区域
     */
    public Rect calculateRect(FastScrollRecyclerView recyclerView, int thumbOffset) {
        // Copying the old rect first lets the result cover both where the bubble was and where it
        // goes, for invalidation.
        tempRect.set(popupRect);
        if (canShow()) {
            int scrollBarWidth = recyclerView.getScrollBarWidth();
            // Example: size 88 and text height 48 give 4, so offsetY is 20 and width is max(88,
            // textWidth + 40): 88 for 30 px of text, 140 for 100 px.
            int itemHeightSubText = Math.round((size - textRect.height()) / 10f);
            int offsetY = itemHeightSubText * 5;
            int paddingX = offsetY;
            int width = Math.max(size, textRect.width() + (2 * paddingX));
            if (orientation == 1) {
                popupRect.left = (recyclerView.getWidth() - width) / 2;
                popupRect.right = popupRect.left + width;
                popupRect.top = (recyclerView.getHeight() - size) / 2;
            } else {
                if (ScreenUtils.isRtl(resources)) {
                    popupRect.left = recyclerView.getScrollBarWidth() * 2;
                    popupRect.right = popupRect.left + width;
                } else {
                    popupRect.right = recyclerView.getWidth() - (recyclerView.getScrollBarWidth() * 2);
                    popupRect.left = popupRect.right - width;
                }
                // Puts the bubble's bottom edge at the thumb's centre, shifted by the top padding
                // minus the bottom padding.
                popupRect.top = recyclerView.getPaddingTop() - recyclerView.getPaddingBottom() + thumbOffset -
                        size + recyclerView.getScrollBarThumbHeight() / 2;
                // Clamps the top: with top padding 0, height 1000, scrollbar width 10 and size 88,
                // top stays within 10 to 902.
                popupRect.top = Math.max(recyclerView.getPaddingTop() + scrollBarWidth, Math.min(popupRect.top,
                        recyclerView.getPaddingTop() + recyclerView.getHeight() - scrollBarWidth - size));
            }
            popupRect.bottom = popupRect.top + size;
        } else {
            // An empty rect leaves the union equal to the old area.
            popupRect.setEmpty();
        }
        tempRect.union(popupRect);

        return tempRect;
    }

    /**
     * popup 设置颜色
     */
    public void setBackgroundColor(int bgColor) {
        backgroundColor = bgColor;
        backgroundPaint.setColor(bgColor);
        recyclerView.invalidate(popupRect);
    }

    /**
     * 显示 提示信息
     */
    public void draw(Canvas c) {
        if (canShow()) {

            // Drawing happens at the origin after translating; restoreToCount undoes the
            // translate.
            int restoreCount = c.save();
            RectF bounds;
            float textY;

            c.translate(popupRect.left, popupRect.top);
            pathRect.set(popupRect);
            pathRect.offsetTo(0, 0);
            path.reset();
            bounds = this.bounds;
            bounds.set(pathRect);
            float[] radii = getCornerRadii();
            // textAlignment 1: 文字垂直居中
            if (textAlignment == 1) {
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                // Centres the font's ascent-to-descent span: height 88, ascent -40 and descent 10
                // put the baseline at 59.
                textY = (popupRect.height() - metrics.ascent - metrics.descent) / 2;
            } else {
                // Uses the measured glyph height instead: (88 + 30) / 2 = 59.
                textY = (popupRect.height() + textRect.height()) / 2f;
            }
            path.addRoundRect(bounds, radii, Path.Direction.CW);
            // Scales the colour's own alpha: 200 at alpha 0.5 becomes 100.
            backgroundPaint.setAlpha((int) (Color.alpha(backgroundColor) * alpha));
            textPaint.setAlpha((int) (255 * alpha));
            c.drawPath(path, backgroundPaint);
            c.drawText(popupText, (popupRect.width() - textRect.width()) / 2f, textY, textPaint);
            c.restoreToCount(restoreCount);
        }
    }

    /**
     * 设置字体
     */
    public void setTypeface(Typeface tf) {
        textPaint.setTypeface(tf);
        recyclerView.invalidate(popupRect);
    }

    /**
     * tip 提示信息
     */
    public void setText(String text) {
        // Measurement uses the paint as it is now and is redone only when the text changes; the
        // width becomes the advance width from measureText.
        if (!text.equals(popupText)) {
            popupText = text;
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            textRect.right = (int) (textRect.left + textPaint.measureText(text));
        }
    }

    public void setVisible(boolean visible) {
        // Fade in takes 200 ms, fade out 150 ms; with only an end value given, the animator starts
        // from getAlpha, so a reversed fade continues from the current alpha.
        if (this.visible != visible) {
            this.visible = visible;
            if (alphaAnimator != null) {
                alphaAnimator.cancel();
            }
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha",
                    visible ? 1f : 0f);
            alphaAnimator.setDuration(visible ? 200 : 150);
            alphaAnimator.start();
        }
    }

    public boolean canShow() {
        // After a fade out reaches 0, nothing is placed or drawn.
        return alpha > 0 && !TextUtils.isEmpty(popupText);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        recyclerView.invalidate(popupRect);
    }

    public void setSize(int size) {
        this.size = size;
        this.cornerRadius = this.size / 2;
        recyclerView.invalidate(popupRect);
    }

    public void setTextSize(int pixel) {
        textPaint.setTextSize(pixel);
        recyclerView.invalidate(popupRect);
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Keep
    public float getAlpha() {
        return alpha;
    }

    @Keep
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        // Each animation frame repaints the bubble's area.
        recyclerView.invalidate(popupRect);
    }

}
