/*
 * Receives progress updates and a final notice from a background sequence.
 */
package android;

public interface SequenceListener {
     void onUpdate();
     void onFinish();
}
