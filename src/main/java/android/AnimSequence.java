package android;

/**
 * Frame data for one animation. The frame arrays are stored as given, not copied.
 */
public class AnimSequence {
    /**
     * frameIds, frameX and frameY are indexed per frame alongside frameCount.
     */
    public int bgResId, frameRate; public int frameCount; public int[] frameIds, frameX, frameY;
    public AnimSequence(int frameCount, int bgResId, int[] frameIds, int frameRate, int[] frameX, int[] frameY) {
        this.frameCount = frameCount;
        this.bgResId = bgResId;
        this.frameIds = frameIds;
        this.frameRate = frameRate;
        this.frameX = frameX;
        this.frameY = frameY;
    }
}
