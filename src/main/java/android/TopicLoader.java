package android;

import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.EncTopicBean;
import com.brivinex.beauty.bean.TopicBean;
import com.google.gson.JsonObject;

import java.util.List;

import javax.inject.Inject;

public class TopicLoader implements ProcessingSource<TopicBean> {
    private static final String TAG = "jz";

    @Inject
    Text2VideoManager apiService;

    /**
     * Built once, when the class is first loaded, and shared by every TopicLoader instance.
     */
    public static final List<TopicBean.EffBean> effects = EffectParser.getInstance().createDefaultEffects();

    @Inject
    public TopicLoader() {

    }

    /**
     * Converts the product list JSON into EncTopicBean and lets EffectParser turn it into effect
     * items. Errors are only logged, so callback never hears of a failure. A null callback is
     * allowed.
     */
    @Override
    public bcj fetchData(final Callback callback) {

        return apiService.requestAnimProductList()
                .O00000Oo(bek.O00000Oo())
                .O000000o(bek.O00000Oo())
                .O00000Oo(new bcq<JsonObject, List<TopicBean.EffBean>>() {
                    @Override
                    public List<TopicBean.EffBean> O000000o(JsonObject jsonObject) throws Exception {

                        EncTopicBean bean = APPApplication.getGson().fromJson(jsonObject, EncTopicBean.class);

                        return EffectParser.getInstance().parseTopics(bean);
                    }
                })
                .O000000o(bcg.O000000o())
                .O000000o(new bcp<List<TopicBean.EffBean>>() {
                    @Override
                    public void O000000o(List<TopicBean.EffBean> effBeans) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(effBeans);
                        }
                    }
                }, new bcp<Throwable>() {
                    @Override
                    public void O000000o(Throwable throwable) throws Exception {
                        Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(throwable));
                    }
                });
    }

    /**
     * Exports the items as SRT text shifted by offset and hands the text to callback, which must
     * not be null. A failed export is only logged and callback is not called.
     */
    @Override
    public bcj processData(final List<SubtitleItem> items, final float offset, final Callback<String> callback) {

        return bby.O000000o(new bca<String>() {
            @Override
            public void O000000o(bbz<String> e) {
                e.O000000o(SubtitleExporter.getInstance(ApplicationHolder.getApplication()).exportSrt(items, offset));
            }
        }).O00000Oo(bek.O00000Oo())
                .O000000o(bcg.O000000o())
                .O000000o(new bcp<String>() {
                    @Override
                    public void O000000o(String s) {
                        callback.onSuccess(s);
                    }
                }, new bcp<Throwable>() {
                    @Override
                    public void O000000o(Throwable throwable) {
                        Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(throwable));
                    }
                });
    }
}
