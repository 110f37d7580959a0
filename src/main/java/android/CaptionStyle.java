/*
 * Holds the pixel sizes and colours used to draw captions onto an image of a given width. The
 * constructor converts fixed dp values to pixels through the application context, gives both
 * colours the same value and derives the total height from font size, width and large padding.
 * applyScale later resets font size, scale factor and total height from the ratio of this width to
 * an editor width, so those three values reflect only its most recent call.
 */
package android;

/**
 * 字幕样式
 */
public class CaptionStyle {
    private float outlineWidth;// 描边大小
    private float fontSize;// 字体大小
    private float width;// 图片宽度
    private float totalHeight;/*字幕高度*/
    private float lineSpacing;// 行距
    private float shadowOffset;/*阴影偏移量*/
    private float paddingSmall;
    private float paddingLarge;
    /**
     * Starts at 0.5; applyScale lowers it to the width ratio only when that ratio is below 0.5, so
     * it never exceeds 0.5.
     */
    private float scaleFactor;/*吧输入框的文字和图片中的排版比例*/
    private float marginTop;
    private float marginBottom;
    private String textColor;
    private String strokeColor;


    public CaptionStyle(float width) {
        this.outlineWidth = DensityUtil.dp2px(AppHolder.getApplication(), 3.3f);
        this.fontSize = DensityUtil.dp2px(AppHolder.getApplication(), 16);
        this.lineSpacing = DensityUtil.dp2px(AppHolder.getApplication(), 15);
        this.shadowOffset = DensityUtil.dp2px(AppHolder.getApplication(), 10);
        this.paddingSmall = DensityUtil.dp2px(AppHolder.getApplication(), 5);
        this.paddingLarge = DensityUtil.dp2px(AppHolder.getApplication(), 12);
        this.scaleFactor = 0.5F;
        this.marginTop = DensityUtil.dp2px(AppHolder.getApplication(), 30);
        this.marginBottom = DensityUtil.dp2px(AppHolder.getApplication(), 7.5f);
        this.textColor = "#b2ffffff";
        this.strokeColor = "#b2ffffff";
        this.width = width;
        this.totalHeight = (this.fontSize * width * 4.0F + this.paddingLarge * 2.0F);
    }

    public float getMarginTop() {
        return marginTop;
    }

    /**
     * Because width is a float the ratio is not truncated. Example: width 300 and editor width
     * 1000 give 0.3, so the factor becomes 0.3 and the font 32 / 0.3 / 4 ≈ 26.7 dp; width 600
     * gives 0.6, leaving 0.5 and 16 dp.
     */
    public void applyScale(int editorWidth) {
        float scale = width / editorWidth;
        this.scaleFactor = 0.5f;
        float fontSize = 16;
        if (scale < 0.5f) {
            this.scaleFactor = scale;
            fontSize = 32f / scale / 4f;
        }
        this.fontSize = DensityUtil.dp2px(AppHolder.getApplication(), fontSize);
        // The recomputed height adds 14 dp that the constructor's formula leaves out.
        this.totalHeight = (this.fontSize * width * 4.0F + this.paddingLarge * 2.0F + DensityUtil.dp2px(AppHolder.getApplication(), 14));
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public float getTotalHeight() {
        return totalHeight;
    }

    public float getWidth() {
        return width;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public float getFontSize() {
        return fontSize;
    }

    public float getPaddingLarge() {
        return paddingLarge;
    }

    public float getShadowOffset() {
        return shadowOffset;
    }

    public float getPaddingSmall() {
        return paddingSmall;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }
}
