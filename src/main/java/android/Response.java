package android;

/**
 * The body of a reply, as received.
 */
public class Response {
    /**
     * Null until a subclass sets it. getContent returns this array itself.
     */
    protected byte[] content;

    public byte[] getContent() {
        return content;
    }
}
