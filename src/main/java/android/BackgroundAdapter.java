/*
 * Shows background choices as icons loaded with Glide. For items marked VIP, it checks VipManager
 * to decide whether the icon gets a foreground overlay and a lock badge.
 */
package android;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brivinex.beauty.bean.BgBean;
import com.brivinex.beauty.widget.ForegroundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

import java.util.List;

public class BackgroundAdapter extends BaseRecyclerAdapter<BgBean.ResultBean.DataListBean.BackgroundListBean> {
    public BackgroundAdapter(Context context, List<BgBean.ResultBean.DataListBean.BackgroundListBean> array) {
        super(context, R.layout.item_bg, array);

    }

    @Override
    protected void convert(ViewHolder holder, BgBean.ResultBean.DataListBean.BackgroundListBean data, int position) {
        Glide.with(context)
                .load(data.getIcon())
                .apply(new RequestOptions())
                .into((ImageView) holder.getView(R.id.ivBgIcon));

        // Only a VIP item seen by a non-VIP user gets the overlay and the lock. Each of the three
        // branches sets both, so the result never depends on what the view showed before.
        if (data.isVip()) {
            if (!VipManager.isVip()) {
                ((ForegroundImageView) holder.getView(R.id.ivBgIcon)).setHasForeGround(true);
                holder.getView(R.id.ivLock).setVisibility(View.VISIBLE);
            } else {
                ((ForegroundImageView) holder.getView(R.id.ivBgIcon)).setHasForeGround(false);
                // INVISIBLE rather than GONE keeps the lock's layout space reserved whether it is
                // shown or not.
                holder.getView(R.id.ivLock).setVisibility(View.INVISIBLE);
            }
        } else {
            ((ForegroundImageView) holder.getView(R.id.ivBgIcon)).setHasForeGround(false);
            holder.getView(R.id.ivLock).setVisibility(View.INVISIBLE);

        }
    }
}
