/*
 * Fetches a coupon document and turns it into a CouponInfo result. requestCoupon asks ConfigLoader
 * for the JSON at AppConfig's config URL with the given tag, runs the request on the io scheduler
 * and delivers the raw JsonObject or a stack-trace string on the Android main thread. getCoupon
 * builds on it: it parses the JsonObject with Gson and sends success only when ret is 0, otherwise
 * the server msg. Transport or parsing failures are replaced by one fixed message.
 */
package android;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.sourceforge.gallarel.model.net.CouponInfo;

public class CouponProvider implements CouponApi {

    /**
     * The tag comes from CouponApi's simple name, so log lines from this class appear under
     * "CouponApi".
     */
    private static final String logTag = CouponApi.class.getSimpleName();

    Context context;

    public CouponProvider(Context context) {
        this.context = context;
    }

    /**
     * The returned Disposable is the only handle for cancelling delivery. The callback is called
     * without a null check, so it must be non-null.
     */
    public Disposable requestCoupon(String tag, final ResultCallback callback) {
        return ConfigLoader.getInstance(context, 22).loadConfig(AppConfig.getConfig()
                .getConfigUrl(), tag)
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
                        // Errors reach the callback as the full stack trace text, not as the
                        // Throwable.
                        callback.onError(Log.getStackTraceString(throwable));
                    }
                });
    }

    /**
     * The caller's callback may be null; every path checks it before calling.
     */
    public void getCoupon(String tag, final CouponCallback callback) {
        CouponProvider couponProvider = new CouponProvider(context);
        couponProvider.requestCoupon(tag, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger.logInfo(logTag, "get1 " + result);
                try {
                    // The cast assumes requestCoupon delivered a JsonObject. A ClassCastException
                    // or a Gson parsing failure falls to the catch below and becomes the fixed
                    // message.
                    JsonObject data = (JsonObject) result;
                    Gson gson = new Gson();
                    CouponInfo info = gson.fromJson(data, CouponInfo.class);
                    // If Gson yields null or the callback is null, nothing is reported at all.
                    // Example: {"ret":0} reaches onSuccess, while {"ret":3,"msg":"m"} reaches
                    // onError("m").
                    if (info != null && callback != null) {
                        if (info.getRet() == 0) {
                            callback.onSuccess(info);
                        } else {
                            callback.onError(info.getMsg());
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError("出错了噢, 请稍后再试");
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The detailed error is only logged. The caller sees the same fixed message as for
                // a parsing failure.
                Logger.logInfo(logTag, "get1 " + errorMsg);

                if (callback != null) {
                    callback.onError("出错了噢, 请稍后再试");
                }
            }
        });
    }


}
