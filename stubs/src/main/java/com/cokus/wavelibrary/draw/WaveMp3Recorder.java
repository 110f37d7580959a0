// Stand-in for cokus wavelibrary (not served here): the recording-waveform view the T2A/T2V record
// screens bind by id; no member of it is called in this project, so it is a plain view.
package com.cokus.wavelibrary.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveMp3Recorder extends View {
    public WaveMp3Recorder(Context context) {
        super(context);
    }

    public WaveMp3Recorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
