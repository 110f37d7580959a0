package android;

/**
 * An HTTP request: posted with its data and content type when it has data, else a GET.
 */
public class HttpRequest extends Request {
    private String url;
    private byte[] data;
    private String contentType;

    /**
     * A null data makes this a GET; contentType only matters when data is given.
     */
    public HttpRequest(String url, byte[] data, String contentType) {
        this.url = url;
        this.data = data;
        this.contentType = contentType;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getData() {
        return data;
    }

    public String getContentType() {
        return contentType;
    }
}
