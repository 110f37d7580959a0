// Stand-in for cokus wavelibrary (not served here): the surface the recording screen reserves for
// a live waveform; only the line offset the app sets is kept (nothing draws on it here).
package com.cokus.wavelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class WaveSurfaceView extends SurfaceView {
    private int lineOffset;

    public WaveSurfaceView(Context context) {
        super(context);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLine_off(int offset) {
        lineOffset = offset;
    }
}
