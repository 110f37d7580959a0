/*
 * Callback VideoSaver uses to report save progress, completion, errors and cancellation.
 */
package android;

public interface SaveCallback {
    void onFinish();

    void onProgress(int progress);

    void onError(String message);

    void onCancel();
}
