/*
 * Loads topic effects and exports subtitles on io threads, returning results to a Callback on the
 * main thread. fetchData requests the product list from the injected Text2VideoManager, decodes it
 * with Gson into an EncTopicBean and parses topics through EffectParser, using the shared default
 * effects when the parse comes back empty. processData turns subtitle items and an offset into
 * text via SubtitleExporter. Both chains only log errors, so the callback is never told of a
 * failure.
 */
package android;

import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.EncTopicBean;
import com.brivinex.beauty.bean.TopicBean;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class TopicLoader implements ProcessingSource<TopicBean> {
    private static final String TAG = "jz";

    @Inject
    Text2VideoManager apiService;

    /**
     * Built once at class load and returned as the same list object on every empty parse.
     */
    public static final List<TopicBean.EffBean> effects = EffectParser.getInstance().createDefaultEffects();

    @Inject
    public TopicLoader() {

    }

    @Override
    public Disposable fetchData(final Callback callback) {

        return apiService.requestAnimProductList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<JsonObject, List<TopicBean.EffBean>>() {
                    @Override
                    public List<TopicBean.EffBean> apply(JsonObject jsonObject) throws Exception {

                        // The second observeOn keeps this decoding on an io thread; results move
                        // to the main thread only after map.
                        EncTopicBean bean = APPApplication.getGson().fromJson(jsonObject, EncTopicBean.class);

                        List<TopicBean.EffBean> topics = EffectParser.getInstance().parseTopics(bean);
                        // Nothing decoded: the built-in effects stay, so the list never ends up empty.
                        return topics.isEmpty() ? effects : topics;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TopicBean.EffBean>>() {
                    @Override
                    public void accept(List<TopicBean.EffBean> effBeans) throws Exception {
                        // A null callback is accepted; the result is then dropped.
                        if (callback != null) {
                            callback.onSuccess(effBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Decoding or parsing errors land here too, and nothing is delivered to
                        // the callback.
                        Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(throwable));
                    }
                });
    }

    @Override
    public Disposable processData(final List<SubtitleItem> items, final float offset, final Callback<String> callback) {

        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                // Only onNext is emitted; with the consumer-style subscribe the callback fires
                // once with the exported string.
                e.onNext(SubtitleExporter.getInstance(AppHolder.getApplication()).exportSrt(items, offset));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        callback.onSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(throwable));
                    }
                });
    }
}
