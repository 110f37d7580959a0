/*
 * Loads the user info JSON through the UserApiClient instance for service type 11. The call runs
 * on an I/O thread and the result is delivered on the main thread. The returned Disposable lets
 * the caller stop delivery.
 */
package android;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserInfoLoader
{
    Context context;
    private static final String TAG = "bgq";

    public UserInfoLoader(Context context)
    {
        this.context = context;
    }

    /**
     * Failures are logged and reach the callback's onError.
     */
    public Disposable loadUserInfo(final ResultCallback callback)
    {
        // The callback must be non-null. onError gets only the throwable's message, which can be
        // null, while the full stack trace goes to the verbose log under TAG.
        return UserApiClient.getInstance(context, 11)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>()
                {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception
                    {
                        callback.onSuccess(jsonObject);
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        Logger.logVerbose(TAG, Log.getStackTraceString(throwable));
                        callback.onError(throwable.getMessage());
                    }
                });
    }
}
