/*
 * Declares one callback that is invoked once some work has finished.
 */
package android;

public interface FinishCallback {
    void onFinished();
}
