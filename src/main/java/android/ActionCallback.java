/*
 * Callback pair for a two-way choice: one positive outcome and one negative outcome.
 */
package android;

public interface ActionCallback {

    void onPositive();

    void onNegative();
}
