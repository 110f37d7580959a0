/*
 * Callback through which a view receives topic effect entries or an error message.
 */
package android;

import com.brivinex.beauty.bean.TopicBean;

import java.util.List;

public interface TopicView extends BaseCallback {
    void showTopics(List<TopicBean.EffBean> topics);
    void showError(String msg);
}
