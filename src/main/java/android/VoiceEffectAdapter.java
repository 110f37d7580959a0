/*
 * Lists voice effects, showing each name and a Glide-loaded icon. The selected row gets a bottom
 * indicator, and VIP effects show a lock when VipManager reports a non-VIP user.
 */
package android;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brivinex.beauty.fmod.bean.MmEffBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

import java.util.List;

public class VoiceEffectAdapter extends BaseRecyclerAdapter<MmEffBean> {
    /**
     * Starts at 0, so the first row shows the indicator before any selection is made.
     */
    private int selectedPosition = 0;

    public VoiceEffectAdapter(Context context, List<MmEffBean> datas) {
        super(context, R.layout.item_changevoice, datas);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int positon) {
        this.selectedPosition = positon;
        // Requests a full refresh so the previously selected row loses its indicator and the new
        // one gains it.
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, MmEffBean data, int position) {
        holder.setText(R.id.tvName, data.getEff().getName());



        // If loading fails, error_image is shown instead.
        Glide.with(context).load(data.getEff().getIcon_url())
                .apply(new RequestOptions().error(R.drawable.error_image))
                .into((ImageView) holder.getView(R.id.ivIcon));
        if (selectedPosition == position)
            holder.getView(R.id.ivBottom).setVisibility(View.VISIBLE);
        else
            holder.getView(R.id.ivBottom).setVisibility(View.INVISIBLE);
        // Without braces, the first else pairs with the inner VipManager check and the second with
        // this vip == 1 test. Any other vip value hides the lock.
        if (data.getEff().getVip() == 1)
            if (!VipManager.isVip()) {
                holder.getView(R.id.ivLock).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.ivLock).setVisibility(View.INVISIBLE);
            }
        else {
            holder.getView(R.id.ivLock).setVisibility(View.INVISIBLE);
        }
    }
}
