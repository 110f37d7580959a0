/*
 * Creates an order through the UserApiClient instance for service type 2, putting the app key from
 * AppConfig ahead of the caller's arguments. The request runs on an I/O thread, the outcome
 * reaches the callback on the main thread, and errors arrive as full stack trace text.
 */
package android;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RequestSubmitterImpl implements RequestSubmitter<JsonObject> {
    Context context;

    public RequestSubmitterImpl(Context context) {
        this.context = context;
    }

    /**
     * Unlike PriceRequesterImpl, this uses the callback without a null check. The callback must be
     * non-null, or the result handler throws.
     */
    @Override
    public Disposable submit(String pid, String channelInfo, int isPall, int isRenew, String subject, String lotteryCode, final ResultCallback<JsonObject> callback) {
        return UserApiClient.getInstance(context, 2).createOrder(
                AppConfig.getInstance().getAppKey(),
                pid,
                channelInfo,
                isPall,
                isRenew,
                subject,
                lotteryCode
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) {
                        callback.onSuccess(jsonObject);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onError(Log.getStackTraceString(throwable));
                    }
                });
    }
}
