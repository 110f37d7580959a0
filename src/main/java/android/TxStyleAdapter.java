/*
 * Shows text-style choices, with the layout and lock rules set by the mode. Mode 125 shows a
 * square tile with the style name and its first letter and locks positions after 5. Any other mode
 * shows the full name in a circle and locks positions after 1. In both modes the typeface comes
 * from a preset table or from a font asset, and the selected row gets the highlighted background.
 */
package android;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.brivinex.beauty.txstyle.TxStyle;
import com.almefen.texttopicture.R;

import java.util.List;

public class TxStyleAdapter extends BaseRecyclerAdapter<TxStyle> {

    private int selectedPosition = 0;
    /**
     * 125 selects the tile layout; every other value uses the circular layout.
     */
    private int mode;

    public TxStyleAdapter(Context context, List<TxStyle> styles, int mode) {
        super(context, mode == 125 ? R.layout.item_text_style : R.layout.item_right_text, styles);
        this.mode = mode;
    }

    public void setSelected(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, TxStyle style, int position) {
        TextView tvText = ((TextView)holder.getView(R.id.tvText));
        String text;


        if(mode == 125) {
            tvText.setBackground(context.getResources().getDrawable(position == selectedPosition ? R.drawable.bg_item_ts_f : R.drawable.bg_item_ts));
            // Preset styles index into TypefacePresets.typefaces; others load a font asset from
            // getText on every bind.
            tvText.setTypeface(style.isEnabled() ? TypefacePresets.typefaces[style.getSize()] : Typeface.createFromAsset(context.getAssets(), style.getText()));

            // Positions 0 to 5 are free in this mode; from 6 on they are locked for non-VIP users.
            if (position > 5 && !VipManager.isVip()) {
                holder.getView(R.id.ivLock).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.ivLock).setVisibility(View.INVISIBLE);
            }

            holder.setText(R.id.tvName, style.getName());
            // Only the first character is drawn in the tile, so "Bold" shows "B". An empty name
            // throws StringIndexOutOfBoundsException.
            text = style.getName().substring(0, 1);
        } else {
            tvText.setBackground(context.getResources().getDrawable(position == selectedPosition ? R.drawable.shape_circle_tx_f : R.drawable.shape_circle_tx));
            // Same typeface rule as the tile mode, with the index taken from getSize.
            tvText.setTypeface(style.isEnabled() ? TypefacePresets.typefaces[style.getSize()] : Typeface.createFromAsset(context.getAssets(), style.getText()));

            // Only positions 0 and 1 are free here, so the third style onward is locked for
            // non-VIP users.
            if (position > 1 && !VipManager.isVip()) {
                holder.getView(R.id.ivLock).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.ivLock).setVisibility(View.INVISIBLE);
            }

            text = style.getName();
        }

        tvText.setText(text);
    }
}
