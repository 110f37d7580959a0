package android;

/**
 * Builds implementations of RPC service interfaces whose calls go to the gateway in the config.
 */
public abstract class RpcFactory {
    /**
     * config fixes the gateway every call of the returned service goes to.
     */
    public abstract <T> T create(Class<T> T, RpcConfig config);
}
