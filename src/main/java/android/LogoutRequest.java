/*
 * Sends a logout form through the LoginClient singleton to the logout URL from AppConfig and
 * reports the outcome to a ResultCallback on the main thread.
 */
package android;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LogoutRequest {

    Context context;

    public LogoutRequest(Context context) {
        this.context = context;
    }

    public Disposable requestLogout(String token, String openid, String platform, final ResultCallback<JsonObject> callback) {
        // Shares its client with LoginRequestImpl, since both ask LoginClient for its single
        // instance; the request is subscribed on the io scheduler and answered on the main thread.
        return LoginClient.getInstance(context, 11)
                .requestLogout(AppConfig.getInstance().getLogoutUrl(), token, openid, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                              @Override
                              public void accept(JsonObject response) {
                                  callback.onSuccess(response);
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) {
                                  // Unlike the login and error-report paths, the stack trace only
                                  // goes to the log, and the callback receives the same fixed
                                  // text, logout error, for every failure.
                                  Logger.logVerbose("logout", Log.getStackTraceString(throwable));
                                  callback.onError("logout error");
                              }
                          }
                );
    }
}
