package android;

/**
 * Where the RPC services built with it are called: the gateway URL every operation is posted to.
 */
public class RpcConfig {
    /**
     * Fixed at construction; every service built with this config posts here.
     */
    private final String gatewayUrl;

    public RpcConfig(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }
}
