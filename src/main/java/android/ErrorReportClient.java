/*
 * Builds error reports for the server: a lazily created singleton whose reportError passes the
 * caller's URL, platform name, code and stack trace to ErrorReportService, together with the
 * device fields and open id inherited from ApiServiceBase.
 */
package android;

import android.content.Context;

import com.google.gson.JsonObject;
import io.reactivex.Observable;

/**
 * 异常上报接口
 */
public class ErrorReportClient extends ApiServiceBase<ErrorReportService> {

    private ErrorReportClient(Context context, int timeout) {
        super(context, ErrorReportService.class, timeout);
    }

    private static volatile ErrorReportClient instance;

    /**
     * The first caller's context and timeout are kept, and later calls get the same instance
     * whatever they pass; volatile plus the second null check under the class lock stop two
     * threads from building two clients.
     */
    public static ErrorReportClient getInstance(Context context, int timeout) {
        if (null == instance) {
            synchronized (ErrorReportClient.class) {
                if (null == instance) {
                    instance = new ErrorReportClient(context, timeout);
                }
            }
        }
        return instance;
    }

    public Observable<JsonObject> reportError(String url, String media, int code, String stackTraceString) {
        return service.reportError(url, media, code, stackTraceString, imei, versionCode, channelId, fromId, packageName, network, imsi,
                carrierId, macAddress, brand, model, asdk, uuid, getOpenId());
    }
}
