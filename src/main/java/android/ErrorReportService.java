/*
 * Declares the Retrofit GET call for error reports: the full URL is supplied on each call and
 * every other argument becomes a query parameter, so the stack trace travels URL-encoded in the
 * query string.
 */
package android;

import com.google.gson.JsonObject;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 异常上报接口
 */
public interface ErrorReportService {

    @GET
    Observable<JsonObject> reportError(@Url String url,
                                       @Query("media") String media,
                                       @Query("code") int errorCode,
                                       @Query("stackTraceString") String stackTraceString,
                                       @Query("imei") String imei,
                                       @Query("versionCode") String versionCode,
                                       @Query("channelId") String channelId,
                                       @Query("fromId") String fromId,
                                       @Query("packageName") String packageName,
                                       @Query("network") String network,
                                       @Query("imsi") String imsi,
                                       @Query("carrierId") String carrierId,
                                       @Query("macAddress") String macAddress,
                                       @Query("brand") String brand,
                                       @Query("model") String model,
                                       @Query("asdk") String asdk,
                                       @Query("uuid") String uuid,
                                       @Query("openid") String openid);
}
