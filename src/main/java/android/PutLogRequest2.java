/*
 * Like PutLogRequest, but it names a topic instead of carrying a log group, and its JSON content
 * type is final.
 */
package android;

import com.aliyun.sls.android.sdk.BaseRequest;

public class PutLogRequest2 extends BaseRequest {
    public String project;
    public String logStore;
    public String topic;
    public final String contentType = "application/json";

    public PutLogRequest2(String project, String logStore, String topic) {
        this.project = project;
        this.logStore = logStore;
        this.topic = topic;
    }
}
