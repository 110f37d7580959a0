/*
 * Receives the remaining milliseconds on each tick and one call when finished.
 */
package android;

public interface TickListener {
    void onTick(long remainMs);

    void onFinish();
}
