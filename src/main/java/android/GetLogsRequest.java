/*
 * Empty subclass of the SDK's BaseResult with only a no-argument constructor.
 */
package android;

import com.aliyun.sls.android.sdk.BaseResult;

public class GetLogsRequest extends BaseResult {

    public GetLogsRequest() {
    }
}
