/*
 * Interface for objects that accept a frame size through a setter.
 */
package android;

public interface FrameSizeAware {
    void setFrameSize (final FrameSize size);
}
