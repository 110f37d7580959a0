/*
 * Lays out and draws a block of styled text on frame canvases within the time window of a
 * WrappedBox around the parent item. applyStyle sets the TextPaint's color, size and typeface, and
 * measureCanvas later rescales the size by canvasWidth. On the first visible frame drawOver builds
 * a StaticLayout with layoutText, then computes the block's top, bottom, left, right and height
 * once and calls the prepare hooks, so margin and spacing setters only take effect if called
 * before that frame. Each drawn frame runs drawUnderlay, drawText and drawForeground in that
 * order, with the frame made relative to the box start.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.brivinex.anima.model.ShotImageTextStyle;

import java.io.File;

/**
 * 文字绘制基类
 * <p>
 * 在AbstractDrawable基础上实现了文字布局和绘制功能，
 * 支持自动换行、对齐方式、字体样式。
 */
public class TextItem extends AbstractDrawable {

    protected ShotImageTextStyle style;
    protected String text;
    protected TextPaint textPaint;
    protected Paint paint;
    protected int layoutWidth;

    /** 默认文字大小 */
    protected int defaultTextSize = 16;

    private StaticLayout layout;
    /** 对齐方式：1=左对齐, 2=居中, 3=右对齐 */
    private int alignment = 2;
    /** 水平边距 */
    protected int horizontalMargin = 40;
    /** 水平内边距 */
    protected int horizontalPadding = 40;
    /** 底部边距 */
    protected int bottomMargin = 10;
    /** 额外内边距 */
    protected int extraPadding = 0;
    protected int paddingTop = 0;
    /** 顶部间距 */
    protected int topSpacing = 0;
    /** 底部间距 */
    protected int bottomSpacing = 0;
    protected int lineSpacing = 0;

    /**
     * Marks that the geometry fields below have been filled on the first drawn frame; nothing in
     * this class resets it.
     */
    protected boolean layout2;
    protected float offsetX, offsetY;
    protected float topY, bottomY, marginX, rightX, blockHeight, contentWidth;
    protected float centerY;
    /** 是否居中 */
    protected boolean centered = false;
    /** 是否底部对齐 */
    protected boolean bottomAnchored = true;
    private boolean ellipsize = false;

    /**
     * 设置是否居中显示
     */
    public TextItem setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    @Override
    protected void measureCanvas(Canvas canvas) {
        // With a style set, its font size is reapplied through setTextSizeDp, which scales by
        // canvasWidth and replaces the unscaled size applyStyle set.
        super.measureCanvas(canvas);
        if (style != null) {
            setTextSizeDp((float) style.getFontSize());
        }
    }

    /**
     * 应用文字样式
     *
     * @param style 文字样式配置，包含颜色、字号、字体等信息
     */
    public void applyStyle(ShotImageTextStyle style) {
        this.style = style;
        // A null style gives the default 16 sp size in black but keeps any typeface set earlier.
        if (style == null) {
            this.textPaint.setTextSize(DensityUtil.sp2px(VideoExportHelper.appContext, this.defaultTextSize));
            this.textPaint.setColor(Color.BLACK);
            return;
        }
        
        // An empty color keeps the current paint color; the parse sits outside the try below, so
        // an unparsable color string throws IllegalArgumentException to the caller.
        if (!TextUtils.isEmpty(style.getColor())) {
            this.textPaint.setColor(Color.parseColor(style.getColor()));
        }
        int textSize = style.getFontSize();
        this.textPaint.setTextSize(DensityUtil.sp2px(VideoExportHelper.appContext, textSize));
        try {
            String fontPath = style.getTtfPath();
            // A custom font is used only when the path names an existing file, otherwise the
            // default typeface, bold or plain; a failure while loading is printed and leaves the
            // previous typeface in place.
            if (!TextUtils.isEmpty(fontPath) && new File(fontPath).exists()) {
                Typeface tf = Typeface.createFromFile(fontPath);
                boolean isBold = style.isBold();
                if (isBold) {
                    this.textPaint.setTypeface(Typeface.create(tf, Typeface.BOLD));
                } else {
                    this.textPaint.setTypeface(tf);
                }
            } else {
                boolean isBold = style.isBold();
                if (isBold) {
                    this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    this.textPaint.setTypeface(Typeface.DEFAULT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TextItem(Box parent, String text, ShotImageTextStyle style) {
        // A null parent is allowed: the WrappedBox then receives 0 where the parent's end time
        // would go.
        super(new WrappedBox(0, parent != null ? parent.getEndTime() : 0, 0, 0, parent));
        setExtraBox(parent);
        this.text = text;
        // Null or empty text becomes an empty string, so the length calls in layoutText never see
        // null.
        if (TextUtils.isEmpty(this.text)) {
            this.text = "";
        }
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        applyStyle(style);
    }

    public TextItem setMarginTop(int margin) {
        // The value becomes the box's start time, which drawOver compares with the frame number,
        // so it delays the text's first visible frame.
        this.box.setStartTime(margin);
        return this;
    }

    protected void prepare(Canvas canvas) {
    }

    @Override
    public void drawUnder(Canvas canvas, Paint paint, int frame) {
    }

    public float getLineWidth() {
        return this.layout.getLineWidth(0);
    }

    public TextItem setAlignment(int alignment) {
        this.alignment = alignment;
        return this;
    }

    protected void layoutText(Canvas canvas) {
        // Text width is the canvas width minus the scaled sum of horizontalPadding,
        // horizontalMargin, extraPadding and paddingTop; with the defaults that sum is 40 + 40 + 0
        // + 0 = 80 before scaling.
        this.layoutWidth = canvas.getWidth()
                - ScaleUtils.scaleInt(this.horizontalPadding + this.horizontalMargin
                + this.extraPadding + this.paddingTop, canvas.getWidth());
        if (this.ellipsize) {
            int count = this.textPaint.breakText(this.text, 0, this.text.length(),
                    true, (float) this.layoutWidth, null);
            if (count < this.text.length() && count > 0) {
                this.text = this.text.substring(0, count);
            }
        }
        // Any alignment other than 1 or 3 falls through to centered layout.
        if (this.alignment == 1) {
            this.layout = new StaticLayout(this.text, this.textPaint, this.layoutWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        } else {
            if (this.alignment == 3) {
                this.layout = new StaticLayout(this.text, this.textPaint, this.layoutWidth,
                        Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
            } else {
                this.layout = new StaticLayout(this.text, this.textPaint, this.layoutWidth,
                        Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            }
        }
        // Centered halves canvas and layout heights with integer division, e.g. a 1280-high canvas
        // and a 301-high layout give 640 - 150 = 490; bottom-anchored puts the layout's bottom
        // above the scaled lineSpacing and bottomMargin; otherwise the text's top is placed a
        // fixed scaled distance above the canvas bottom, whatever the layout height.
        if (this.centered) {
            this.offsetY = (float) ((canvas.getHeight() / 2) - (this.layout.getHeight() / 2));
        } else if (this.bottomAnchored) {
            this.offsetY = (canvas.getHeight() - (this.layout.getHeight()
                    + ScaleUtils.scaleInt2(this.lineSpacing, canvas.getHeight())
                    + scaleToHeight((float) this.bottomMargin)));
        } else {
            this.offsetY = (float) (canvas.getHeight() - ScaleUtils.scaleInt2(
                    this.bottomSpacing + this.lineSpacing + this.bottomMargin, canvas.getHeight()));
        }
        // Text starts at the scaled horizontal margin plus extraPadding, so horizontalPadding and
        // paddingTop only narrow the width, leaving that space at the right.
        this.offsetX = (float) ScaleUtils.scaleInt(this.horizontalMargin
                + this.extraPadding, canvas.getWidth());
    }

    protected void drawText(Canvas canvas, Paint paint, int frame) {
        // Save and restoreToCount keep the translation from carrying into later drawing on the
        // shared canvas.
        int saved = canvas.save();
        canvas.translate(this.offsetX, this.offsetY);
        this.layout.draw(canvas);
        canvas.restoreToCount(saved);
    }

    public int getTextHeight() {
        return this.layout.getHeight();
    }

    public TextItem setMarginBottom(int margin) {
        this.box.setEndTime(margin);
        return this;
    }

    public void setTextSizeDp(float spSize) {
        float pxSize = DensityUtil.sp2px(VideoExportHelper.appContext, spSize);
        // Converts sp to pixels, then scales by canvasWidth, so the result depends on that field
        // already holding the canvas width.
        pxSize = ScaleUtils.scaleFloat(pxSize, this.canvasWidth);
        this.textPaint.setTextSize(pxSize);
    }

    protected void onPrepare(Canvas canvas) {
    }

    @Override
    public void drawOver(Canvas canvas, Paint paint, int frame) {
        // Text shows from the box start onward; with a positive offset it stops once the relative
        // frame reaches end + offset + duration, e.g. start 30, end 60, offset 10, duration 20
        // hides it from frame 30 + 90 = 120, while an offset of 0 or less has no end.
        if (frame >= this.box.getStartTime()) {
            int f = frame - this.box.getStartTime();
            if (this.box.getOffset() <= 0
                    || f < this.box.getEndTime() + this.box.getOffset() + this.box.getDuration()) {
                // Canvas size fields are refreshed from this canvas before the one-time layout;
                // later text, paint or spacing changes are not laid out again.
                if (this.layout == null) {
                    this.canvasWidth = canvas.getWidth();
                    this.canvasHeight = canvas.getHeight();
                    layoutText(canvas);
                }
                // Geometry is computed after layout so computeTopY and getTextBlockHeight see the
                // real layout height; subclasses get onPrepare before it and prepare after it.
                if (!this.layout2) {
                    onPrepare(canvas);
                    this.layout2 = true;
                    this.topY = computeTopY(canvas);
                    this.bottomY = computeBottomY(canvas);
                    this.marginX = getLeftMargin(canvas);
                    this.rightX = (float) computeRightX(canvas);
                    this.blockHeight = (float) getTextBlockHeight(canvas);
                    this.contentWidth = this.rightX - this.marginX;
                    this.centerY = (this.bottomY + this.topY) / 2.0f;
                    prepare(canvas);
                }
                drawUnderlay(canvas, paint, f);
                drawText(canvas, paint, f);
                drawForeground(canvas, paint, f);
            }
        }
    }

    public int getTextBlockHeight(Canvas canvas) {
        // Until drawOver has built the layout the block counts as 0 high.
        if (this.layout == null) {
            return 0;
        }
        return this.layout.getHeight() + ScaleUtils.scaleInt(this.bottomSpacing + this.lineSpacing,
                canvas.getHeight());
    }

    public void setBottomSpacing(int spacing) {
        this.bottomSpacing = spacing;
    }

    public void drawUnderlay(Canvas canvas, Paint paint, int frame) {
    }

    public int getLeftMargin(Canvas canvas) {
        return ScaleUtils.scaleInt(this.horizontalMargin, canvas.getWidth());
    }

    public void setHorizontalPadding(int padding) {
        this.horizontalPadding = padding;
    }

    public void drawForeground(Canvas canvas, Paint paint, int frame) {
    }

    public float computeTopY(Canvas canvas) {
        // Centered blocks straddle the canvas middle; otherwise the top sits the full block height
        // above the scaled bottom margin, the line computeBottomY returns.
        if (this.centered) {
            return (float) ((canvas.getHeight() / 2) - (getTextBlockHeight(canvas) / 2));
        }
        return ((canvas.getHeight() - scaleToHeight((float) this.bottomMargin))
                - getTextBlockHeight(canvas));
    }

    public void setVerticalSpacing(int spacing) {
        // One value sets all three spacings, whereas setBottomSpacing changes only the bottom one.
        this.bottomSpacing = spacing;
        this.topSpacing = spacing;
        this.lineSpacing = spacing;
    }

    public float computeBottomY(Canvas canvas) {
        if (this.centered) {
            return (float) ((canvas.getHeight() / 2) + (getTextBlockHeight(canvas) / 2));
        }
        return canvas.getHeight() - scaleToHeight((float) this.bottomMargin);
    }

    public int computeRightX(Canvas canvas) {
        // The right edge keeps only the scaled horizontalPadding clear; contentWidth is this minus
        // the left margin.
        return canvas.getWidth() - ScaleUtils.scaleInt(this.horizontalPadding, canvas.getWidth());
    }
}
