/*
 * Shows small colour swatches. The selected swatch is filled and shows mRealColor, and the other
 * swatches are outlined with mRealColor kept invisible but still taking up space. setSelected
 * redraws every row.
 */
package android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.almefen.texttopicture.R;

import java.util.List;

public class SmallColorAdapter extends BaseRecyclerAdapter<String> {

    private int selectedPosition = 0;

    public SmallColorAdapter(Context context, List<String> colors) {
        super(context,  R.layout.item_right_color_70, colors);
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
            holder.getView(R.id.mRealColor).setVisibility(View.INVISIBLE);
        }

        // Positions 0 to 5 are free. From 6 on, the lock badge shows for non-VIP users, so with
        // ten colours positions 6 to 9 are locked.
        if (position > 5 && !VipManager.isVip()) {
            holder.getView(R.id.ivLock).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivLock).setVisibility(View.INVISIBLE);
        }
    }
}
