package android;

/**
 * Settings shared by every request an HttpManager sends: the User-Agent it sends them with.
 */
public class ServiceConfig {
    private final String userAgent;

    /**
     * Private, so instances come only from create. The value is sent as the User-Agent header.
     */
    private ServiceConfig(String userAgent) {
        this.userAgent = userAgent;
    }

    public static ServiceConfig create(String userAgent) {
        return new ServiceConfig(userAgent);
    }

    public String getUserAgent() {
        return userAgent;
    }
}
