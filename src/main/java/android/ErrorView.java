/*
 * Callback through which a view receives only an error message to display.
 */
package android;

public interface ErrorView extends BaseCallback {
    void showError(String msg);
}
