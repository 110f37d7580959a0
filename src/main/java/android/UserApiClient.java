/*
 * Process-wide Retrofit client for PayApi2. It fills the positional device and account parameters
 * from ApiServiceBase fields. getOpenId(), getToken() and getPlatform() are evaluated at call
 * time. It also builds URLs that carry the same device parameters as query strings.
 */
package android;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonObject;
import io.reactivex.Observable;

public class UserApiClient extends ApiServiceBase<PayApi2> {

    private static volatile UserApiClient instance;

    private UserApiClient(Context context, int token) {
        super(context, PayApi2.class, token);
    }

    /**
     * Double-checked locking on a volatile field keeps one instance per process. The context and
     * token from the first call are kept and later ones are ignored.
     */
    public static UserApiClient getInstance(Context context, int token) {
        if (instance == null) {
            synchronized (UserApiClient.class) {
                if (instance == null) {
                    instance = new UserApiClient(context, token);
                }
            }
        }
        return instance;
    }

    /**
     * The refer value goes into the slot between openid and token, matching the order of
     * PayApi2.getPayInfo.
     */
    public Observable<JsonObject> requestPayInfo(String url, String refer) {
        return service.getPayInfo(url, imei, versionCode, channelId, fromId, packageName, network,
                imsi, carrierId, macAddress, brand, model, asdk, uuid, getOpenId(), refer, getToken(), getPlatform());
    }


    public Observable<JsonObject> createOrder(String type, String payChannel, String payType, int payTarget, int payNum, String refer, String promotionCode) {
        return service.postPayOrder(type, payChannel, payType, payTarget, payNum, refer, promotionCode,
                imei,
                versionCode,
                channelId,
                fromId,
                packageName,
                network,
                imsi,
                carrierId,
                macAddress,
                brand,
                model,
                asdk,
                uuid,
                getToken(),
                getOpenId(),
                getPlatform());
    }

    /**
     * Uri.Builder percent-encodes each key and value and appends them after any existing query.
     * The signature is sent as "s". Unlike the API calls, this adds neither token nor platform.
     */
    public String buildUrlWithParams(String baseUrl) {
        Logger.logDebug("url", "baseUrl==================" + baseUrl);
        baseUrl = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("imei", imei)
                .appendQueryParameter("versionCode", versionCode)
                .appendQueryParameter("channelId", channelId)
                .appendQueryParameter("fromId", fromId)
                .appendQueryParameter("packageName", packageName)
                .appendQueryParameter("network", network)
                .appendQueryParameter("imsi", imsi)
                .appendQueryParameter("carrierId", carrierId)
                .appendQueryParameter("macAddress", macAddress)
                .appendQueryParameter("brand", brand)
                .appendQueryParameter("model", model)
                .appendQueryParameter("asdk", asdk)
                .appendQueryParameter("uuid", uuid)
                .appendQueryParameter("openid", getOpenId())
                .appendQueryParameter("s", sign)
                .build()
                .toString();
        Logger.logDebug("url", "builder.build().toString()==================" + baseUrl);
        return baseUrl;

    }

    /**
     * This passes the same values as the GET query, in PayApi2's order of openid, token, platform.
     */
    public Observable<JsonObject> getUserInfo() {
        return service.getUserInfo(
                imei, versionCode, channelId, fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk, uuid, getOpenId(), getToken(), getPlatform()
        );
    }


}
