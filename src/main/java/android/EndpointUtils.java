package android;

/**
 * Base URL of the Retrofit instance for one service id (ServiceClient); every service is on the
 * app's server.
 */
public class EndpointUtils {
    public static String getBaseUrl(int service) {
        // Only delegates; the mapping from service id to URL lives in UrlProvider.
        return UrlProvider.getBaseUrl(service);
    }
}
