/*
 * Draws a vertical progress bar: a bitmap stretched down a column, with a gradient-filled rounded
 * bar on top whose height follows the progress fraction. setData must run before draw, because
 * draw reads the column's size and position from the CaptionStyle.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public class GradientBarRenderer {

  private Bitmap bitmap;
  private Paint bitmapPaint;
  private RectF bitmapRect;
  private int[] gradientColors;
  private LinearGradient gradient;
  /**
   * Fraction of the total height the bar covers; setProgress keeps it within 0..1.
   */
  private float progress = 0f;
  private float offset;
  private CaptionStyle data;
  private RectF roundRect;
  private Paint strokePaint;

  public GradientBarRenderer(Bitmap bitmap) {
    this.bitmap = bitmap;
    this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.strokePaint.setStyle(Paint.Style.FILL);
    this.bitmapPaint = new Paint();
    this.gradientColors = new int[] {
        Color.parseColor("#7270ff"), Color.parseColor("#728cf2")
    };
  }

  public void setProgress(float progress) {
    this.progress = progress;
    // Out-of-range input becomes 1 instead of the nearest bound, so both -0.2 and 1.5 draw a full
    // bar.
    if (this.progress < 0 || this.progress > 1) {
      this.progress = 1;
    }
  }

  public void draw(Canvas canvas, float translateY) {
    // save and restore undo the translation so later drawing on this canvas is not shifted.
    canvas.save();
    canvas.translate(0, translateY);
    bitmapRect = new RectF(offset, 0, offset + data.getOutlineWidth(), data.getTotalHeight());
    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), bitmapRect,
        bitmapPaint);
    // The gradient spans only the filled part: with height 200 and progress 0.25 it runs from y 0
    // to 50, so both colours always appear at any progress.
    gradient = new LinearGradient(0, 0, 0, data.getTotalHeight() * progress, gradientColors,
        new float[] {
            0, 1
        }, Shader.TileMode.CLAMP);
    strokePaint.setStrokeWidth(data.getOutlineWidth());
    strokePaint.setShader(gradient);
    roundRect = new RectF(offset, 0, offset + data.getOutlineWidth(),
        data.getTotalHeight() * progress);
    // Corner radii are outlineWidth plus offset horizontally and outlineWidth vertically.
    canvas.drawRoundRect(roundRect, data.getOutlineWidth() + offset, data.getOutlineWidth(),
        strokePaint);
    canvas.restore();
  }

  public void setData(CaptionStyle data) {
    this.data = data;
    // The marginTop value becomes the x offset for both the bitmap column and the bar.
    this.offset = data.getMarginTop();
  }
}
