/*
 * Callbacks for renderer errors and for dropped video frames, reported with a count, elapsed time
 * and total frames.
 */
package android;

public interface RendererListener {

    void onDroppedFrames(int count, long elapsedMs, long totalFrames);

    void onRendererError(Exception e);

}
