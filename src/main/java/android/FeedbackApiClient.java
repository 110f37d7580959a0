/*
 * Process-wide holder of the FeedbackApi Retrofit service. It fills every device and account field
 * from ApiServiceBase, so callers supply only the URL, content and contact.
 */
package android;

import android.content.Context;

import com.google.gson.JsonObject;
import io.reactivex.Observable;

public class FeedbackApiClient extends ApiServiceBase<FeedbackApi> {

    private static volatile FeedbackApiClient instance;

    private FeedbackApiClient(Context context, int token) {
        super(context, FeedbackApi.class, token);
    }

    /**
     * Double-checked locking on a volatile field creates at most one instance. The context and
     * token given on the first call win, and later arguments are ignored.
     */
    public static FeedbackApiClient getInstance(Context context, int token) {
        if (instance == null) {
            synchronized (FeedbackApiClient.class) {
                if (instance == null) {
                    instance = new FeedbackApiClient(context, token);
                }
            }
        }
        return instance;
    }

    /**
     * Inherited field values are read at call time, while getOpenId() and getToken() are evaluated
     * on each submission.
     */
    public Observable<JsonObject> submitFeedback(String url, String content, String contact) {
        return service.postFeedback(url, content, contact,
                imei, versionCode, channelId, fromId, packageName, network,
                imsi, carrierId, macAddress, brand, model, asdk, uuid, getOpenId(),
                getToken());
    }


}
