package android;

/**
 * What an RPC proxy's calls go through: the gateway URL and the sender that carries them.
 */
public abstract class ProxyInterceptor {
    /**
     * Both getters are read on every dispatch, so a subclass may return new values between calls.
     */
    public abstract String getUrl();

    public abstract HttpSender getSender();
}
