/*
 * Immutable target video width and height, handed to the exporter by generateMovie.
 */
package android;

public class VideoSize {
    private int width;
    private int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
