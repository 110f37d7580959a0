package android;

/**
 * Passed to the cartoon surface view, which calls it once its drawing surface has been created.
 */
public interface AnimationListener {
    void onCreated();
}
