package android;

import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.ActorBean;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * Set up through Dagger; apiService is filled only by member injection, not by the constructor.
 */
public class MediaRepository implements ActorRepository {
    private final static String TAG = "iy";
    @Inject
    NetworkClient apiService;

    @Override
    public Disposable fetchActors(final Callback callback) {
        return apiService
                .requestDialogueList()
                .O00000Oo(Schedulers.O00000Oo())
                .O000000o(Schedulers.O00000Oo())
                .O00000Oo(new Function<JsonObject, List<ActorBean.ResultBean.DataListBean>>() {
                    @Override
                    public List<ActorBean.ResultBean.DataListBean> O000000o(JsonObject jsonElement) {
                        ActorBean actorBean = APPApplication.getGson().fromJson(jsonElement, ActorBean.class);
                        ActorBean.ResultBean mResult = actorBean.getResult();
                        return mResult.getDataList();
                    }
                }).O000000o(AndroidSchedulers.O000000o()).O000000o(new Consumer<List<ActorBean.ResultBean.DataListBean>>() {
                    @Override
                    public void O000000o(List<ActorBean.ResultBean.DataListBean> dataListBeans) {
                        callback.onSuccess(dataListBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void O000000o(Throwable throwable) {
                        // Errors are only logged; callback.onFailure is never called, so callers
                        // get no reply on failure.
                        AppLog.e(TAG, Log.getStackTraceString(throwable));
                    }
                });
    }


    /*下载音频*/
    @Override
    public Disposable downloadAudio(final String filename, final String url, final Callback callback) {
        return Observable.O000000o(new ObservableOnSubscribe<String>() {
            @Override
            public void O000000o(ObservableEmitter<String> emitter) {
                // The cache path is built the same way as in isAudioCached, so the two must stay
                // in step.
                String fileName = AppConstants.TEMP_DIR + "/" + filename + ".mp3";
                if (isAudioCached(filename)) {
                    emitter.O000000o(fileName);
                    return;
                }
                boolean result = FileUtil.writeToFile(apiService.downloadStream(url), fileName);
                // A failed write emits an empty string instead of an error.
                emitter.O000000o(result ? fileName : "");

            }
        }).O00000Oo(Schedulers.O00000Oo())
                .O000000o(Schedulers.O00000Oo())
                .O000000o(new Consumer<String>() {
                    @Override
                    public void O000000o(String s) {
                        callback.onSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void O000000o(Throwable throwable) {
                        AppLog.e(TAG, Log.getStackTraceString(throwable));
                    }
                });
    }


    /*判断是否存在*/
    public boolean isAudioCached(String filename) {
        String path = AppConstants.TEMP_DIR + "/" + filename + ".mp3";
        File dirs = new File(path);
        return dirs.exists();
    }


    @Inject
    public MediaRepository() {
    }

}
