// Stand-in for the Aliyun SLS Android SDK (not served here): outcome of an asynchronous request.
package com.aliyun.sls.android.sdk;

public interface RequestCallback<T1 extends BaseRequest, T2 extends BaseResult> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, LogException e);
}
