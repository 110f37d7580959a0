/*
 * Requests the background list from the API service and parses the JSON reply into a BgBean with
 * the app's Gson. The inner data list goes to the callback on the main thread, while fetching and
 * parsing run on the io scheduler. A failure is logged and also reaches the callback through
 * onFailure.
 */
package android;

import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.BgBean;
import com.google.gson.JsonObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class BgListLoader implements ItemSource<List<BgBean.ResultBean.DataListBean>> {
  private static final String TAG = "je";

  /**
   * Injected by BgListLoaderMembersInjector, and null until then.
   */
  @Inject
  Text2VideoManager apiService;

  @Inject
  public BgListLoader() {
  }

  @Override
  public Disposable fetchItems(final Callback<List<BgBean.ResultBean.DataListBean>> dataListBeanCallback) {
    return apiService.requestBackgroundList()
    .subscribeOn(Schedulers.io())
    .observeOn(Schedulers.io())
    .map(new Function<JsonObject, List<BgBean.ResultBean.DataListBean>>() {
      // Any null along getResult or getDataList throws here and ends in the error consumer, which
      // reports it to the callback.
      @Override public List<BgBean.ResultBean.DataListBean> apply(JsonObject jsonObject) throws Exception {
        return APPApplication.getGson()
        .fromJson(jsonObject, BgBean.class)
        .getResult()
        .getDataList();
      }
    })
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<List<BgBean.ResultBean.DataListBean>>() {
      @Override public void accept(List<BgBean.ResultBean.DataListBean> dataListBeans) throws Exception {
        // There is no null check here, so a null callback throws. RxJava then routes that error to
        // the error consumer, whose own null check skips onFailure.
        dataListBeanCallback.onSuccess(dataListBeans);
      }

    }, new Consumer<Throwable>() {
      // Failures are logged and reported to the callback, so callers get completion on error.
      @Override public void accept(Throwable throwable) throws Exception {
        Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(throwable));
        if (dataListBeanCallback != null) {
          // getMessage() returns null for exceptions built without a message, so onFailure may
          // receive null.
          dataListBeanCallback.onFailure(throwable.getMessage());
        }
      }

    });
  }
}
