/*
 * Requests the Mm list from the API service, parses the reply into an MmBean, and has the
 * EffectParser singleton turn it into a list of MmEffBean. Fetching and parsing run on the io
 * scheduler, and the list reaches the callback on the main thread. Errors are only logged.
 */
package android;

import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.MmBean;
import com.brivinex.beauty.fmod.bean.MmEffBean;
import com.google.gson.JsonObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class MmEffectLoader implements ValueSource<List<MmEffBean>> {
  private static final String TAG = "jp";

  /**
   * Injected by MmEffectLoaderMembersInjector after the empty constructor has run.
   */
  @Inject
  Text2VideoManager apiService;

  @Inject
  public MmEffectLoader() {
  }

  @Override
  public Disposable fetchValues(final Callback<List<MmEffBean>> callback) {
    return apiService.requestMmList()
    .subscribeOn(Schedulers.io())
    .observeOn(Schedulers.io())
    .map(new Function<JsonObject, List<MmEffBean>>() {
      @Override public List<MmEffBean> apply(JsonObject jsonObject) {
        MmBean bean = APPApplication.getGson().fromJson(jsonObject, MmBean.class);
        // This runs on the io scheduler, so EffectParser.getInstance and parseMmEffects are called
        // off the main thread.
        return EffectParser.getInstance().parseMmEffects(bean);
      }
    })
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<List<MmEffBean>>() {
      @Override public void accept(List<MmEffBean> mmEffBeans) {
        // With a null callback the parsed list is dropped without error.
        if (callback != null) {
          callback.onSuccess(mmEffBeans);
        }
      }
    }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                // The callback gets no failure call, so a caller waiting on it is never told that
                // the request failed.
                Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(throwable));
              }
            });
  }
}
