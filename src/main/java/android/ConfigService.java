/*
 * Retrofit description of the single config endpoint. fetchConfig sends a GET to the full URL the
 * caller passes and adds each other argument as a query parameter. It yields the parsed JSON body
 * as an Observable, and ConfigLoader is the caller that fills these values.
 */
package android;

import com.google.gson.JsonObject;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ConfigService {
    /**
     * Two wire names differ from the parameter names: appKey is sent as "code" and openId as
     * "openid". Retrofit leaves out any query whose value is null.
     */
    @GET
    Observable<JsonObject> fetchConfig(@Url String url,
                                       @Query("code") String appKey,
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
                                       @Query("openid") String openId);
}
