/*
 * Declares the Retrofit HTTP endpoints the app calls. Most of them return an RxJava Observable of
 * a raw Gson JsonObject, so each subscriber parses the JSON itself, and no request is sent until
 * something subscribes. Every JSON endpoint takes the same thirteen device query fields in the
 * same order, and three of them add openid, token and platform. Text2VideoManager is the one place
 * that fills these arguments from its cached fields. A separate streaming method returns a
 * synchronous Call for downloading raw bytes from any absolute URL.
 */
package android;

import com.google.gson.JsonObject;
import io.reactivex.Observable;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every parameter is a String and is bound by position. Swapping two arguments at a call site
 * still compiles and silently sends values under the wrong query names. Retrofit leaves out any
 * query parameter whose value is null, while an empty string is still sent as an empty value.
 */
public interface BeautyApi {
    /**
     * The relative path has no leading slash, so it resolves under the base URL's path, which has
     * to end with a slash. A leading slash would resolve against the host root instead. This
     * endpoint carries the session fields openid, token and platform after uuid.
     */
    @GET("mmList")
    Observable<JsonObject> getMmList(@Query("imei") String imei,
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
                                     @Query("openid") String openid,
                                     @Query("token") String token,
                                     @Query("platform") String platform);

    /**
     * Sends only the thirteen device fields and no session values, so the request looks the same
     * whether or not a user is logged in.
     */
    @GET("dialogue/list")
    Observable<JsonObject> getDialogueList(@Query("imei") String imei,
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
                                           @Query("uuid") String uuid);

    /**
     * Takes the same sixteen parameters as the mmList request. The raw JSON is handed to the
     * subscriber, which decides from the body whether the session is still valid. A transport
     * failure arrives as onError instead.
     */
    @GET("checkLogin")
    Observable<JsonObject> checkLogin(@Query("imei") String imei,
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
                                      @Query("openid") String openid,
                                      @Query("token") String token,
                                      @Query("platform") String platform);

    /**
     * Sends device fields only, so the same device always gets a request with the same fields
     * whatever its login state.
     */
    @GET("banner/list")
    Observable<JsonObject> getBannerList(@Query("imei") String imei,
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
                                         @Query("uuid") String uuid);

    /**
     * Device-only request; the path resolves under the base URL path, the same way as the other
     * list endpoints.
     */
    @GET("background/list")
    Observable<JsonObject> getBackgroundList(@Query("imei") String imei,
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
                                             @Query("uuid") String uuid);
    /**
     * The multi-segment relative path resolves to the base URL path followed by these three
     * segments. This request carries the session fields, so an empty token reaches the server as
     * an empty value and is not omitted.
     */
    @GET("enc/animProduct/list")
    Observable<JsonObject> getAnimProductList(@Query("imei") String imei,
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
                                              @Query("openid") String openid,
                                              @Query("token") String token,
                                              @Query("platform") String platform);

    /**
     * Device-only list request with the same thirteen fields in the same order as the banner and
     * background lists.
     */
    @GET("cover/list")
    Observable<JsonObject> getCoverList(@Query("imei") String imei,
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
                                        @Query("uuid") String uuid);

    /**
     * The request carries no openid or token, so the only identifying values sent are the device
     * fields, including uuid.
     */
    @GET("user/freeVip")
    Observable<JsonObject> getFreeVip(@Query("imei") String imei,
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
                                      @Query("uuid") String uuid);

    /**
     * Device-only request for the app's report: log hub settings, download link and support QQ.
     */
    @GET("report")
    Observable<JsonObject> getReport(@Query("imei") String imei,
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
                                     @Query("uuid") String uuid);

    @Streaming
    @Headers({
            "Cache-Control: no-cache, max-age=0",
            "No-Gzip: true"
    })
    @GET
    Call<ResponseBody> fetchStream(@Url String fileUrl);
}
