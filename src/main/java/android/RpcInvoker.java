package android;

/**
 * Sends a factory's RPC calls to the config's gateway through the HttpManager of the factory's
 * context.
 */
class RpcInvoker extends ProxyInterceptor {
    final ServiceFactory factory;
    final RpcConfig config;

    RpcInvoker(ServiceFactory factory, RpcConfig config) {
        this.factory = factory;
        this.config = config;
    }

    @Override
    public String getUrl() {
        return config.getGatewayUrl();
    }

    @Override
    public HttpSender getSender() {
        // Asked for on each call rather than stored, from the factory's context.
        return HttpManager.getInstance(factory.context);
    }
}
