package android;

import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.LoginCheck;
import com.brivinex.beauty.mvp.eventbus.RxBus;
import com.brivinex.beauty.mvp.eventbus.UpdateUserEvent;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton that polls the login status and logs the user out once the server reports
 * a login on another device.
 */
public class VipLoginChecker {
    private static final String TAG = "kc";
    private static VipLoginChecker instance;

    private bcj checkSubscription;
    private bcj loginSubscription;
    /**
     * Only stored and read here; nothing in this class acts on checkState.
     */
    private int checkState = 0;

    private VipLoginChecker() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static VipLoginChecker getInstance() {
        if (instance == null) {
            synchronized (VipLoginChecker.class) {
                if (instance == null)
                    instance = new VipLoginChecker();
            }
        }
        return instance;
    }

    public void setCheckState(int state) {
        this.checkState = state;
    }

    public int getCheckState() {
        return checkState;
    }

    /**
     * Stops the polling and the latest status request. Clearing checkSubscription lets
     * startLoginCheck begin a new poll afterwards.
     */
    public void dispose() {
        AndroidUtils.disposeQuietly(checkSubscription);
        AndroidUtils.disposeQuietly(loginSubscription);
        checkSubscription = null;
    }

    // polls every 30 seconds whether the account was logged in on another device
    public void startLoginCheck() {
        AppLog.debug(TAG, "isvip check login");
        // Returns early while a poll is active, so repeated calls never start a second timer.
        if (checkSubscription != null && !checkSubscription.isDisposed())
            return;
        checkSubscription = bby.O000000o(30L, 30L, TimeUnit.SECONDS)
                .O00000Oo(bek.O00000Oo())
                .O000000o(bek.O00000Oo())
                .O000000o(new bcp<Long>() {
                    @Override
                    public void O000000o(Long aLong) {
                        // Each tick overwrites loginSubscription, so dispose only reaches the most
                        // recent request.
                        loginSubscription = APPApplication.getInstance().getAppComponent().getApiService().checkLoginStatus()
                                .O00000Oo(new bcq<JsonObject, Boolean>() {
                                    @Override
                                    public Boolean O000000o(JsonObject jsonObject) {
                                        return APPApplication.getGson().fromJson(jsonObject, LoginCheck.class).getResult().isOtherDeviceLogin();
                                    }
                                })
                                .O00000Oo(bek.O00000Oo())
                                .O000000o(bcg.O000000o())
                                .O000000o(new bcp<Boolean>() {
                                    @Override
                                    public void O000000o(Boolean otherLogin) {
                                        if (otherLogin) {

                                            ThirdPartyAuth.getInstance(APPApplication.getInstance().getCurrentActivity())
                                                    .logoutWithCallback(APPApplication.getInstance().getCurrentActivity(),
                                                            new LogoutCallback() {
                                                                // Success and error run the same steps: clear user
                                                                // data, log out, notify listeners, stop polling. A
                                                                // failed remote logout therefore still ends the
                                                                // session locally.
                                                                @Override
                                                                public void onSuccess() {
                                                                    VipManager.clearUserInfo();
                                                                    ThirdPartyAuth.getInstance(APPApplication.getInstance()).logout();
                                                                    RxBus.getDefault().post(new UpdateUserEvent(true));
                                                                    dispose();
                                                                }

                                                                @Override
                                                                public void onError(String error) {
                                                                    AppLog.error(TAG, "" + error);
                                                                    VipManager.clearUserInfo();
                                                                    ThirdPartyAuth.getInstance(APPApplication.getInstance()).logout();
                                                                    RxBus.getDefault().post(new UpdateUserEvent(true));
                                                                    dispose();
                                                                }
                                                            });
                                        }
                                    }
                                }, new bcp<Throwable>() {
                                    @Override
                                    public void O000000o(Throwable throwable) {
                                        AppLog.error(TAG, Log.getStackTraceString(throwable));
                                    }
                                });
                    }
                }, new bcp<Throwable>() {
                    @Override
                    public void O000000o(Throwable throwable) {
                        AppLog.error(TAG, Log.getStackTraceString(throwable));
                    }
                });
    }
}
