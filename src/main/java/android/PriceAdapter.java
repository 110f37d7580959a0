/*
 * RecyclerView adapter for a list of price options. Each row shows the price, name, struck-through
 * original price, an optional recommend badge and a description. Selection lives in two places.
 * selectItem sets the selected flag on the items and refreshes every row, and binding copies that
 * flag to the row view's selected state. A row tap only records selectedPosition and tells the
 * listener. The list is held by reference, so outside changes to it appear only after setItems or
 * a notify call.
 */
package android;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.almefen.texttopicture.R;

import java.util.ArrayList;

import net.sourceforge.gallarel.model.net.PriceResponse;

/**
 * 价格列表适配器
 */
public class PriceAdapter extends RecyclerView.Adapter {

    private ArrayList<PriceResponse.ResultBean.DataListBean> items;
    OnItemClickListener listener;
    /**
     * Row last tapped; it starts at 0 and is not changed by selectItem or setItems.
     */
    private int selectedPosition = 0;
    /**
     * Adds "¥" in front, then sizes the symbol at 13 and the digits at 25, all bold; the true
     * flags make both sizes density-independent pixels. For price "19.9" the text is "¥19.9" with
     * length 5, so range 0–1 gets 13 and range 1–5 gets 25.
     */
    private void setPriceText(TextView tv, String price) {
        String text = "¥" + price;
        float size1 = 13;
        boolean sp1 = true;
        float size2 = 25;
        boolean sp2 = true;

        int length = text.length();

        SpannableString span = new SpannableString(text);

        span.setSpan(new AbsoluteSizeSpan((int) size1, sp1), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan((int) size2, sp2), 1, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(span);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView priceText;
        TextView nameText;
        TextView originPriceText;
        /**
         * 大会员推荐标签
         */
        ImageView vipIcon;
        TextView descriptionText;

        public PriceViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.pay_item_layout);
            priceText = (TextView) view.findViewById(R.id.tv_price);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            originPriceText = (TextView) view.findViewById(R.id.tv_origin_price);
            vipIcon = (ImageView) view.findViewById(R.id.ivVipRecom);
            descriptionText = (TextView) view.findViewById(R.id.tvPriceDescrip);
        }
    }

    public PriceAdapter(ArrayList<PriceResponse.ResultBean.DataListBean> list) {
        items = list;
    }

    public PriceViewHolder createPriceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_item_layout2, parent, false);
        return new PriceViewHolder(view);
    }

    /**
     * An index at or past the end leaves every item unselected. notifyDataSetChanged rebinds all
     * rows, so the old highlight also goes away.
     */
    public void selectItem(final int index) {
        clearSelection();
        if (items != null && items.size() > index) {
            items.get(index).setSelected(true);
        }
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindViewHolder(final PriceViewHolder holder, final int position) {
        final PriceResponse.ResultBean.DataListBean item = items.get(position);
        setPriceText(holder.priceText, String.valueOf(items.get(position).getPrice()));
        holder.nameText.setText(item.getName());
        // OR-ing in the strike-through flag keeps the view's other paint flags.
        holder.originPriceText.setPaintFlags(holder.originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.originPriceText.getPaint().setAntiAlias(true);//抗锯齿
        holder.originPriceText.setText("原价" + item.getSprice());
        if (items.get(position).isShowLabel()) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(items.get(position).getPriceDesc())) {
            holder.descriptionText.setText(items.get(position).getPriceDesc());
        }
        if (item.isSelected()) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        // The click handler is attached only if a listener exists at bind time. A listener set
        // later reaches a row only after that row is bound again.
        if (listener != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at tap time instead of using the bound one, since rows
                    // can move after binding.
                    int curPosition = holder.getLayoutPosition();
                    selectedPosition = curPosition;
                    listener.onItemClick(view, curPosition);
                }
            });
        }

    }

    public void setItems(ArrayList<PriceResponse.ResultBean.DataListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        if (items == null || items.size() <= 0) {
            return;
        }
        for (PriceResponse.ResultBean.DataListBean item : items) {
            item.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return (items == null) ? 0 : items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only creates PriceViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PriceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPriceViewHolder(parent, viewType);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
