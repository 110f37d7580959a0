/*
 * Runs WeChat and QQ login through UMShareAPI and the app's login server, keeping the result in
 * the UserInfo2 singleton and in preference group u. login checks the platform and app, then
 * getPlatformInfo hands the profile to AuthListener, which posts it via LoginRequestImpl. A server
 * ret of 0 stores the returned token, platform, access token and open id and broadcasts
 * ACTION_LOGIN; any failure clears stored state and broadcasts ACTION_LOGIN_FAIL.
 * logoutWithCallback broadcasts ACTION_LOGOUT, revokes the platform authorization, tells the
 * server and clears local state.
 */
package android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信、qq等第三方授权登陆
 */
public class ThirdPartyAuth {
    private static final String TAG = "ayk";
    /**
     * Context from the first getInstance call, which later calls ignore; used for preferences,
     * DeviceInfo, broadcasts and each request object created here.
     */
    private Context context;
    private static volatile ThirdPartyAuth instance;
    private UMShareAPI shareApi;
    private LoginRequest<JsonObject> loginRequest;

    private ThirdPartyAuth(Context context) {
        this.context = context;
        loginRequest = new LoginRequestImpl(context);
        shareApi = UMShareAPI.get(context);
    }

    public static ThirdPartyAuth getInstance(Context context) {
        if (null == instance) {
            synchronized (ThirdPartyAuth.class) {
                if (null == instance) {
                    instance = new ThirdPartyAuth(context);
                }
            }
        }
        return instance;
    }

    /**
     * 上报md5后的userKey
     *
     * @param userKey 用户key
     */
    public static void reportUserKey(Context context, String userKey) {
        // A null or empty key reports nothing, and the hash is reported only when Md5Utils returns
        // a non-empty string; saveUserId calls this with the open id after each successful login.
        if (TextUtils.isEmpty(userKey)) {
            return;
        }
        String md5 = Md5Utils.md5(userKey);
        if (!TextUtils.isEmpty(md5)) {
            EventReporter.report(context, "803a0444738f441661dfd542563ad1f8", md5);
        }
    }

    /**
     * 第三方授权登陆错误上报
     *
     * @param platform   平台名称
     * @param code       代码
     * @param stackTrace 堆栈
     */
    private void reportAuthError(String platform, int code, String stackTrace) {
        // Fire-and-forget: the returned Disposable is dropped and both callbacks only log, so a
        // report's outcome never reaches the login caller.
        new ErrorReportRequestImpl(context).reportError(platform, code, stackTrace, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                Logger.logDebug(TAG, "reportUMAuthError===============success========");
                try {
                    // ErrorReportRequestImpl passes the server's JsonObject here; a missing or
                    // non-numeric ret is swallowed by the catch, which only skips the second log
                    // line.
                    JsonObject jsonObject = (JsonObject) object;
                    int retCode = jsonObject.get("ret").getAsInt();
                    if (retCode == 0) {
                        Logger.logDebug(TAG, "reportUMAuthError===============success======retCode==0==");
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(String errorMsg) {
                Logger.logDebug(TAG, "reportUMAuthError===============onError========");
            }
        });
    }

    /**
     * 取消授权
     *
     * @param activity activity
     */
    private void deleteAuth(Activity activity, final LogoutCallback callback) {
        // Reads the platform string saved by saveSessionToken. Once clearLoginState has removed
        // it, the default "" maps to no SHARE_MEDIA, so a second logout reports the not-supported
        // message without calling the SDK.
        String platform = (String) PreferenceUtils.getPreference(context, "u", "P", "");
        final SHARE_MEDIA shareMedia = parsePlatform(platform);
        if (null == shareMedia) {
            callback.onError("注销失败，尚不支持");
            return;
        }
        // The SDK's complete, error and cancel outcomes map to success, a retry message and a
        // cancelled message; onStart does nothing.
        shareApi.deleteOauth(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {  }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Logger.logInfo(TAG, "onComplete " + map);
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (null != callback) {
                    callback.onError("注销失败，请稍后重试");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (null != callback) {
                    callback.onError("取消注销");
                }
            }
        });
    }

    /**
     * Checks run in order: supported platform name, platform app installed, then the profile
     * request. Each failed check calls onError once and returns without touching stored state or
     * broadcasting.
     */
    private void loginWithPlatform(Activity activity, String platform, LoginCallback callback) {
        SHARE_MEDIA shareMedia = parsePlatform(platform);
        if (null == shareMedia) {
            callback.onError("登录失败，尚不支持");
            return;
        }
        boolean isInstall = shareApi.isInstall(activity, shareMedia);
        if (!isInstall) {
            String tips = "第三方应用";
            if ("QQ".equals(platform)) {
                tips = "QQ";
            } else if ("WEIXIN".equals(platform)) {
                tips = "微信";
            }
            callback.onError("您还未安装" + tips + "，无法登陆");
            return;
        }
        shareApi.isAuthorize(activity, shareMedia);
        // The profile arrives later at AuthListener, which keeps the activity, the caller's
        // platform string and the callback for the server round trip.
        shareApi.getPlatformInfo(activity, shareMedia, new AuthListener(activity, platform, callback));
    }

    /**
     * 保存用户id
     */
    private void saveUserId(String userId) {
        // Stores the id under o, makes it the DeviceInfo device id override and reports its MD5;
        // clearUserId undoes the first two.
        PreferenceUtils.putPreference(context, "u", "o", userId);
        DeviceInfo.getInstance(context).setDeviceIdOverride(userId);
        reportUserKey(context, userId);
    }

    @Nullable
    private SHARE_MEDIA parsePlatform(String platform) {
        // Exact, case-sensitive match with the literal first, so null or "weixin" returns null
        // rather than throwing.
        if ("WEIXIN".equals(platform)) {
            return SHARE_MEDIA.WEIXIN;
        } else if ("QQ".equals(platform)) {
            return SHARE_MEDIA.QQ;
        }
        return null;
    }

    /**
     * Shared by every login failure and both logouts: resets the login flag, removes the platform,
     * and blanks the user id and server token together with their DeviceInfo overrides.
     */
    private void clearLoginState() {
        UserInfo2.getInstance().setLoggedIn(false);
        clearPlatform();
        clearUserId();
        clearUnionId();
    }


    /**
     * An inner class so its callbacks can reach the outer shareApi, loginRequest and preference
     * helpers; loginWithPlatform creates one per attempt.
     */
    class AuthListener implements UMAuthListener {
        private LoginCallback callback;
        private String platform;
        private Activity activity;

        AuthListener(Activity activity, String platform, LoginCallback callback) {
            this.activity = activity;
            this.platform = platform;
            this.callback = callback;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.logInfo(TAG, "onStart");
            if (null != callback) {
                callback.onStart();
            }
        }

        /**
         * Each value is read by key from the SDK map; a missing key gives null, which the login
         * form then omits.
         */
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Logger.logInfo(TAG, "onComplete");
            String uid = map.get("uid");
            String unionId = map.get("unionid");
            String openId = map.get("openid");
            String accessToken = map.get("accessToken");
            String refreshToken = map.get("refreshToken");
            String expiration = map.get("expiration");
            String name = map.get("name");
            String gender = map.get("gender");
            String iconUrl = map.get("iconurl");
            String province = map.get("province");
            String city = map.get("city");
            //vip 信息
            String vip = map.get("vip");
            String level = map.get("level");
            // This local, chosen from share_media, shadows the field holding the caller's string:
            // the local is sent to the server, while the field goes into UserInfo2 and is later
            // saved under P. Any other media fails before UserInfo2 is changed.
            String platform;
            if (SHARE_MEDIA.WEIXIN == share_media) {
                platform = "WEIXIN";
            } else if (SHARE_MEDIA.QQ == share_media) {
                platform = "QQ";
            } else {
                onLoginFail("登录失败，尚不支持");
                return;
            }
            // The shared UserInfo2 is overwritten before the server answers, so it holds the new
            // profile even if the login then fails.
            UserInfo2 userInfo = UserInfo2.getInstance();
            userInfo.setUid(uid);
            userInfo.setUnionId(unionId);
            userInfo.setOpenId(openId);
            userInfo.setAccessToken(accessToken);
            userInfo.setRefreshToken(refreshToken);
            userInfo.setExpiration(expiration);
            userInfo.setName(name);
            userInfo.setGender(gender);
            userInfo.setIcon(iconUrl);
            userInfo.setProvince(province);
            userInfo.setCity(city);
            userInfo.setVip(vip);
            userInfo.setLevel(level);
            userInfo.setPlatform(this.platform);
            loginRequest.requestLogin(platform, userInfo, new ResultCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject object) {
                    Logger.logInfo(TAG, " login response");
                    try {
                        // ret 0 stores result.token as the server token and succeeds; ret -1 shows
                        // the server's msg, swapped for a fixed notice when it mentions a wrong
                        // signature. Any other ret, or a missing or mistyped field, falls through
                        // to the generic failure, so {"ret":2} ends in 登录异常，请稍后重试. The returns
                        // prevent a second callback.
                        int retCode = object.get("ret").getAsInt();
                        if (retCode == 0) {
                            JsonObject result = object.get("result").getAsJsonObject();
                            String token = result.get("token").getAsString();
                            saveUnionId(token);
                            onLoginSuccess();
                            return;
                        } else if (retCode == -1) {
                            String msg = object.get("msg").getAsString();
                            if (msg.contains("签名不对")) {
                                msg = "此软件非正版，有疑问请联系客服";
                            }
                            onLoginFail(msg);
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                    onLoginFail("登录异常，请稍后重试");
                }

                @Override
                public void onError(String errorMsg) {
                    // Transport failures keep their stack trace in the log only; the caller sees a
                    // fixed message.
                    Logger.logVerbose(TAG, " " + errorMsg);
                    onLoginFail("登录失败，请稍后重试");
                }
            });
        }

        /**
         * Fails the login first, then sends the SDK code and stack trace to the error-report URL
         * and deletes the platform authorization; both follow-ups run in the background and only
         * log.
         */
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Logger.logError(TAG, "onError " + i, throwable);
            onLoginFail("第三方登录失败");
            reportAuthError(share_media.getName(), i, Log.getStackTraceString(throwable));
            revokeAuth(activity, share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Logger.logInfo(TAG, "onCancel " + i);
            onLoginFail("登录已取消");
        }

        /**
         * 登陆成功
         */
        private void onLoginSuccess() {
            // The flag, the platform under P, the access token under T and the open id as user id
            // are all stored before ACTION_LOGIN is broadcast and the callback runs.
            // saveSessionToken depends on setPlatform having run in onComplete.
            UserInfo2.getInstance().setLoggedIn(true);
            saveSessionToken();
            saveAuthToken(UserInfo2.getInstance().getAccessToken());
            saveUserId(UserInfo2.getInstance().getOpenId());
            Intent intent = new Intent("ACTION_LOGIN");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            if (null != callback) {
                callback.onSuccess();
            }
        }

        /**
         * 取消授权
         *
         * @param activity activity
         */
        private void revokeAuth(Activity activity, SHARE_MEDIA shareMedia) {
            shareApi.deleteOauth(activity, shareMedia, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    Logger.logVerbose(TAG, "deleteOauth==onStart ");
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Logger.logVerbose(TAG, "deleteOauth==onComplete " + i);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Logger.logError(TAG, "deleteOauth==onError " + i, throwable);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    Logger.logVerbose(TAG, "deleteOauth==onCancel " + i);
                }
            });
        }

        private void onLoginFail(String msg) {
            // Also wipes what an earlier successful login stored, so a failed attempt leaves the
            // user logged out.
            clearLoginState();
            Intent intent = new Intent("ACTION_LOGIN_FAIL");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            if (null != callback) {
                callback.onError(msg);
            }
        }
    }

    /**
     * 保存登陆接口返回的 token
     */
    public void saveUnionId(String unionId) {
        // Holds the server token from the login response, not the platform's unionid, and also
        // makes it the DeviceInfo package name override; getUnionId returns "" when nothing is
        // stored.
        PreferenceUtils.putPreference(context, "u", "Y", unionId);
        DeviceInfo.getInstance(context).setPackageNameOverride(unionId);
    }

    public String getUnionId() {
        return (String) PreferenceUtils.getPreference(context, "u", "Y", "");
    }

    private void clearUnionId() {
        DeviceInfo.getInstance(context).setPackageNameOverride("");
        PreferenceUtils.putPreference(context, "u", "Y", "");
    }

    /**
     * 保存登陆平台
     */
    private void saveSessionToken() {
        UserInfo2 userInfo = UserInfo2.getInstance();
        PreferenceUtils.putPreference(context, "u", "P", userInfo.getPlatform());
    }

    /**
     * 保存授权 token
     *
     * @param authToken authToken
     */
    public void saveAuthToken(String authToken) {
        PreferenceUtils.putPreference(context, "u", "T", authToken);
    }


    private void clearUserId() {
        DeviceInfo.getInstance(context).setDeviceIdOverride("");
        PreferenceUtils.putPreference(context, "u", "o", "");
    }

    public String getUserId() {
        return (String) PreferenceUtils.getPreference(context, "u", "o", "");
    }

    private void clearPlatform() {
        // Removes the key instead of blanking it, so getPlatformToken, which returns the platform
        // string rather than a token, falls back to "".
        PreferenceUtils.removePreference(context, "u", "P");
    }

    public String getPlatformToken() {
        return (String) PreferenceUtils.getPreference(context, "u", "P", "");
    }

    public void logout() {
        // Local only: no broadcast, server call or authorization revoke; logoutWithCallback does
        // those.
        clearLoginState();
    }

    /**
     * Broadcasts logout before revoking, so receivers run before any callback. Local state is
     * cleared once the revoke and the server logout have started (the server logout needs the
     * stored token), without waiting for their results.
     */
    public void logoutWithCallback(Activity activity, LogoutCallback callback) {
        Intent intent = new Intent("ACTION_LOGOUT");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        deleteAuth(activity, callback);

        // The three arguments are read at this point, before clearLoginState runs; both callbacks
        // are empty, so the server's answer is ignored.
        new LogoutRequest(context).requestLogout(getUnionId(), getUserId(), getPlatformToken(), new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject object) {

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
        // deleteAuth has already read the platform before this line, so removing it here does not
        // change the revoke already started.
        clearLoginState();
    }

    /**
     * 登陆，由开放平台授权登陆， key: WEIXIN、QQ
     *
     * @param activity activity
     * @param platform sdk名称： WEIXIN 微信， QQ qq
     */
    public void login(Activity activity, String platform, LoginCallback callback) {
        loginWithPlatform(activity, platform, callback);
    }
}
