// Stand-in for the Aliyun SLS Android SDK (not served here): posts each log group as JSON to
// {endpoint}/logstores/{logStore}/shards/lb on a background thread, retries as the app's
// RetryPolicy decides, and reports the outcome to the callback (on that thread).
package com.aliyun.sls.android.sdk;

import android.PutLogRequest;
import android.PutLogResponse;
import android.RetryPolicy;
import android.content.Context;

import com.aliyun.sls.android.sdk.core.retry.RetryType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LogClient {
    private final String endpoint;
    private final ClientConfiguration conf;
    private final ExecutorService executor;

    /**
     * The context and the LogConfig key pair are never used, so this client sends its uploads
     * unsigned, whereas the SDK signs each request with that key pair.
     */
    public LogClient(Context context, String endpoint, LogConfig config, ClientConfiguration conf) {
        String url = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.endpoint = url.replaceAll("/+$", "");
        this.conf = conf;
        this.executor = Executors.newFixedThreadPool(Math.max(1, conf.maxConcurrentRequests), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "LogClient");
                t.setDaemon(true);
                return t;
            }
        });
    }

    public void putLogs(final PutLogRequest request, final RequestCallback<PutLogRequest, PutLogResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                RetryPolicy policy = new RetryPolicy(conf.maxErrorRetry);
                for (int retries = 0; ; retries++) {
                    try {
                        post(request);
                        if (callback != null) {
                            callback.onSuccess(request, new PutLogResponse());
                        }
                        return;
                    } catch (LogException e) {
                        if (policy.shouldRetry(e, retries) != RetryType.RetryTypeShouldRetry) {
                            if (callback != null) {
                                callback.onFailure(request, e);
                            }
                            return;
                        }
                    }
                }
            }
        });
    }

    private void post(PutLogRequest request) throws LogException {
        HttpURLConnection connection = null;
        try {
            byte[] body = request.logGroup.toJsonString().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(endpoint + "/logstores/" + request.logStore + "/shards/lb").openConnection();
            connection.setConnectTimeout(conf.connectionTimeoutMs);
            connection.setReadTimeout(conf.socketTimeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.contentType);
            connection.setRequestProperty("x-log-bodyrawsize", String.valueOf(body.length));
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                in.close();
            }
            if (code < 200 || code >= 300) {
                throw new LogException("log upload answered HTTP " + code, null, code, false);
            }
        } catch (IOException e) {
            throw new LogException("log upload failed: " + e, e, 0, false);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
