/*
 * Posts the user's third-party profile to the login URL from AppConfig through the LoginClient
 * singleton and reports the server's JsonObject, or the failure's stack trace, to a ResultCallback
 * on the main thread. ThirdPartyAuth builds one in its constructor and calls it once the platform
 * returns the user's data.
 */
package android;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户登陆接口实现
 */
public class LoginRequestImpl implements LoginRequest<JsonObject> {

    Context context;

    public LoginRequestImpl(Context context) {
        this.context = context;
    }


    @Override
    public Disposable requestLogin(String platform, UserInfo2 userInfo, final ResultCallback<JsonObject> callback) {
        Logger.logVerbose("BBBB", "content:==l");
        // getInstance uses the context and timeout only if no LoginClient exists yet. The request
        // is subscribed on the io scheduler, and both callbacks come back on the main thread.
        return LoginClient.getInstance(context, 11)
                .requestLogin(AppConfig.getInstance().getLoginUrl(), platform, userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                              @Override
                              public void accept(@NonNull JsonObject response) {
                                  callback.onSuccess(response);
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(@NonNull Throwable throwable) {
                                  callback.onError(Log.getStackTraceString(throwable));
                              }
                          }
                );
    }

}
