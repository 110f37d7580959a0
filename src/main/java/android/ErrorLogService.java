/*
 * Declares one remote operation that takes and returns a string for error-log collection.
 */
package android;

import com.alipay.mobile.framework.service.annotation.OperationType;

public interface ErrorLogService {

    @OperationType("alipay.security.errorLog.collect")
    public String collectErrorLog(String param);
}
