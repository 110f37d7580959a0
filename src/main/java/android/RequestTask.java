/*
 * Runs one HTTP exchange with HttpURLConnection when an executor calls call(). The wait since
 * construction is recorded as queueing time, and the request data, if any, is posted. The whole
 * reply is read into memory and wrapped in an HttpResponse with its start and end times. The
 * connection is disconnected on every path, including the HttpException thrown for replies other
 * than 200.
 */
package android;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.alipay.android.phone.mrpc.core.HttpUrlHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Carries out one HttpRequest on an HttpManager worker and adds its queueing time, socket time and
 * size to the manager's totals. Any status but 200 fails with an HttpException of that status.
 */
class RequestTask implements Callable<Response> {
    private final HttpManager manager;
    private final HttpRequest request;
    /**
     * Taken at construction, so the gap to the start of call() measures how long the task waited
     * in the queue.
     */
    private final long createdAt;

    RequestTask(HttpManager manager, HttpRequest request) {
        this.manager = manager;
        this.request = request;
        this.createdAt = System.currentTimeMillis();
    }

    public Request getRequest() {
        return request;
    }

    @Override
    public Response call() throws Exception {
        long startTime = System.currentTimeMillis();
        manager.addEnqueueTime(startTime - createdAt);
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setRequestProperty("User-Agent", manager.getConfig().getUserAgent());
            byte[] data = request.getData();
            // A request with data becomes a POST with that data as its body; without data the
            // connection keeps HttpURLConnection's default GET.
            if (data != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                if (request.getContentType() != null) {
                    connection.setRequestProperty("Content-Type", request.getContentType());
                }
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            String message = connection.getResponseMessage();
            // Checked before the body is read, so a failed reply adds no socket time or data size
            // to the manager's totals.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpException(code, message);
            }
            byte[] content = readAll(connection.getInputStream());
            long endTime = System.currentTimeMillis();
            // Socket time runs from the start of call() to the last byte read, so a start of 1000
            // ms and an end of 1250 ms adds 250.
            manager.addSocketTime(endTime - startTime);
            manager.addDataSize(content.length);

            HttpResponse response = new HttpResponse(new HttpUrlHeader(), code, message, content);
            response.setContentType(connection.getContentType());
            response.setStartTime(startTime);
            response.setEndTime(endTime);
            return response;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, and closes it even on failure;
     * an empty body gives an empty array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
