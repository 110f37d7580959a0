/*
 * Callback interface with one no-argument method that signals completion.
 */
package android;

public interface OnFinishListener {
    void onFinished();
}
