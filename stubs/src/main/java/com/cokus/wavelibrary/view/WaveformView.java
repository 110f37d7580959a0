// Stand-in for cokus wavelibrary (not served here): draws a SoundFile's frame gains across the
// view's width, marks the playback position, and optionally shows a draggable cut window of a
// fixed duration whose start it reports through the O000000o listener.
package com.cokus.wavelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cokus.wavelibrary.utils.SoundFile;

public class WaveformView extends View {

    /** Cut-window listener (names as the app calls them). */
    public interface O000000o {
        /** The window moved: its left and right edge and its width, in pixels. */
        void O000000o(float leftX, float rightX, float selectW);

        /** The window moved: its start time in seconds (the app shows it with formatDuration). */
        void O000000o(float startTime);
    }

    protected SoundFile soundFile;
    protected float density = 1f;
    protected int lineOffset;
    protected int playbackPx = -1;
    private boolean playFinished;
    private float cutDurationSec;
    private int drawParam = -1;
    private float cutLeft;
    private float lastX;
    private O000000o cutListener;
    private final Paint wavePaint = new Paint();
    private final Paint playedPaint = new Paint();
    private final Paint markPaint = new Paint();

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.GRAY);
        playedPaint.setColor(Color.rgb(0xFF, 0x8C, 0x00));
        markPaint.setColor(Color.RED);
        markPaint.setAlpha(0x60);
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        playbackPx = -1;
        cutLeft = 0;
        invalidate();
    }

    /** Screen density; scales the line widths. */
    public void O000000o(float density) {
        this.density = density;
        wavePaint.setStrokeWidth(density);
        playedPaint.setStrokeWidth(density);
        markPaint.setStrokeWidth(2 * density);
        invalidate();
    }

    /** Pixels left free above the waveform. */
    public void setLine_offset(int offset) {
        lineOffset = offset;
        invalidate();
    }

    /** Playback position in pixels; negative hides it. */
    public void setPlayback(int px) {
        playbackPx = px;
        invalidate();
    }

    /** 1 when playback reached the end. */
    public void setPlayFinish(int finished) {
        playFinished = finished == 1;
    }

    /** Length of the cut window in seconds. */
    public void setCutDuration(float seconds) {
        cutDurationSec = seconds;
        invalidate();
    }

    /** 0 shows the cut window. */
    public void setDrawParam(int param) {
        drawParam = param;
        invalidate();
    }

    public void setmIWaveCutup(O000000o listener) {
        cutListener = listener;
    }

    /** Milliseconds to pixels. */
    public int O00000Oo(int ms) {
        int total = durationMs();
        return total == 0 ? 0 : (int) ((long) ms * getWidth() / total);
    }

    /** Pixels to milliseconds. */
    public int O00000o0(int px) {
        int width = getWidth();
        return width == 0 ? 0 : (int) ((long) px * durationMs() / width);
    }

    /** End of the drawn span in milliseconds. */
    public int O00000oo() {
        return durationMs();
    }

    protected int durationMs() {
        return soundFile == null ? 0 : soundFile.O0000Oo0();
    }

    private float cutWidth() {
        int total = durationMs();
        return total == 0 ? 0 : Math.min(getWidth(), cutDurationSec * 1000f * getWidth() / total);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (soundFile == null || soundFile.getNumFrames() == 0) {
            return;
        }
        int[] gains = soundFile.getFrameGains();
        int max = 1;
        for (int g : gains) {
            max = Math.max(max, g);
        }
        int width = getWidth();
        float half = (getHeight() - lineOffset) / 2f;
        float center = lineOffset + half;
        for (int x = 0; x < width; x++) {
            int gain = gains[(int) ((long) x * gains.length / width)];
            float h = half * gain / max;
            canvas.drawLine(x, center - h, x, center + h, !playFinished && x < playbackPx ? playedPaint : wavePaint);
        }
        if (playbackPx >= 0 && !playFinished) {
            canvas.drawLine(playbackPx, lineOffset, playbackPx, getHeight(), markPaint);
        }
        if (drawParam == 0 && cutDurationSec > 0) {
            canvas.drawRect(cutLeft, lineOffset, cutLeft + cutWidth(), getHeight(), markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawParam != 0 || cutDurationSec <= 0 || soundFile == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            float w = cutWidth();
            cutLeft = Math.max(0, Math.min(getWidth() - w, cutLeft + event.getX() - lastX));
            lastX = event.getX();
            invalidate();
            if (cutListener != null) {
                cutListener.O000000o(cutLeft, cutLeft + w, w);
                cutListener.O000000o(O00000o0((int) cutLeft) / 1000f);
            }
        }
        return true;
    }
}
