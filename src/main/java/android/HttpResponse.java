/*
 * Holds the result of one HTTP exchange: headers, status code and message, with the body in the
 * inherited content field. Content type, start time and end time are set afterwards through
 * setters.
 */
package android;

import com.alipay.android.phone.mrpc.core.HttpUrlHeader;

public class HttpResponse extends Response {
    private HttpUrlHeader headers;
    private int statusCode;
    private String statusMessage;
    private String contentType;
    private long startTime;
    private long endTime;

    public HttpResponse(HttpUrlHeader headers, int code, String message, byte[] content) {
        this.headers = headers;
        this.statusCode = code;
        this.statusMessage = message;
        this.content = content;
    }

    public HttpUrlHeader getHeaders() {
        return this.headers;
    }

    public void setStartTime(long time) {
        this.startTime = time;
    }

    public void setContentType(String type) {
        this.contentType = type;
    }

    public void setEndTime(long time) {
        this.endTime = time;
    }
}
