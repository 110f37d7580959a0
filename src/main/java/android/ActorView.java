/*
 * Callback through which a view receives either an error message or a list of actor entries to
 * display.
 */
package android;

import com.brivinex.beauty.bean.ActorBean;

import java.util.List;

public interface ActorView extends BaseCallback {
    void showError(String errorMsg);

    void showActors(List<ActorBean.ResultBean.DataListBean> dataList);
}
