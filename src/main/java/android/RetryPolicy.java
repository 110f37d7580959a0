/*
 * Decides whether a failed log upload should be retried, based on the retry count so far and the
 * exception.
 */
package android;

import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.core.retry.RetryType;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class RetryPolicy {
    private int maxRetries = 2;

    public RetryPolicy(int maxRetries1) {
        setMaxRetries(maxRetries1);
    }

    public RetryType shouldRetry(LogException e, int retries) {
        // Stops once retries reaches maxRetries: with the default of 2, counts 0 and 1 may retry
        // and count 2 does not, and a limit of 0 or less never retries.
        if (e == null || retries >= maxRetries) {
            return RetryType.RetryTypeShouldNotRetry;
        }

        // A set O000000o flag ends retrying before the status code is checked.
        if (e.O000000o) {
            return RetryType.RetryTypeShouldNotRetry;
        } else {

            e.O000000o();
            e.O00000Oo();
            int errorCode = e.O00000Oo;
            // 服务端错误应该重试
            if (errorCode >= 500) {
                return RetryType.RetryTypeShouldRetry;
            } else {
                Exception cause = (Exception) e.getCause();
                // An interrupt stops retrying, but a socket timeout, which is itself an
                // InterruptedIOException, falls through to a retry.
                if ((cause instanceof InterruptedIOException) && !(cause instanceof SocketTimeoutException)) {
                    SLSLog.logDebug("[shouldRetry] - is interrupted!");
                    return RetryType.RetryTypeShouldNotRetry;
                } else if (cause instanceof IllegalArgumentException) {
                    return RetryType.RetryTypeShouldNotRetry;
                }
                // 其他情况 重试
                return RetryType.RetryTypeShouldRetry;
            }
        }


    }


    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }
}
