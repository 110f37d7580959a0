package android;

/**
 * Passed to the surface view, which calls it when the animation finishes.
 */
public interface AnimationListener {
    void onAnimationEnd();
}
