/*
 * Loads the actor list and caches downloaded audio files, both through the injected
 * Text2VideoManager. fetchActors requests and maps on the io scheduler, then calls back on the
 * main thread. downloadAudio runs and calls back on the io scheduler. Audio lives at
 * TEMP_DIR/<filename>.mp3, the same path isAudioCached checks, so a cached file skips the
 * download.
 */
package android;

import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.ActorBean;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class MediaRepository implements ActorRepository {
    private final static String TAG = "iy";
    /**
     * Filled by Dagger member injection after construction (see MediaRepositoryFactory); both
     * fetch methods dereference it.
     */
    @Inject
    Text2VideoManager apiService;

    @Override
    public Disposable fetchActors(final Callback callback) {
        return apiService
                .requestDialogueList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<JsonObject, List<ActorBean.ResultBean.DataListBean>>() {
                    @Override
                    public List<ActorBean.ResultBean.DataListBean> apply(JsonObject jsonElement) {
                        ActorBean actorBean = APPApplication.getGson().fromJson(jsonElement, ActorBean.class);
                        ActorBean.ResultBean mResult = actorBean.getResult();
                        return mResult.getDataList();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ActorBean.ResultBean.DataListBean>>() {
                    @Override
                    public void accept(List<ActorBean.ResultBean.DataListBean> dataListBeans) {
                        // Runs on the main thread because of the observeOn just before subscribe,
                        // so the callback may touch views.
                        callback.onSuccess(dataListBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are logged and reported to the callback.
                        AppLog.e(TAG, Log.getStackTraceString(throwable));
                        callback.onFailure(throwable.getMessage());
                    }
                });
    }


    /*下载音频*/
    @Override
    public Disposable downloadAudio(final String filename, final String url, final Callback callback) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // The cache check and the write target build the same path, e.g. filename "a1"
                // becomes TEMP_DIR + "/a1.mp3".
                String fileName = AppConstants.TEMP_DIR + "/" + filename + ".mp3";
                if (isAudioCached(filename)) {
                    emitter.onNext(fileName);
                    return;
                }
                boolean result = FileUtil.writeToFile(apiService.downloadStream(url), fileName);
                // A failed write is reported as an empty path through onSuccess, not through
                // onFailure.
                emitter.onNext(result ? fileName : "");

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // No switch to the main thread here, so this callback runs on an io thread
                        // and UI work must be posted by the caller.
                        callback.onSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLog.e(TAG, Log.getStackTraceString(throwable));
                        // Exceptions end the same way, so an empty string is the only failure
                        // signal this method gives.
                        callback.onSuccess("");
                    }
                });
    }


    /*判断是否存在*/
    public boolean isAudioCached(String filename) {
        // Only checks that the file exists; its size and content are not examined.
        String path = AppConstants.TEMP_DIR + "/" + filename + ".mp3";
        File dirs = new File(path);
        return dirs.exists();
    }


    /**
     * Lets Dagger construct the object; the apiService field is injected after this constructor
     * returns.
     */
    @Inject
    public MediaRepository() {
    }

}
