/*
 * Retrofit declaration of the feedback form POST, whose target URL is passed at call time through
 * @Url. Along with the user's content and contact it sends a fixed set of device and account
 * fields.
 */
package android;

import com.google.gson.JsonObject;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FeedbackApi {

    // 意见反馈
    @Headers("Content-Encoding:gzip")
    @FormUrlEncoded
    @POST
    Observable<JsonObject> postFeedback(
            @Url String url,
            @Field("content") String content,
            @Field("contact") String contact,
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
            @Field("openid") String openid,
            @Field("token") String token
    );

}
