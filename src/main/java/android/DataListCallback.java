/*
 * Adds delivery of a list of data entries to the start, error and finish hooks.
 */
package android;

import com.brivinex.beauty.bean.CoverBean;

import java.util.List;

public interface DataListCallback extends BaseCallback {

    public void showDataList(List<CoverBean.ResultBean.DataListBean> dataList);

}
