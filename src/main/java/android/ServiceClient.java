/*
 * Creates and caches one Retrofit instance per numeric service id, and all of them share a single
 * OkHttpClient. getInstance records the application context before construction, because building
 * the shared client reads its cache directory and debug flag. The client has a 10 MiB disk cache
 * and an interceptor that forces cached responses when the network is down. It adds body logging
 * only in debuggable builds. Retrofit uses Gson conversion and an RxJava 2 call adapter.
 */
package android;

import android.content.Context;
import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceClient {
    private static final String TAG = "df";
    private final Retrofit retrofit;
    private static Context appContext;
    private static volatile OkHttpClient httpClient;
    /**
     * Keyed by service id; read and written only inside the synchronized getInstance.
     */
    private static SparseArray<ServiceClient> instances = new SparseArray<>(1);

    private final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetworkUtils.isNetworkAvailable(appContext)) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                Logger.logInfo(TAG, "no network"); // 这里还可以进行处理 ，比如进行提示用户当前为无网络状态
            }

            Response originalResponse = chain.proceed(request);
            if (NetworkUtils.isNetworkAvailable(appContext)) {
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder().header("Cache-Control", cacheControl).removeHeader("Pragma").build();
            } else {
                // max-stale=172800 seconds lets a cached response up to 48 hours past expiry be
                // used while offline.
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=172800")
                        .removeHeader("Pragma").build();
            }
        }
    };

    private final Interceptor loggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request request = chain.request();

            long t1 = System.nanoTime();

            Logger.logDebug(TAG, String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();

            Logger.logDebug(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            return response;
        }
    };

    public static synchronized ServiceClient getInstance(Context context, int service) {
        final ServiceClient current = instances.get(service);
        // Overwritten on every call, so network checks in the interceptors use the most recent
        // caller's application context.
        appContext = context.getApplicationContext();
        if (current == null) {
            final ServiceClient created = new ServiceClient(service);
            instances.put(service, created);
            return created;
        }
        return current;
    }

    /**
     * The base URL comes from EndpointUtils for this service id; Retrofit rejects a base URL with
     * a path that does not end in '/'.
     */
    private ServiceClient(int service) {
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.baseUrl(EndpointUtils.getBaseUrl(service))
                .client(buildHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The first ServiceClient builds the client, with its own cacheInterceptor, and every later
     * instance reuses it. The Cache and the logger below are created inside the lock even when
     * another thread has already built the client, and are then left unused.
     */
    private OkHttpClient buildHttpClient() {
        if (httpClient == null) {
            synchronized (ServiceClient.class) {
                // 设置缓存路径，和需要的最大值,这里为10M
                final Cache cache = new Cache(new File(appContext.getCacheDir(), "HttpCache"),
                        1024 * 1024 * 10);
                final HttpLoggingInterceptor loggingInterceptor =
                        new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                            @Override
                            public void log(String message) {
                                Logger.logInfo(TAG, message);
                            }
                        });
                // BODY level logs the headers and full bodies of requests and responses.
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                if (httpClient == null) {
                    final OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(cache)
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(cacheInterceptor)
                            .addNetworkInterceptor(cacheInterceptor);

                    // Logging is added only when DeviceInfo reports a debuggable build.
                    if (DeviceInfo.isDebuggable(appContext)) {
                        builder.addInterceptor(loggingInterceptor);
                    }
                    httpClient = builder.build();
                }
            }
        }
        return httpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
