/*
 * Draws a watermark, either a source bitmap or a text label, in the bottom-right corner on each
 * draw call. The first call does all layout: it scales the margins and text height by the smaller
 * canvas side, fits the label's text size to that height, renders the bitmap or label into a new
 * offscreen bitmap whose size is chosen from the canvas width, and computes the destination
 * rectangle. Later calls only draw that cached bitmap with the caller's paint.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.text.TextPaint;
import com.almefen.texttopicture.R;

public class WatermarkItem extends BitmapItem {

    private static final String TAG = "ef";
    private Bitmap watermarkBitmap; // 水印图
    private Rect srcRect, destRect; // 水印原始尺寸，目标位置

    private int horizontalMargin; // 间距
    private int verticalMargin; // 间距

    private int baseWidth; // 水印图片宽

    private int textSizeSp;// 文字大小
    private int textMaxHeight; // 文字高度

    private String label;
    private TextPaint textPaint;

    public WatermarkItem(Bitmap bitmap, int startTime, int endTime, int offset, int duration) {
        super(bitmap, startTime, endTime, offset, duration);
        // Defaults before scaling: base width 100, both margins 16 dp in pixels, 14 sp text and a
        // text height target of 28; draw rescales them once against the canvas.
        baseWidth = 100;
        horizontalMargin = DensityUtil.dp2px(AppHolder.getApplication(), 16.0F);
        verticalMargin = DensityUtil.dp2px(AppHolder.getApplication(), 16.0F);
        textSizeSp = 14;
        textMaxHeight = 28;
    }

    public WatermarkItem(String label, int startTime, int endTime, int offset, int duration) {
        // The label constructor passes a null bitmap, so draw renders the text instead; the label
        // must then be non-null because draw reads its length.
        this((Bitmap) null, startTime, endTime, offset, duration);
        this.label = label;
    }

    public WatermarkItem scale(float scale) {
        // Truncates the product, e.g. 100 * 0.75 gives 75; draw reads this field only during its
        // first call.
        this.baseWidth = (int) (baseWidth * scale);
        return this;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int frame) {
        if (!laidOut) {
            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();
            // canvasSize ends as the smaller side, e.g. 720 for a 720 x 1280 canvas, and is the
            // basis for scaling the margins and text height.
            int canvasSize = canvasWidth;
            if (canvasHeight > canvasWidth) {
                canvasSize = canvasWidth;
            } else {
                canvasSize = canvasHeight;
            }

            // Set before the work below, so later calls go straight to drawing the cached bitmap.
            laidOut = true;
            verticalMargin = ScaleUtils.scaleInt2(verticalMargin, canvasSize); // 间距
            // The horizontal margin copies the scaled vertical one, so both corner gaps are equal.
            horizontalMargin = verticalMargin; // 间距
            textMaxHeight = ScaleUtils.scaleInt2(textMaxHeight, canvasSize);
            int baseWidth = ScaleUtils.scaleInt2(this.baseWidth, canvasSize); // 水印图片宽

            if (bitmap == null) {
                float textSize = DensityUtil.sp2px(VideoExportHelper.appContext, textSizeSp);
                textSize = ScaleUtils.scaleFloat(textSize, canvasHeight);
                textPaint = new TextPaint();
                textPaint.setTextSize(textSize);

                Rect bodyBound = new Rect();
                textPaint.getTextBounds(label, 0, label.length(), bodyBound);
                // Grows the size one pixel at a time until the label's bounds reach textMaxHeight,
                // then shrinks it until they no longer exceed it, so the text fits that height
                // whichever way the scaled start size missed.
                while (bodyBound.height() < textMaxHeight) {
                    textSize += 1;
                    textPaint.setTextSize(textSize);
                    textPaint.getTextBounds(label, 0, label.length(), bodyBound);
                }
                while (bodyBound.height() > textMaxHeight) {
                    textSize -= 1;
                    textPaint.setTextSize(textSize);
                    textPaint.getTextBounds(label, 0, label.length(), bodyBound);
                }

                // The label color comes from the app's white color resource.
                int color = VideoExportHelper.appContext.getResources().getColor(R.color.white);
                textPaint.setColor(color);
                int bodyWidth = bodyBound.width();
                int bodyHeight = bodyBound.height();
            } else {
                srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                int baseHeight;
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    baseHeight = bitmap.getHeight() * baseWidth / bitmap.getWidth();
                } else {
                    baseHeight = bitmap.getWidth() * baseWidth / bitmap.getHeight();
                }
            }
            int watermarkWidth;
            int watermarkHeight;
            // The offscreen size depends only on the canvas width: 1088 gives 394 x 111, 720 gives
            // 261 x 73, and any other width 174 x 49.
            if (canvasWidth == 1088) {
                watermarkWidth = 394;
                watermarkHeight = 111;
            } else if (canvasWidth == 720) {
                watermarkWidth = 261;
                watermarkHeight = 73;
            } else {
                watermarkWidth = 174;
                watermarkHeight = 49;
            }
            // A new ARGB_8888 bitmap starts fully transparent, so only the drawn content shows
            // over the frame.
            watermarkBitmap = Bitmap.createBitmap(watermarkWidth, watermarkHeight,
                    Bitmap.Config.ARGB_8888);


            Canvas c = new Canvas(watermarkBitmap);
            // Turns on anti-aliasing and bitmap filtering for everything drawn into this offscreen
            // canvas.
            PaintFlagsDrawFilter filter = new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            c.setDrawFilter(filter);

            if (this.bitmap != null) {
                // The whole source bitmap is stretched to the offscreen size, without keeping its
                // aspect ratio.
                c.drawBitmap(this.bitmap, srcRect, new Rect(0, 0, c.getWidth(), c.getHeight()), new Paint());
            } else {
                // The label is centered on the offscreen bitmap's middle point.
                TextDrawUtils.drawCenteredText(c, textPaint, label,
                        c.getWidth() / 2,
                        c.getHeight() / 2);
            }

            Text2VideoLog.writeLogLine(TAG, "bitmap width = " + watermarkBitmap.getWidth() + "bitmap height = " + watermarkBitmap.getHeight());
            Text2VideoLog.writeLogLine(TAG, "width = " + canvasWidth + " height = " + canvasHeight + " l = " + horizontalMargin + " m = " + verticalMargin);

            // The image keeps its offscreen size and sits one margin in from the right and bottom
            // edges; with a scaled margin of 20, a 720 x 1280 canvas gives left 439, top 1187,
            // right 700, bottom 1260.
            destRect = new Rect(canvasWidth - horizontalMargin - watermarkWidth, canvasHeight - verticalMargin - watermarkHeight,
                    canvasWidth - horizontalMargin, canvasHeight - verticalMargin );

        }
        // A null source rect draws the whole cached bitmap into destRect on every call.
        canvas.drawBitmap(watermarkBitmap, null, destRect, paint);
    }
}
