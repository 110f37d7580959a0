/*
 * Receives the RecyclerView holder of a clicked row; GalleryPopupWindow's MenuAdapter implements
 * it.
 */
package android;

import android.support.v7.widget.RecyclerView;

public interface ItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder);
}
