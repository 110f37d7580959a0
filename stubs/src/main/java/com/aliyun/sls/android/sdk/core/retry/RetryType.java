// Stand-in for the Aliyun SLS Android SDK (not served here): whether a failed upload is retried.
package com.aliyun.sls.android.sdk.core.retry;

public enum RetryType {
    RetryTypeShouldRetry,
    RetryTypeShouldNotRetry
}
