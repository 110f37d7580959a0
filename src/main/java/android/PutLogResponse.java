/*
 * Empty result type extending the SDK's BaseResult, with a no-argument constructor.
 */
package android;

import com.aliyun.sls.android.sdk.BaseResult;

public class PutLogResponse extends BaseResult{
    public PutLogResponse() {
    }
}
