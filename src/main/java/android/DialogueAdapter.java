/*
 * Lists dialogue entries through one ActorAdapter delegate registered in the constructor. A
 * selection change is stored here, passed to that delegate and followed by a full refresh.
 */
package android;

import android.content.Context;

import com.brivinex.beauty.bean.ActorBean;

import java.util.List;

public class DialogueAdapter extends BaseListAdapter<ActorBean.ResultBean.DataListBean.DialogueListBean> {
    private ActorAdapter itemAdapter;
    private int selectedPosition;

    public DialogueAdapter(Context context, List<ActorBean.ResultBean.DataListBean.DialogueListBean> datas) {
        super(context, datas);
        itemAdapter = new ActorAdapter(context);

        addItemViewDelegate(itemAdapter);

    }

    public void setSelectedPosition(int positon) {
        this.selectedPosition = positon;
        this.itemAdapter.setSelected(positon);
        // Called last so that every rebound row sees the new selection already held by the
        // delegate.
        this.notifyDataSetChanged();
    }
}
