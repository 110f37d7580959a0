/*
 * Renders style-theme swatches. Each cell's two text lines take colors parsed from the theme's
 * font and color strings, and its background is tinted with the color parsed from its name. A
 * frame marks the selected cell, and every cell after the first five carries a mask and lock for
 * users without VIP. setSelectedPosition stores the index and rebinds all cells so the old and new
 * frames both update.
 */
package android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.brivinex.beauty.t2v.bean.StyleTheme;
import com.almefen.texttopicture.R;

import java.util.List;

public class StyleThemeAdapter extends BaseRecyclerAdapter<StyleTheme> {

    private static final String TAG = "no";

    /**
     * -1 matches no position, so no cell is framed until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public StyleThemeAdapter(Context context, List<StyleTheme> data) {
        super(context, R.layout.item_styletheme, data);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, StyleTheme item, int position) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // font, color and name fields must hold color strings such as #ffffff.
        holder.setTextColor(R.id.tvTop, Color.parseColor(item.getFont()));
        holder.setTextColor(R.id.tvBottom, Color.parseColor(item.getColor()));
        holder.getView(R.id.llforeground).setBackground(DrawableUtils.tint(holder.getView(R.id.llforeground).getBackground(), Color.parseColor(item.getName())));

        if (position == selectedPosition) {
            holder.getView(R.id.flforeground).setBackground(mContext.getResources().getDrawable(R.drawable.shape_photo_rect_rf));
        } else {
            holder.getView(R.id.flforeground).setBackground(mContext.getResources().getDrawable(R.drawable.shape_photo_rect_tr));
        }

        // only the first five themes are free for users without VIP
        if (position > 4 && !VipManager.isVip()) {
            // Position 5, the sixth cell, is the first one masked.
            holder.getView(R.id.flzhezhao).setVisibility(View.VISIBLE);
            holder.getView(R.id.ivLock).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.flzhezhao).setVisibility(View.GONE);
            holder.getView(R.id.ivLock).setVisibility(View.GONE);
        }
    }
}
