/*
 * Requests the cover list from the API service and parses the JSON reply into a CoverBean with the
 * app's Gson. Its inner data list goes to the callback on the main thread. The request and the
 * parsing run on the io scheduler. A failure is logged and reported through onFailure.
 */
package android;

import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.CoverBean;
import com.google.gson.JsonObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class CoverListLoader implements PageSource<List<CoverBean.ResultBean.DataListBean>> {
  private static final String TAG = "jh";

  /**
   * Written by CoverListLoaderMembersInjector, so fetchPages only works after injection.
   */
  @Inject
  Text2VideoManager apiService;

  @Inject
  CoverListLoader() {
  }

  @Override
  public Disposable fetchPages(final Callback<List<CoverBean.ResultBean.DataListBean>> dataListBeanCallback) {
    return apiService.requestCoverList()
    .subscribeOn(Schedulers.io())
    .observeOn(Schedulers.io())
    .map(new Function<JsonObject, List<CoverBean.ResultBean.DataListBean>>() {
      @Override public List<CoverBean.ResultBean.DataListBean> apply(JsonObject jsonObject) throws Exception {
        // A missing result or data list in the reply makes this chain throw a NullPointerException
        // inside map. The error consumer then handles it, and onFailure is called.
        return APPApplication.getGson()
        .fromJson(jsonObject, CoverBean.class)
        .getResult()
        .getDataList();
      }
    })
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<List<CoverBean.ResultBean.DataListBean>>() {
      @Override public void accept(List<CoverBean.ResultBean.DataListBean> dataListBeans) throws Exception {
        // A null callback throws here, and the error then reaches the error consumer, which skips
        // onFailure because of its null check.
        dataListBeanCallback.onSuccess(dataListBeans);
      }

    }, new Consumer<Throwable>() {
      // Errors are logged and reported to the callback, so callers get completion on error.
      @Override public void accept(Throwable throwable) throws Exception {
        Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(throwable));
        if (dataListBeanCallback != null) {
          // The message passed on may be null if the exception has none.
          dataListBeanCallback.onFailure(throwable.getMessage());
        }
      }

    });
  }
}
