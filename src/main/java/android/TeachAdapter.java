/*
 * A RecyclerView adapter lists TeachBean entries as collapsible rows: the title always shows, and
 * the message shows only while the bean is expanded. Tapping a row's arrow icon flips that bean's
 * expand flag and rebinds every row. Expanding also sends a statistics event with the row's
 * 1-based index. Row state lives in the beans themselves, so it survives view recycling.
 */
package android;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.almefen.texttopicture.R;

import java.util.List;

import net.sourceforge.gallarel.bean.TeachBean;

public class TeachAdapter extends RecyclerView.Adapter {
    private List<TeachBean> items;

    public TeachAdapter(List<TeachBean> items) {
        this.items = items;
    }

    public TeachViewHolder createTeachViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teach, parent, false);
        final TeachViewHolder holder = new TeachViewHolder(view);
        // The listener is set once when the holder is created, so it reads the holder's current
        // position on each tap rather than capturing the position from creation time.
        holder.expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns -1 while the holder is detached from a layout pass,
                // and items.get(-1) would then throw.
                TeachBean bean = items.get(position);
                bean.setExpand(!bean.isExpand());
                // All rows are rebound so this row's message visibility and arrow icon pick up the
                // new state.
                notifyDataSetChanged();

                // Only expanding is tracked. For example, opening the third row sends event
                // "10302" with "3", and collapsing sends nothing.
                if (bean.isExpand()) {
                    StatHelper.trackEvent("10302",
                            String.valueOf(position + 1));
                }
            }
        });
        return holder;
    }

    public void bindViewHolder(TeachViewHolder holder, int position) {
        TeachBean bean = items.get(position);
        holder.titleView.setText(bean.getTitle());
        holder.msgView.setText(bean.getMsg());
        // The visibility and the icon are set in both branches because a recycled view may still
        // carry the other state.
        if (bean.isExpand()) {
            holder.msgView.setVisibility(View.VISIBLE);
            holder.expandIcon.setImageResource(R.drawable.pay_ic_up_black);
        } else {
            holder.msgView.setVisibility(View.GONE);
            holder.expandIcon.setImageResource(R.drawable.pay_ic_bottom_black);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever produces a TeachViewHolder.
        bindViewHolder((TeachViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTeachViewHolder(parent, viewType);
    }

    public static class TeachViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView msgView;
        public ImageView expandIcon;

        public TeachViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            msgView = itemView.findViewById(R.id.tv_msg);
            expandIcon = itemView.findViewById(R.id.iv_expand);
        }
    }
}
