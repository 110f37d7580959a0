/*
 * A row's view type is the index of its delegate in the list, found by scanning the delegates in
 * the order they were added. onCreateViewHolder uses that index to inflate the delegate's layout.
 * onBindViewHolder repeats the scan to pick the delegate that fills the row. Click listeners are
 * attached once per holder, when it is created.
 */
package android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list whose rows are drawn by ItemViewDelegates; each item takes the
 * first delegate that is enabled for it. Clicks on a row go to the OnItemClickListener.
 */
public class BaseListAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mData;
    /**
     * Order matters: the earlier delegate wins when several accept the same item. Because an index
     * is a view type, delegates must be added before rows are laid out.
     */
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseListAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
    }

    public BaseListAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isEnabled(mData.get(position), position)) {
                return i;
            }
        }
        // An item that no delegate accepts fails here, as does every item when no delegate was
        // added.
        throw new IllegalArgumentException("No ItemViewDelegate for position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(delegates.get(viewType).getLayoutId(), parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time instead of being captured at bind time,
                    // so it follows moved rows. It can be RecyclerView.NO_POSITION while a row is
                    // being removed.
                    onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long click is reported as not consumed, so the system
                // handles it as usual.
                return onItemClickListener != null
                        && onItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        delegates.get(getItemViewType(position)).convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<T> data) {
        // This only swaps the list reference; the adapter is not notified, so the caller must
        // notify it for the rows to redraw.
        this.mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
