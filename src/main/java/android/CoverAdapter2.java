/*
 * Binds cover items into grid cells that show a square image, a name, a frame and a lock overlay.
 * The frame is the selected style only for the cell whose position equals selectedPosition, which
 * starts at -1 and so matches no row. A mask and a lock icon cover VIP-only items whenever
 * VipManager reports the user is not VIP.
 */
package android;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brivinex.beauty.bean.CoverBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

import java.util.List;

public class CoverAdapter2 extends BaseRecyclerAdapter<CoverBean.ResultBean.DataListBean.CoverListBean> {

    private static final String TAG = "ng";

    private int selectedPosition = -1;

    public CoverAdapter2(Context context, List<CoverBean.ResultBean.DataListBean.CoverListBean> data) {
        super(context, R.layout.item_cover_rec, data);
    }

    @Override
    protected void convert(ViewHolder holder, CoverBean.ResultBean.DataListBean.CoverListBean item, int position) {
        // error_image is set as the placeholder, so it shows while the square image loads; the
        // corner radius argument is 6.
        Glide.with(mContext).load(item.getSquareImage()).apply(new RequestOptions()
                .transform(new RoundedCornerTransform(mContext, 6))
                .placeholder(R.drawable.error_image)).into((ImageView) holder.getView(R.id.ivCoverIcon));

        holder.setText(R.id.tvName, item.getName());
        // Both branches set a background, so a recycled cell never keeps the selected frame from
        // an item it showed earlier.
        if (position == selectedPosition) {
            holder.getView(R.id.flforeground).setBackground(mContext.getResources().getDrawable(R.drawable.shape_photo_rect_rf));
        } else {
            holder.getView(R.id.flforeground).setBackground(mContext.getResources().getDrawable(R.drawable.shape_photo_rect_tr));
        }

        // VIP-only covers are shown locked for users without VIP
        if (item.isIsVip() && !VipManager.isVip()) {
            holder.getView(R.id.flzhezhao).setVisibility(View.VISIBLE);
            holder.getView(R.id.ivLock).setVisibility(View.VISIBLE);
        } else {
            // GONE clears any mask and lock left on a recycled cell by an earlier VIP item, and
            // also frees their space.
            holder.getView(R.id.flzhezhao).setVisibility(View.GONE);
            holder.getView(R.id.ivLock).setVisibility(View.GONE);
        }

    }
}
