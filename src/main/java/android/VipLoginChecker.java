/*
 * Process-wide singleton that checks every 30 seconds, once startLoginCheck runs, whether the
 * account is logged in on another device. Each tick sends requestCheckLogin on an io thread, maps
 * the JSON through Gson to LoginCheck's isOtherDeviceLogin flag and handles it on the main thread.
 * When the flag is true it logs out through ThirdPartyAuth for the current activity, then clears
 * user info, logs out the ThirdPartyAuth instance for the application, posts UpdateUserEvent(true)
 * on RxBus and stops polling through dispose.
 */
package android;

import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.LoginCheck;
import com.brivinex.beauty.mvp.eventbus.RxBus;
import com.brivinex.beauty.mvp.eventbus.UpdateUserEvent;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VipLoginChecker {
    private static final String TAG = "kc";
    private static VipLoginChecker instance;

    /**
     * Polling subscription; non-null and not disposed means a poll is running.
     */
    private Disposable checkSubscription;
    /**
     * Holds the latest tick's request; each tick replaces the reference.
     */
    private Disposable loginSubscription;
    /**
     * Only stored and returned here; no code in this class acts on it.
     */
    private int checkState = 0;

    private VipLoginChecker() {
    }

    /**
     * Creates the instance lazily under the class lock and returns the same object afterwards.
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
     * Resetting checkSubscription to null lets a later startLoginCheck start a fresh poll.
     */
    public void dispose() {
        AndroidUtils.disposeQuietly(checkSubscription);
        AndroidUtils.disposeQuietly(loginSubscription);
        checkSubscription = null;
    }

    // polls every 30 seconds whether the account was logged in on another device
    public void startLoginCheck() {
        AppLog.debug(TAG, "isvip check login");
        // A second call while a poll runs returns here, so timers do not stack.
        if (checkSubscription != null && !checkSubscription.isDisposed())
            return;
        // interval(30, 30) waits before the first tick, so checks fall at 30 s, 60 s, 90 s and so
        // on after start.
        checkSubscription = Observable.interval(30L, 30L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Each tick sends its own request, so a response slower than 30 s can
                        // overlap the next tick's.
                        loginSubscription = APPApplication.getInstance().getAppComponent().getText2VideoManager().requestCheckLogin()
                                .map(new Function<JsonObject, Boolean>() {
                                    @Override
                                    public Boolean apply(JsonObject jsonObject) {
                                        // A response without result throws here; only this request
                                        // fails, into the logging consumer, and polling goes on.
                                        return APPApplication.getGson().fromJson(jsonObject, LoginCheck.class).getResult().isOtherDeviceLogin();
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean otherLogin) {
                                        // false leaves the session alone until the next tick.
                                        if (otherLogin) {

                                            ThirdPartyAuth.getInstance(APPApplication.getInstance().getCurrentActivity())
                                                    .logoutWithCallback(APPApplication.getInstance().getCurrentActivity(),
                                                            new LogoutCallback() {
                                                                @Override
                                                                public void onSuccess() {
                                                                    // The same local cleanup runs on success and on
                                                                    // error, so the app signs the user out even when the
                                                                    // remote logout fails.
                                                                    VipManager.clearUserInfo();
                                                                    ThirdPartyAuth.getInstance(APPApplication.getInstance()).logout();
                                                                    RxBus.getDefault().post(new UpdateUserEvent(true));
                                                                    // Stops polling after the forced logout;
                                                                    // startLoginCheck must run again to resume.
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
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        // Request errors are only logged; the timer keeps ticking.
                                        AppLog.error(TAG, Log.getStackTraceString(throwable));
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error in the timer ends polling, yet the disposed subscription lets
                        // startLoginCheck restart it.
                        AppLog.error(TAG, Log.getStackTraceString(throwable));
                    }
                });
    }
}
