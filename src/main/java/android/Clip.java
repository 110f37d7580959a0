package android;

/**
 * One clip laid out by Timeline, with its times in seconds: startOffset and fadeIn make up the
 * clip's own span, endOffset and fadeOut how long after its start the next clip begins.
 */
public class Clip {
    /**
     * These fields have no range checks; any value is stored as given.
     */
    public float startOffset;
    public float endOffset;
    public float fadeIn;
    public float fadeOut;
}
