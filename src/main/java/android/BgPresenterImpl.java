/*
 * Loads background items: loadAll shows loading and has the injected ItemSource fetch them with
 * this presenter as callback, keeping the subscription so detach can cancel it; on success loading
 * ends and the list reaches showBackgrounds.
 */
package android;

import com.brivinex.beauty.bean.BgBean;

import java.util.List;

import javax.inject.Inject;

public class BgPresenterImpl extends BasePresenter2<BgView, List<BgBean.ResultBean.DataListBean>> implements BgPresenter {

    @Inject
    ItemSource repository;

    @Inject
    public BgPresenterImpl() {

    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
    }

    @Override
    public void onSuccess(List<BgBean.ResultBean.DataListBean> dataListBeans) {
        super.onSuccess(dataListBeans);
        view.showBackgrounds(dataListBeans);
    }

    public void loadAll() {
        showLoading();
        addDisposable(repository.fetchItems(this));
    }
}
