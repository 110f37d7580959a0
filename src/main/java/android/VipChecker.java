/*
 * Asks the API service whether free VIP is granted, retries a failed request, and reports the
 * Boolean from the parsed SevenBean to the callback on the main thread. The inner RetryWithDelay
 * turns each request error into either a delayed resubscription or the final error. Once the
 * retries are used up, the error is logged and its full stack trace is passed to onFailure.
 */
package android;

import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.SevenBean;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VipChecker implements ResultSource {
  private static final String TAG = "jk";

  @Inject
  Text2VideoManager apiService;

  @Inject
  public VipChecker() {
  }

  @Override
  public Disposable fetchResults(final Callback callback) {
    return apiService.requestFreeVip()
    .retryWhen(new RetryWithDelay(10, 3000))
    .subscribeOn(Schedulers.io())
    .observeOn(Schedulers.io())
    .map(new Function<JsonObject, Boolean>() {
      @Override public Boolean apply(JsonObject jsonObject) {
        // A null result in the reply throws here. map comes after retryWhen in the chain, so this
        // error is not retried and goes straight to the error consumer.
        return APPApplication.getGson()
        .fromJson(jsonObject, SevenBean.class)
        .getResult()
        .isFreeVip();
      }

    })
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<Boolean>() {
      @Override public void accept(Boolean vip) {
        callback.onSuccess(vip);
      }

    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        AppLog.logError(TAG, Log.getStackTraceString(throwable));
        // The callback receives the whole stack trace text, not just the message.
        callback.onFailure(Log.getStackTraceString(throwable));
      }

    });
  }

  // Resubscribes after a fixed delay until maxRetries failures have been seen, then passes the error on.
  public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    /**
     * Counts errors across all resubscriptions of one chain and is never reset, so each instance
     * serves a single fetchResults call.
     */
    private int retryCount;

    private final int maxRetries;

    private final int retryDelayMillis;

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
      this.maxRetries = maxRetries;
      this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
      return attempts.flatMap(new Function<Throwable, Observable<?>>() {
        @Override
        public Observable<?> apply(Throwable throwable) {
          // The pre-increment makes the first error count as 1. With maxRetries 10, counts 1 to 10
          // retry and count 11 fails.
          if (++retryCount <= maxRetries) {

            AppLog.logWarning(TAG, "get error, it will try after " + retryDelayMillis
            + " millisecond, retry count " + retryCount);
            // The timer's single emission tells retryWhen to resubscribe to the request once the
            // delay has passed.
            return Observable.timer(retryDelayMillis,
            TimeUnit.MILLISECONDS);
          }
          // Emitting the error ends the retries, and the error then travels down to the
          // subscriber's error consumer.
          return Observable.error(throwable);
        }
      });
    }
  }

}
