/*
 * Callbacks for one production run. Start, overall progress, frame index and per-file progress
 * must be implemented, while the file-saved and update notices default to doing nothing.
 */
package android;

import java.io.File;

/**
 * 监听生产进度并回调
 **/
public abstract class ProgressListener {
    public abstract void onStart();
    public abstract void onProgress(final float progress);
    public abstract void onFrame(final int index);
    public abstract void onFileProgress(final File f, final float progress);

    public void onFileSaved(final File f, final float audioLength, final LabeledPoint3D point) {};
    public void onUpdate(final float progress) {};
}
