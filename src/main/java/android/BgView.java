/*
 * Callback through which a view receives a list of background entries to display.
 */
package android;

import com.brivinex.beauty.bean.BgBean;

import java.util.List;

public interface BgView extends BaseCallback {
    void showBackgrounds(List<BgBean.ResultBean.DataListBean> dataList);
}
