/*
 * Retrofit declarations for the payment backend. There is a form POST that creates an order, a GET
 * of user info at a fixed relative path, and a GET of pay info at a caller-given URL. Every call
 * also carries the same device and account fields, bound by position. UserApiClient is the class
 * that fills them.
 */
package android;

import com.google.gson.JsonObject;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PayApi2 {

    /**
     * The request URL comes from the first argument. The Java name promotionCode is sent as the
     * form field "lotteryCode". This method also declares a Content-Encoding: gzip header.
     */
    @Headers("Content-Encoding:gzip")
    @FormUrlEncoded
    @POST
    Observable<JsonObject> postPayOrder(
            @Url String url,
            @Field("paymentType") String paymentType,
            @Field("orderItemType") String orderItemType,
            @Field("objectId") int objectId,
            @Field("buyNum") int buyNum,
            @Field("refer") String refer,
            @Field("lotteryCode") String promotionCode,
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
            @Field("uuid") String uuid,
            @Field("token") String token,
            @Field("openid") String openid,
            @Field("platform") String platform
    );

    /**
     * The path "enc/user/userInfo" is resolved against the Retrofit base URL. Here token comes
     * before platform, and there is no refer field.
     */
    @GET("enc/user/userInfo")
    Observable<JsonObject> getUserInfo(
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
            @Query("openid") String openid,
            @Query("token") String token,
            @Query("platform") String platform
    );


    /**
     * This call uses the same query set as getUserInfo plus refer, which sits between openid and
     * token. The target URL is supplied per call.
     */
    @GET
    Observable<JsonObject> getPayInfo(
            @Url String url,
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
            @Query("openid") String openid,
            @Query("refer") String refer,
            @Query("token") String token,
            @Query("platform") String platform
    );
}
