/*
 * loadCovers shows loading and passes the presenter itself as the callback to
 * pageSource.fetchPages, keeping the returned disposable. A successful reply goes through the base
 * onSuccess first and then to the view's showDataList.
 */
package android;

import com.brivinex.beauty.bean.CoverBean;

import java.util.List;

import javax.inject.Inject;

/**
 * Cover screen presenter: loads the cover list from the server.
 */
public class CoverPresenter extends BasePresenter2<DataListCallback, List<CoverBean.ResultBean.DataListBean>> {

    @Inject
    PageSource pageSource;

    @Inject
    public CoverPresenter() {
    }

    @Override
    public void onSuccess(List<CoverBean.ResultBean.DataListBean> dataList) {
        super.onSuccess(dataList);
        view.showDataList(dataList);
    }

    public void loadCovers() {
        showLoading();
        addDisposable(pageSource.fetchPages(this));
    }
}
