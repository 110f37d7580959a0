/*
 * Declares the two form POST calls for signing a user in and out. Each takes its URL at call time
 * and sends every other argument as an application/x-www-form-urlencoded field, ending with the
 * same block of device fields that LoginClient fills in from its base class.
 */
package android;

import com.google.gson.JsonObject;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 用户
 */
public interface LoginService {
    @FormUrlEncoded
    @POST
    @Headers({"Content-Encoding:gzip"})
    Observable<JsonObject> login(@Url String url,
                                 @Field("platform") String platform,
                                 @Field("uid") String uid,
                                 @Field("unionid") String unionid,
                                 @Field("openid") String openid,
                                 @Field("accessToken") String accessToken,
                                 @Field("refreshToken") String refreshToken,
                                 @Field("expiration") String expiration,
                                 @Field("name") String name,
                                 @Field("gender") String gender,
                                 @Field("icon") String icon,
                                 @Field("province") String province,
                                 @Field("city") String city,
                                 @Field("trdvip") String vip,
                                 @Field("trdlevel") String level,
                                 @Field("imei") String imei,
                                 @Field("versionCode") String versionCode,
                                 @Field("channelId") String channelId,
                                 @Field("fromId") String fromId,
                                 @Field("packageName") String packageName,
                                 @Field("network") String network,
                                 @Field("imsi") String imsi,
                                 @Field("carrierId") String carrierId,
                                 @Field("macAddress") String macAddress,
                                 @Field("brand") String brand,
                                 @Field("model") String model,
                                 @Field("asdk") String asdk,
                                 @Field("uuid") String uuid);

    /**
     * Sends the stored server token, the open id and the platform string, which
     * ThirdPartyAuth.logoutWithCallback reads from preferences and passes through LogoutRequest.
     * The same fixed Content-Encoding header as on login is added to each call.
     */
    @FormUrlEncoded
    @POST
    @Headers({"Content-Encoding:gzip"})
    Observable<JsonObject> logout(@Url String url,
                          @Field("token") String token,
                          @Field("openid") String openid,
                          @Field("platform") String platform,

                          @Field("imei") String imei,
                          @Field("versionCode") String versionCode,
                          @Field("channelId") String channelId,
                          @Field("fromId") String fromId,
                          @Field("packageName") String packageName,
                          @Field("network") String network,
                          @Field("imsi") String imsi,
                          @Field("carrierId") String carrierId,
                          @Field("macAddress") String macAddress,
                          @Field("brand") String brand,
                          @Field("model") String model,
                          @Field("asdk") String asdk,
                          @Field("uuid") String uuid);
}
