/*
 * Sends user feedback to the URL from AppConfig.getFeedbackUrl() through the shared
 * FeedbackApiClient. The request runs on the io scheduler and the result is delivered on the
 * Android main thread.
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

public class FeedbackServiceImpl implements FeedbackService {

    Context context;

    public FeedbackServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public Disposable submitFeedback(String content, String contact, final ResultCallback callback) {
        // The client is created with token 21 only on the first getInstance call in the process.
        // After that the existing instance is reused. The callback must be non-null, since neither
        // consumer checks it.
        return FeedbackApiClient.getInstance(context, 21).submitFeedback(AppConfig.getConfig()
                .getFeedbackUrl(), content, contact)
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
                        // Failures are flattened to the stack trace string. The callback never
                        // receives the Throwable itself.
                        callback.onError(Log.getStackTraceString(throwable));
                    }
                });
    }
}
