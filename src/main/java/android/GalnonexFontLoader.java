/*
 * Downloads a font file for a key and content: on an io thread it builds the URL with
 * FileUtil.getFontUrl, fetches the body through the injected Text2VideoManager and writes it to a
 * .ttf file in FileUtil.fontDir, then reports on the Android main thread. Failing to build the URL
 * or to write the file still ends in onSuccess, with an empty path; errors thrown after the URL
 * step reach onFailure.
 */
package android;

import android.util.Log;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import javax.inject.Inject;

public class GalnonexFontLoader implements FileSource {
    private static final String TAG = "jw";

    @Inject
    Text2VideoManager apiService;

    @Inject
    GalnonexFontLoader() {

    }

    @Override
    public Disposable downloadFile(final String key, final String content, final Callback<String> callback) {

        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                AppLog.debug(TAG, "key = " + key + " content = " + content);

                String filePath = "";
                try {
                    filePath = FileUtil.getFontUrl(key, content);
                    filePath = "http://" + filePath;
                    AppLog.debug(TAG, "filePath:" + filePath);
                } catch (Exception exception) {
                    AppLog.error(TAG, Log.getStackTraceString(exception));
                    // Emitting an empty path here means callers must treat "" as a failed
                    // download.
                    e.onNext("");
                    e.onComplete();
                    return;
                }

                // A throw from this blocking call is routed by Observable.create to the error
                // consumer below.
                ResponseBody body = apiService.downloadStream(filePath);
                // The file name is the current time in milliseconds, so each download gets its own
                // file unless two start in the same millisecond.
                String ttfPath = FileUtil.fontDir + "/" + System.currentTimeMillis() + ".ttf";
                boolean isTrue = FileUtil.writeToFile(body, ttfPath);
                AppLog.debug(TAG, "isTrue : " + isTrue);
                if (isTrue)
                    e.onNext(ttfPath);
                else
                    e.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        callback.onSuccess(path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLog.error(TAG, Log.getStackTraceString(throwable));
                        // The throwable is only logged; the callback gets a fixed message instead
                        // of its text.
                        callback.onFailure("galnonex busy");
                    }
                });
    }
}
