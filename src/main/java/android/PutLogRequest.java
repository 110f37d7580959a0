/*
 * Request carrying the target project, the log store and the log group to upload, with a JSON
 * content type by default.
 */
package android;

import com.aliyun.sls.android.sdk.BaseRequest;

public class PutLogRequest extends BaseRequest {
    public String project;
    public String logStore;
    public String contentType = "application/json";
    public LogGroup logGroup;

    public PutLogRequest(String project, String logStore, LogGroup logGroup) {
        this.project = project;
        this.logStore = logStore;
        this.logGroup = logGroup;
    }
}
