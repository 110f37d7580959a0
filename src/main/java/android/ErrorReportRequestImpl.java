/*
 * Sends an error report through the ErrorReportClient singleton to the URL from AppConfig and
 * hands the outcome to a ResultCallback on the Android main thread. Success passes the server's
 * JsonObject as a plain Object, and failure passes the throwable's stack trace as a string.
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
 * 异常上报接口实现
 */
public class ErrorReportRequestImpl implements ErrorReportRequest {

    Context context;

    public ErrorReportRequestImpl(Context context) {
        this.context = context;
    }

    @Override
    public Disposable reportError(String mediaName, final int errorCode, String stackTraceString, final ResultCallback callback) {
        // The timeout argument only matters if no ErrorReportClient exists yet. subscribeOn moves
        // the subscription off the calling thread and observeOn delivers both callbacks on the
        // main thread; the returned Disposable lets the caller stop delivery.
        return ErrorReportClient.getInstance(context, 23)
                .reportError(AppConfig.getInstance().getAuthErrorReportUrl(), mediaName, errorCode, stackTraceString)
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
