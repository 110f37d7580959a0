// Stand-in for cokus wavelibrary (not served here): the live recording waveform drawer; the
// project only sets its baseline, the y of the wave's centre line, before recording.
package com.cokus.wavelibrary.draw;

public class WaveCanvas {
    public int baseLine;
}
