/*
 * Immutable pair of pixel width and height, set once when constructed.
 */
package android;

public class FrameSize {
    private final int width, height;

    public FrameSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }
}
