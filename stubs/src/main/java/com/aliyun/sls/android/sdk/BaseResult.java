// Stand-in for the Aliyun SLS Android SDK (not served here): base of the results (android.PutLogResponse).
package com.aliyun.sls.android.sdk;

public class BaseResult {
}
