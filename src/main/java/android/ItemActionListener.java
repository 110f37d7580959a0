/*
 * Adds a long-click callback to the click callback; both receive the touched holder.
 */
package android;

import android.support.v7.widget.RecyclerView;

public interface ItemActionListener extends ItemClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder);
}
