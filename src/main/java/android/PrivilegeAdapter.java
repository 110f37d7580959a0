/*
 * A RecyclerView adapter shows privilege rows from a list of DetailPrivilegeBean. Each row takes a
 * background color, an icon, a title and a message from its bean. Because the class extends the
 * raw Adapter type, onCreateViewHolder and onBindViewHolder delegate to typed helpers that cast to
 * PrivilegeViewHolder. A null list shows no rows.
 */
package android;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.almefen.texttopicture.R;

import java.util.List;

import net.sourceforge.gallarel.bean.DetailPrivilegeBean;

public class PrivilegeAdapter extends RecyclerView.Adapter {
    private List<DetailPrivilegeBean> beans;
    private Context context;

    public PrivilegeAdapter(Context ctx, List<DetailPrivilegeBean> beans) {
        this.context = ctx;
        this.beans = beans;
    }

    public PrivilegeViewHolder createPrivilegeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_privilege_detail, parent, false);
        return new PrivilegeViewHolder(view);
    }

    public void bindViewHolder(PrivilegeViewHolder holder, int position) {
        // The rl_root background must be a GradientDrawable or the cast throws. bean.getColor() is
        // treated as a color resource id and resolved through the stored context before being
        // applied as the fill.
        DetailPrivilegeBean bean = beans.get(position);
        ((GradientDrawable) holder.root.getBackground())
                .setColor(context.getResources().getColor(bean.getColor()));
        holder.icon.setImageResource(bean.getPicDrawableId());
        holder.titleView.setText(bean.getTitle());
        holder.msgView.setText(bean.getMsg());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the binding paths are never asked to read from it.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever produces a PrivilegeViewHolder.
        bindViewHolder((PrivilegeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPrivilegeViewHolder(parent, viewType);
    }

    public static class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public ImageView icon;
        public TextView titleView;
        public TextView msgView;

        public PrivilegeViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rl_root);
            icon = itemView.findViewById(R.id.iv_pic);
            titleView = itemView.findViewById(R.id.tv_title);
            msgView = itemView.findViewById(R.id.tv_msg);
        }
    }
}
