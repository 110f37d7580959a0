/*
 * Binds share targets into rows, each showing a title and an icon taken from the resource id the
 * item returns.
 */
package android;

import android.content.Context;

import com.brivinex.beauty.share.ShareBean;
import com.almefen.texttopicture.R;

import java.util.List;

public class ShareAdapter extends BaseRecyclerAdapter<ShareBean> {

    public ShareAdapter(Context context, List<ShareBean> model) {
        super(context, R.layout.item_share, model);
    }

    @Override
    protected void convert(ViewHolder holder, ShareBean item, int position) {
        holder.setText(R.id.tvName, item.getTitle());
        holder.setImageResource(R.id.ivIcon, item.getIcon());
    }
}
