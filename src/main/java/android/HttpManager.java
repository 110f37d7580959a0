/*
 * Sends HTTP requests asynchronously on one shared thread pool and keeps running totals of bytes,
 * socket time and enqueue time for status reports. getInstance lazily builds a single shared
 * manager, and its init sets up the pool and turns cookie acceptance on. send wraps each
 * HttpRequest in a RequestTask inside a RequestFuture and hands it to the pool. The future it
 * returns is the same object that reports the outcome to the request's listener when the task
 * finishes.
 */
package android;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpManager implements HttpSender {
    /**
     * Static, so the pools of all managers get their threads from the same HttpThreadFactory.
     */
    private static final ThreadFactory threadFactory;

    static {
        threadFactory = new HttpThreadFactory();
    }

    private ServiceConfig config;
    Context context;
    private ThreadPoolExecutor executor;
    /**
     * These running totals are fed only by the add methods and are never reset, so the averages
     * cover the manager's whole lifetime.
     */
    private long totalDataSize;
    private long totalEnqueueTime;
    private long totalSocketTime;
    private int requestCount;
    private static HttpManager instance;

    public HttpManager(Context context) {
        this.context = context;
        init();
    }

    private FutureTask<Response> createTask(RequestTask task) {
        // The RequestTask serves both as the callable the future runs and as the task whose
        // request done() reads.
        return new RequestFuture(this, task, task);
    }

    private static final synchronized HttpManager createInstance(Context context) {
        // Re-checks under the class lock, so two threads that both miss the check in getInstance
        // get the same manager; the context of any later call is ignored.
        if(instance != null) {
            return instance;
        }
        instance = new HttpManager(context);
        return instance;
    }

    protected RequestTask newRequestTask(HttpRequest request) {
        return new RequestTask(this, request);
    }

    private void init() {
        this.config = ServiceConfig.create("android");
        // At most 11 threads run at once and 20 more tasks can wait. Beyond that, CallerRunsPolicy
        // runs the task on the thread calling send, so send can then block for the whole request.
        // Idle extra threads end after 3 seconds.
        this.executor = new ThreadPoolExecutor(10, 11, 3, TimeUnit.SECONDS, new ArrayBlockingQueue(20), threadFactory,
                new ThreadPoolExecutor.CallerRunsPolicy());
        try {
            // Lets idle core threads end after the same 3 seconds; any exception here is ignored
            // so setup still finishes.
            this.executor.allowCoreThreadTimeOut(true);
        } catch(Exception e) {
        }

        CookieSyncManager.createInstance(this.context);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public static final HttpManager getInstance(Context context) {
        if(instance != null) {
            return instance;
        }
        return createInstance(context);
    }

    public ServiceConfig getConfig() {
        return this.config;
    }

    public void addSocketTime(long time) {
        totalSocketTime += time;
    }

    public void addDataSize(long size) {
        this.totalDataSize += size;
    }

    public void addEnqueueTime(long time) {
        this.totalEnqueueTime += time;
        // Each recorded enqueue time counts as one request, so requestCount is the divisor in
        // getAverageEnqueueTime.
        this.requestCount += 1;
    }

    public long getAverageSpeed() {
        // Avoids dividing by zero before any socket time is recorded.
        if(this.totalSocketTime == 0) {
            return 0;
        }
        // Multiplication and division bind tighter than the shift. Bytes times 1000 over
        // milliseconds gives bytes per second, and >> 10 divides that by 1024. Example: 2,048,000
        // bytes over 1000 ms gives 2,048,000, then 2000 KB/s.
        return this.totalDataSize * 1000 / this.totalSocketTime >> 10;
    }

    public long getAverageEnqueueTime() {
        if(this.requestCount == 0) {
            return 0;
        }
        // Integer division truncates: 250 ms over 3 requests gives 83.
        return this.totalEnqueueTime / this.requestCount;
    }

    public String getStatus() {
        return String.format("HttpManager" + hashCode() + ": Active Task = %d, Completed Task = %d, All Task = %d,"
                + "Avarage Speed = %d KB/S, Connetct Time = %d ms, " + "All data size = %d bytes, All enqueueConnect "
                + "time = %d ms, All socket time = %d ms, All request times = %d times",
                Integer.valueOf(this.executor.getActiveCount()), Long.valueOf(this.executor.getCompletedTaskCount()),
                Long.valueOf(this.executor.getTaskCount()), Long.valueOf(this.getAverageSpeed()),
                Long.valueOf(this.getAverageEnqueueTime()), Long.valueOf(this.totalDataSize),
                Long.valueOf(this.totalEnqueueTime), Long.valueOf(this.totalSocketTime),
                Integer.valueOf(this.requestCount));
    }

    @Override
    public Future<Response> send(Request request) {
        // Only HttpRequest is accepted, because newRequestTask takes that type.
        if(!(request instanceof HttpRequest)) {
            throw new RuntimeException("request send error.");
        }
        
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);
        if(networkAvailable) {
            getStatus();
        }
        
        FutureTask<Response> task = createTask(newRequestTask((HttpRequest)request));
        // The future that is submitted is the one returned, so callers can wait on it or cancel
        // it.
        executor.execute(task);
        return task;
    }
}
