package android;

/**
 * Frame data for one animation, as AnimLoader builds it: the _s resource, the background, the
 * start (talking) frames, the stop (idle) frame, the frames for returning to the stop pose, and
 * the click frames. The frame arrays are stored as given, not copied.
 */
public class AnimSequence {
    public int bgResId, stopFrame; public int sResId; public int[] startFrames, returnFrames, clickFrames;
    public AnimSequence(int sResId, int bgResId, int[] startFrames, int stopFrame, int[] returnFrames, int[] clickFrames) {
        this.sResId = sResId;
        this.bgResId = bgResId;
        this.startFrames = startFrames;
        this.stopFrame = stopFrame;
        this.returnFrames = returnFrames;
        this.clickFrames = clickFrames;
    }
}
