package android;

/**
 * Hears how a request sent through an HttpSender ended.
 */
public interface RequestListener {
    void onSuccess(Request request, Response response);

    /**
     * Heard in place of a result once the request was cancelled.
     */
    void onCancel(Request request);

    void onError(Request request, int code, String message);
}
