package android;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the HttpManager's worker threads in order of creation.
 */
final class HttpThreadFactory implements ThreadFactory {
    /**
     * Starts at 1, so the first worker is "HttpManager.HttpWorker #1"; atomic because threads can
     * be made concurrently.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "HttpManager.HttpWorker #" + count.getAndIncrement());
    }
}
