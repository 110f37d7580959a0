// Stand-in for the Aliyun SLS Android SDK (not served here): base of the requests (android.PutLogRequest).
package com.aliyun.sls.android.sdk;

public class BaseRequest {
}
