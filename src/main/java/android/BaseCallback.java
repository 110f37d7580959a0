/*
 * Declares hooks for reporting that work started, failed with a message, or finished.
 */
package android;

public interface BaseCallback {

    public void onStart2();

    public void onError2(String errorMsg);

    public void onFinish2();

}
