/*
 * Draws a vertical ruler: a translucent background strip, horizontal ticks in three lengths, and a
 * numbered label at each major tick. setData precomputes every tick coordinate from a
 * CaptionStyle, and draw then only renders those arrays at a vertical offset, so draw must come
 * after setData.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.ArrayList;

public class RulerRenderer {
  private CaptionStyle data;
  private float startValue;
  private float[] majorLines;
  private float[] midLines;
  private float[] minorLines;
  private Paint majorPaint;
  private Paint minorPaint;
  /**
   * Added to a major tick's y after 5dp is taken off, so each label baseline sits 19dp below its
   * tick.
   */
  private float textOffset;
  private Paint backgroundPaint;
  private RectF bounds;
  private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

  public RulerRenderer() {
    // STROKE style on the text paint draws outlined glyphs; each size is converted from dp to
    // pixels with the application context.
    textPaint.setStyle(Paint.Style.STROKE);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(DensityUtil.dp2px(AppHolder.getApplication(), 16f));
    majorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    majorPaint.setStyle(Paint.Style.STROKE);
    majorPaint
        .setStrokeWidth(DensityUtil.dp2px(AppHolder.getApplication(), 1f));
    majorPaint.setColor(Color.WHITE);
    minorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    minorPaint.setStyle(Paint.Style.STROKE);
    minorPaint
        .setStrokeWidth(DensityUtil.dp2px(AppHolder.getApplication(), 1f));
    minorPaint.setColor(Color.parseColor("#404C64"));
    textOffset = DensityUtil.dp2px(AppHolder.getApplication(), 24f);
    backgroundPaint = new Paint();
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundPaint.setStrokeWidth(10);
    backgroundPaint.setColor(Color.parseColor("#4d000000"));
  }

  public void draw(Canvas canvas, float translateY) {
    canvas.save();
    canvas.translate(0, translateY);
    // The background strip is marginTop wide and the full height tall.
    bounds = new RectF(0, 0, data.getMarginTop(), data.getTotalHeight());
    canvas.drawRect(bounds, backgroundPaint);
    canvas.drawLines(majorLines, majorPaint);
    canvas.drawLines(midLines, minorPaint);
    canvas.drawLines(minorLines, minorPaint);
    for (int i = 0; i < majorLines.length; i += 4) {
      float drawStartX = startValue;
      // Each line takes four floats, so i / 4 numbers the major ticks from 0.
      int index = i / 4;
      // Labels of 10 and up start at half the x, so a startValue of 40 places label 12 at x 20.
      if (index / 10 > 0) {
        drawStartX /= 2;
      }
      canvas.drawText(index + "\"", drawStartX,
          majorLines[i + 3] - DensityUtil.dp2px(AppHolder.getApplication(), 5f)
              + textOffset, textPaint);
    }
    canvas.restore();
  }

  public void setData(CaptionStyle data) {
    this.data = data;
    startValue = data.getMarginBottom();
    ArrayList<Float> majors = new ArrayList<>();
    ArrayList<Float> mids = new ArrayList<>();
    ArrayList<Float> minor = new ArrayList<>();
    // Ticks start at paddingLarge and step by fontSize while below totalHeight, so fontSize must
    // be positive for this loop to end. For paddingLarge 10, fontSize 5 and totalHeight 40 the
    // ticks are y 10 major, 15 minor, 20 mid, 25 minor, 30 major and 35 minor, and the loop stops
    // at 40.
    float currentStartY = data.getPaddingLarge();
    int count = 0;
    while (currentStartY < data.getTotalHeight()) {
      if (count % 4 == 0) {
        majors.add(currentStartY);
      } else if (count % 2 == 0) {
        mids.add(currentStartY);
      } else {
        minor.add(currentStartY);
      }
      currentStartY += data.getFontSize();
      count++;
    }
    int index = 0;
    // Each tick becomes x0, y0, x1, y1, the layout Canvas.drawLines expects; all ticks start at x
    // = outlineWidth, and major ticks extend lineSpacing to the right.
    majorLines = new float[majors.size() * 4];
    for (Float currentY : majors) {
      majorLines[index * 4] = data.getOutlineWidth();
      majorLines[index * 4 + 1] = majors.get(index);
      majorLines[index * 4 + 2] = data.getOutlineWidth() + data.getLineSpacing();
      majorLines[index * 4 + 3] = majors.get(index);
      index++;
    }
    index = 0;
    midLines = new float[mids.size() * 4];
    for (Float currentY : mids) {
      midLines[index * 4] = data.getOutlineWidth();
      midLines[index * 4 + 1] = mids.get(index);
      // Mid ticks extend by shadowOffset, and minor ticks below by paddingSmall.
      midLines[index * 4 + 2] = data.getOutlineWidth() + data.getShadowOffset();
      midLines[index * 4 + 3] = mids.get(index);
      index++;
    }
    index = 0;
    minorLines = new float[minor.size() * 4];
    for (Float currentY : minor) {
      minorLines[index * 4] = data.getOutlineWidth();
      minorLines[index * 4 + 1] = minor.get(index);
      minorLines[index * 4 + 2] = data.getOutlineWidth() + data.getPaddingSmall();
      minorLines[index * 4 + 3] = minor.get(index);
      index++;
    }
  }
}
