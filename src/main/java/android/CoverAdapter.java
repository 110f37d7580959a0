/*
 * Shows cover choices as images loaded with Glide. For covers flagged through isIsVip, it consults
 * VipManager to decide on a foreground overlay and a lock badge.
 */
package android;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brivinex.beauty.bean.CoverBean;
import com.brivinex.beauty.widget.ForegroundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

import java.util.List;

public class CoverAdapter extends BaseRecyclerAdapter<CoverBean.ResultBean.DataListBean.CoverListBean> {
    public CoverAdapter(Context context, List<CoverBean.ResultBean.DataListBean.CoverListBean> array) {
        super(context, R.layout.item_cover, array);

    }

    @Override
    protected void convert(ViewHolder holder, CoverBean.ResultBean.DataListBean.CoverListBean data, int position) {
        Glide.with(context)
                .load(data.getIcon())
                .apply(new RequestOptions())
                .into((ImageView) holder.getView(R.id.ivCover));

        // A VIP cover seen by a non-VIP user is the only case that shows the overlay and the lock.
        // All three branches set both values, so nothing carries over from an earlier bind.
        if (data.isIsVip()) {
            if (!VipManager.isVip()) {
                ((ForegroundImageView) holder.getView(R.id.ivCover)).setHasForeGround(true);
                holder.getView(R.id.ivLock).setVisibility(View.VISIBLE);
            } else {
                ((ForegroundImageView) holder.getView(R.id.ivCover)).setHasForeGround(false);
                // INVISIBLE hides the lock while keeping its layout space reserved.
                holder.getView(R.id.ivLock).setVisibility(View.INVISIBLE);
            }
        } else {
            ((ForegroundImageView) holder.getView(R.id.ivCover)).setHasForeGround(false);
            holder.getView(R.id.ivLock).setVisibility(View.INVISIBLE);

        }
    }
}
