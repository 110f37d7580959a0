package android;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Base of the app's image filters: a GPUImageFilter that lets subclasses bind textures of their
 * own in onBindTextures, after the input image has been bound to texture unit 0 and just before
 * each draw.
 */
public class GpuFilterBase extends GPUImageFilter {

    public GpuFilterBase(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /**
     * Runs with the program in use, before each draw of the frame.
     */
    protected void onBindTextures() {
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        // Subclasses should bind to units other than 0, which holds the input image.
        onBindTextures();
    }
}
