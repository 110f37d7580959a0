/*
 * The constructor registers one delegate that accepts every item, so every row gets view type 0
 * and the given layout, and each bind is forwarded to the subclass's convert. The items field
 * mirrors mData: both are set in the constructor and in setData, and getItems returns mData.
 */
package android;

import android.content.Context;

import java.util.List;

/**
 * BaseListAdapter with a single row layout; subclasses bind each row in convert.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseListAdapter<T> {
    protected Context context;
    protected List<T> items;

    public BaseRecyclerAdapter(Context context, final int layoutId, List<T> data) {
        super(context, data);
        this.context = context;
        this.items = data;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isEnabled(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T item, int position) {
                BaseRecyclerAdapter.this.convert(holder, item, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public void setData(List<T> data) {
        super.setData(data);
        this.items = data;
    }

    public List<T> getItems() {
        return mData;
    }
}
