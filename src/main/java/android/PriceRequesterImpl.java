/*
 * Fetches pay info for a product from the price URL held by AppConfig. It uses the UserApiClient
 * instance for service type 4, makes the network call on an I/O thread and delivers the result on
 * the main thread. Failures reach onError as the full stack trace text.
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
 * 价格请求封装
 */
public class PriceRequesterImpl implements PriceRequester<JsonObject> {
    Context context;

    public PriceRequesterImpl(Context context) {
        this.context = context;
    }

    /**
     * A null callback is allowed and simply drops the result. Disposing the returned Disposable
     * stops delivery, for example when the screen closes.
     */
    @Override
    public Disposable requestPrice(String productId, final ResultCallback<JsonObject> callback) {
        Logger.logDebug("pay_getprice", "getprice url: " + AppConfig.getInstance().getPriceUrl());
        return UserApiClient.getInstance(context, 4).requestPayInfo(AppConfig.getInstance().getPriceUrl(), productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(@NonNull JsonObject payInfo) {
                        if (callback != null) {
                            callback.onSuccess(payInfo);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        if (callback != null) {
                            callback.onError(Log.getStackTraceString(throwable));
                        }
                    }
                });
    }
}
