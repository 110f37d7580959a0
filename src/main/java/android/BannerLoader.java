/*
 * Fetches banner data from the injected API service and parses the JSON reply into a Banner with
 * the app's Gson. The request and the parsing run on the io scheduler, and the Banner reaches the
 * callback on the main thread. Errors are only logged, and the callback hears nothing of them.
 */
package android;

import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.Banner;
import com.google.gson.JsonObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class BannerLoader implements TopicSource<Banner> {
  private static final String TAG = "jb";

  /**
   * Set by BannerLoaderMembersInjector after construction, so fetchTopics must not run before
   * injection.
   */
  @Inject
  Text2VideoManager apiService;

  @Inject
  public BannerLoader() {
  }

  @Override
  public Disposable fetchTopics(final Callback callback) {
    return apiService.requestBannerList()
    .subscribeOn(Schedulers.io())
    .observeOn(Schedulers.io())
    .map(new Function<JsonObject, Banner>() {
      @Override
      public Banner apply(JsonObject jsonObject) {
        return APPApplication.getGson().fromJson(jsonObject, Banner.class);
      }
    })
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<Banner>() {
      @Override
      public void accept(Banner banner) {
        // A null callback is allowed here; the parsed banner is then dropped.
        if (callback != null) {
          callback.onSuccess(banner);
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) {
        AppLog.logError(TAG, Log.getStackTraceString(throwable));
      }
    });
  }
}
