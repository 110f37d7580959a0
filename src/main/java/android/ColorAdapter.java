/*
 * Shows colour swatches given as colour strings. The selected swatch uses a filled shape and shows
 * the mRealColor view, and the other swatches use an outlined shape. The mode chosen at
 * construction picks both the row layout and how the lock badge behaves.
 */
package android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.almefen.texttopicture.R;

import java.util.List;

public class ColorAdapter extends BaseRecyclerAdapter<String> {

    private int selectedPosition = 0;
    /**
     * 102 and 105 use the alternative layout and lock swatches; 100 always hides the lock.
     */
    private int mode;

    public ColorAdapter(Context context, List<String> colors, int mode) {
        super(context, mode == 105 || mode == 102 ? R.layout.item_right_color_t2v : R.layout.item_right_color, colors);
        this.mode = mode;
    }

    public void setSelected(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, String color, int position) {

        if(position == selectedPosition) {
            ((ImageView)holder.getView(R.id.mColor)).setImageDrawable(
                    DrawableUtils.tint(this.context.getResources().getDrawable(R.drawable.shape_tc_rect_f), Color.parseColor(color)));
            holder.getView(R.id.mRealColor).setVisibility(View.VISIBLE);
        } else {
            ((ImageView)holder.getView(R.id.mColor)).setImageDrawable(
                    DrawableUtils.tint(this.context.getResources().getDrawable(R.drawable.shape_tc_rect), Color.parseColor(color)));
            holder.getView(R.id.mRealColor).setVisibility(View.GONE);
        }

        // Modes other than 100, 102 and 105 leave the lock badge as it is
        if (mode == 100) {
            holder.getView(R.id.ivLock).setVisibility(View.INVISIBLE);
        } else if (mode == 105 || mode == 102) {
            // The first six swatches (positions 0 to 5) are free. From position 6 on, the lock
            // shows unless the user is a VIP.
            if (position > 5 && !VipManager.isVip()) {
                holder.getView(R.id.ivLock).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.ivLock).setVisibility(View.INVISIBLE);
            }
        }

    }
}
