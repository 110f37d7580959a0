package android;

import java.util.concurrent.Future;

/**
 * Sends a request off the caller's thread; the future gives the reply.
 */
public interface HttpSender {
    /**
     * Returns at once; blocking on Future.get from the main thread stalls the UI.
     */
    Future<Response> send(Request request);
}
