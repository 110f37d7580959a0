package android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

public class TextDrawUtils {

    /**
     * Draws one line of text with its centre at (centerX, centerY).
     */
    public static void drawCenteredText(Canvas canvas, TextPaint paint, String text, int centerX, int centerY) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = centerX - paint.measureText(text) / 2f;
        // ascent is negative, so the baseline lands below the centre. With ascent -30 and descent
        // 8 it sits 11 below centerY.
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, x, baseline, paint);
    }
}
