package android;

import com.brivinex.beauty.bean.ActorBean;

import java.util.List;

import javax.inject.Inject;

public class ActorPresenterImpl extends BasePresenter2<ActorView, List<ActorBean.ResultBean.DataListBean>> implements ActorPresenter {

    @Inject
    ActorRepository repository;

    @Inject
    public ActorPresenterImpl() {

    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
    }

    public void loadActors(String url, String modelId) {
        showLoading();
        // This callback replaces the presenter itself: on success loading ends and the result string
        // goes to showError, while on failure the base handling is repeated.
        addDisposable(repository.downloadAudio(url, modelId, new Callback() {
            @Override
            public void onSuccess(Object o) {
                view.onFinish2();
                view.showError((String)o);
            }

            @Override
            public void onFailure(String msg) {
                view.onFinish2();
                view.onError2(msg);
            }
        }));
    }

    @Override
    public void onSuccess(List<ActorBean.ResultBean.DataListBean> dataListBeans) {
        super.onSuccess(dataListBeans);
        view.showActors(dataListBeans);
    }

    public void loadAll() {
        addDisposable(repository.fetchActors(this));
    }
}
