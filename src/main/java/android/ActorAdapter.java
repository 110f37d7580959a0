/*
 * Binds one actor icon per dialogue entry as an item-view delegate. convert loads the icon with
 * Glide and falls back to an error drawable if loading fails. It gives the row whose position
 * equals the stored selection a framed background and every other row the plain background colour.
 */
package android;

import android.content.Context;
import android.widget.ImageView;

import com.brivinex.beauty.bean.ActorBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

public class ActorAdapter implements ItemViewDelegate<ActorBean.ResultBean.DataListBean.DialogueListBean> {
    /**
     * Starts at 0, so the first row is highlighted until setSelected is called; setSelected only
     * stores the index and does not refresh the list.
     */
    private int selectedPosition = 0;
    Context context;

    public ActorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_actor;
    }

    public void setSelected(int pos) {
        this.selectedPosition = pos;
    }

    @Override
    public void convert(ViewHolder holder, ActorBean.ResultBean.DataListBean.DialogueListBean dataBean, int position) {
        Glide.with(this.context)
                .load(dataBean.getIcon())
                .apply(new RequestOptions().error(this.context.getResources().getDrawable(R.drawable.error_image)))
                .into((ImageView) holder.getView(R.id.ivActor));
        if(position == selectedPosition){
            holder.getView(R.id.ivActor).setBackground(this.context.getResources().getDrawable(R.drawable.shape_photo_rect_f));
        } else {
            holder.getView(R.id.ivActor).setBackgroundColor(this.context.getResources().getColor(R.color.background));
        }
    }

    @Override
    public boolean isEnabled(ActorBean.ResultBean.DataListBean.DialogueListBean item, int position) {
        // Every item is enabled, whatever its content or position.
        return true;
    }
}
