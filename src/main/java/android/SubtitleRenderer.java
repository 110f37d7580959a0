/*
 * Draws the current subtitle centred at nine tenths of the view height, counting each draw call as
 * one frame starting from 0. nextLine walks the entry list once, in order. Before an entry's
 * startFrame it yields an empty string, from startFrame through endFrame it yields the entry's
 * text, and on the endFrame draw it moves to the next entry. On the last entry it stays put, so
 * that text keeps showing after its end.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

public class SubtitleRenderer {

    private Paint paint = new Paint();
    private float viewWidth;
    private float viewHeight;
    private List<SubtitleEntry> lines;
    private int lineIndex;

    // 按已绘制的帧数取当前字幕
    private String nextLine() {
        if (lines.get(lineIndex).startFrame > drawCount) {
            return "";
        } else if (lines.get(lineIndex).endFrame <= drawCount) {
            String ret = lines.get(lineIndex).text;
            if (lineIndex < lines.size() - 1) {
                lineIndex++;
            }
            return ret;
        } else {
            return lines.get(lineIndex).text;
        }
    }

    public void setSize(float viewWidth, float viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    private int drawCount;

    public void draw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(12);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        String line = nextLine();
        CartoonLog.log("subtitle = " + line);
        canvas.drawText(line, viewWidth / 2, viewHeight * 0.9f, paint);
        drawCount++;
    }
}
