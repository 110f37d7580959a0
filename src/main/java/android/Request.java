package android;

/**
 * A request handed to an HttpSender. The listener, if set, hears how it ended; cancel marks it so
 * the result is reported as cancelled.
 */
public abstract class Request {
    private RequestListener listener;
    /**
     * volatile so a cancel made on one thread is seen by the thread that runs or reports the
     * request.
     */
    private volatile boolean cancelled;

    public RequestListener getListener() {
        return listener;
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Called once the request is known to have been cancelled, before the listener hears of it.
     */
    public void onCanceled() {
    }
}
