package android;

import com.brivinex.beauty.bean.TopicBean;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the cartoon topics and turns the subtitle lines into the animation string.
 */
public class TopicPresenter extends BasePresenter2<TopicView, List<TopicBean.EffBean>> {

    @Inject
    ProcessingSource source;

    @Inject
    public TopicPresenter() {
    }

    @Override
    public void onSuccess(List<TopicBean.EffBean> topics) {
        super.onSuccess(topics);
        view.showTopics(topics);
    }

    public void loadData() {
        showLoading();
        // The presenter is itself the callback, so the topics arrive in onSuccess above.
        addDisposable(source.fetchData(this));
    }

    /**
     * The result string goes to showError, as in the other string results.
     */
    public void processData(List<SubtitleItem> items, float duration) {
        showLoading();
        addDisposable(source.processData(items, duration, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                view.onFinish2();
                view.showError(result);
            }

            @Override
            public void onFailure(String msg) {
                // Qualified so the presenter's onFailure runs, not this callback's own.
                TopicPresenter.this.onFailure(msg);
            }
        }));
    }
}
