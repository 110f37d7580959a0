/*
 * Wraps LoginService in a lazily created singleton and turns login and logout requests into
 * Retrofit calls, adding the device fields inherited from ApiServiceBase to each form.
 * LoginRequestImpl and LogoutRequest both obtain it, so whichever asks first fixes the context and
 * timeout.
 */
package android;

import android.content.Context;

import com.google.gson.JsonObject;
import io.reactivex.Observable;

/**
 * 用户登陆
 */
public class LoginClient extends ApiServiceBase<LoginService> {

    private LoginClient(Context context, int timeout) {
        super(context, LoginService.class, timeout);
    }

    private static volatile LoginClient instance;

    public static LoginClient getInstance(Context context, int timeout) {
        if (null == instance) {
            synchronized (LoginClient.class) {
                if (null == instance) {
                    instance = new LoginClient(context, timeout);
                }
            }
        }
        return instance;
    }

    /**
     * Every argument of LoginService.login is a String, so the order here must match its parameter
     * order exactly; a swapped pair still compiles and sends values under the wrong field names.
     */
    public Observable<JsonObject> requestLogin(String url, String platform, UserInfo2 userInfo) {
        return service.login(url, platform, userInfo.getUid(), userInfo.getUnionId(),
                userInfo.getOpenId(), userInfo.getAccessToken(), userInfo.getRefreshToken(), userInfo.getExpiration(),
                userInfo.getName(), userInfo.getGender(), userInfo.getIcon(), userInfo.getProvince(),
                userInfo.getCity(), userInfo.getVip(), userInfo.getLevel(),
                imei, versionCode, channelId, fromId, packageName, network, imsi,
                carrierId, macAddress, brand, model, asdk, uuid);
    }

    public Observable<JsonObject> requestLogout(String url, String token, String openId, String platform) {
        return service.logout(url, token, openId, platform, imei, versionCode, channelId, fromId, packageName, network, imsi,
                carrierId, macAddress, brand, model, asdk, uuid);
    }
}
