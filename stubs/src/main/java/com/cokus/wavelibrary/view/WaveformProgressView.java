// Stand-in for cokus wavelibrary (not served here): the waveform of WaveformView with a playback
// position the user drags; positions are pixels, times milliseconds.
package com.cokus.wavelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WaveformProgressView extends WaveformView {

    public interface OnDragSeekListener {
        void onSeekStart();

        /** The dragged position in milliseconds. */
        void onSeekProgress(int progress);
    }

    private OnDragSeekListener dragSeekListener;

    public WaveformProgressView(Context context) {
        this(context, null);
    }

    public WaveformProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDensity(float density) {
        O000000o(density);
    }

    public void resetPlayback() {
        setPlayback(0);
    }

    /** Playback position in milliseconds. */
    public int getPlaybackPos() {
        return O00000o0(Math.max(0, playbackPx));
    }

    public int convertTimeToPos(int ms) {
        return O00000Oo(ms);
    }

    public void setOnDragSeekListener(OnDragSeekListener listener) {
        dragSeekListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (soundFile == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && dragSeekListener != null) {
            dragSeekListener.onSeekStart();
        }
        setPlayback((int) Math.max(0, Math.min(getWidth(), event.getX())));
        if (event.getAction() != MotionEvent.ACTION_DOWN && dragSeekListener != null) {
            dragSeekListener.onSeekProgress(getPlaybackPos());
        }
        return true;
    }
}
