// Stand-in for the Aliyun SLS Android SDK (not served here): the access key pair of a log client
// (kept; this stand-in's uploads are not signed).
package com.aliyun.sls.android.sdk;

public class LogConfig {
    final String accessKeyId;
    final String accessKeySecret;

    public LogConfig(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }
}
