package android;

/**
 * One row type of a BaseListAdapter: its layout, which items it takes and how it binds them.
 */
public interface ItemViewDelegate<T> {
    int getLayoutId();

    /**
     * True when this row type handles the item at position.
     */
    boolean isEnabled(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
