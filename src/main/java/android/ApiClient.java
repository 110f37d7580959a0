/*
 * Builds the app's one HTTP stack: the constructor assembles an OkHttpClient with a 10 MiB disk
 * cache in the external cache directory, 10-second timeouts, a cache-rewriting interceptor and, in
 * debug builds, body logging. getApiService later wraps that client in a lazily created Retrofit
 * service. On every request the cache interceptor checks the shared context for connectivity and
 * takes one of two paths. Online, it marks responses fresh for 30 seconds. Offline, it answers
 * from the cache only. The constructor must finish before getApiService, which reads the client
 * field.
 */
package android;

import android.content.Context;
import android.text.TextUtils;

import com.brivinex.beauty.app.APPApplication;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Singleton
public class ApiClient {
    private static final String TAG = "gw";
    private OkHttpClient plainClient;
    private OkHttpClient client;

    private Context context;
    private Cache cache;

    @Inject
    public ApiClient(Context context) {
        this.context = context;
        cache = new Cache(new File(context.getExternalCacheDir(), "txtpic_cache"), 10 * 1024 * 1024);

        // At level BODY this logger passes headers and full bodies to AppLog, which is why it is
        // added only when the app reports a debug build.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                AppLog.d(TAG, message);
            }
        });

        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        if (client == null) {
            // cacheInterceptor is declared further down, but Java runs field initializers before
            // the constructor body, so it is already set here. Because it is also a network
            // interceptor, its rewritten Cache-Control reaches the response that the cache stores.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(cache)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(cacheInterceptor)
                    .addNetworkInterceptor(cacheInterceptor);
            if (APPApplication.isDebug(APPApplication.getContext())) {
                builder.addInterceptor(httpLoggingInterceptor);
            }
            client = builder.build();
        }
    }

    public OkHttpClient getClient() {
        return client;
    }

    public OkHttpClient getPlainClient() {
        return plainClient;
    }


    /**
     * Volatile so that threads reading it outside the lock in getApiService see a fully built
     * instance.
     */
    private volatile BeautyApi apiService;
    private final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response originalResponse;
            if (NetworkUtils.isNetworkAvailable(context)) {
                Headers headers = request.headers();
                for (int i = 0;i < headers.size();i++) {
                    AppLog.d(TAG, "headeer : " + headers.name(i));
                }
                // A non-empty No-Gzip request header removes Accept-Encoding from the request that
                // is passed down the chain.
                if (!TextUtils.isEmpty(request.header("No-Gzip"))) {
                    AppLog.d(TAG, "no-Gzip remove it");
                    request = request.newBuilder().removeHeader("Accept-Encoding").build();
                }
                originalResponse = chain.proceed(request);
                request.cacheControl().toString();
                int maxAge = 30;
                return originalResponse.newBuilder().removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();

            } else {
                // offline: serve from cache only
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();

                originalResponse = chain.proceed(request);
                // 60 * 60 * 24 * 3 = 259,200 seconds, so offline responses are labelled usable up
                // to three days stale.
                int maxStale = 60 * 60 * 24 * 3;
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
        }
    };
    private final Interceptor loggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            // Elapsed nanoseconds are divided by 1e6 to give milliseconds, so 1,500,000 ns prints
            // as 1.5ms.
            long t1 = System.nanoTime();
            AppLog.i("text2video----", String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            AppLog.i("text2video----",
                    String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                            response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            return response;
        }
    };

    /**
     * Double-checked locking: the second null test inside the lock stops two racing threads from
     * each building a service. The service uses the shared client, so its calls pass through the
     * same cache and interceptors.
     */
    public BeautyApi getApiService() {

        if (apiService == null) {
            synchronized (this) {
                if (apiService == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.addConverterFactory(GsonConverterFactory.create());
                    builder.client(client);
                    apiService = builder.baseUrl(UrlProvider.getBaseUrl(1))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(BeautyApi.class);
                }
            }
        }
        return apiService;
    }
}
