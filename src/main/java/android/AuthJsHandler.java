package android;

/**
 * Handles a JS call made by the Alipay auth page.
 */
public interface AuthJsHandler {
    /**
     * The parameter type comes from the Alipay SDK and is used as it stands.
     */
    void handleAuthJs(com.alipay.sdk.authjs.a jsCall);
}
