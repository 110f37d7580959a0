/*
 * Adds a fixed-margin decoration to a RecyclerView, converting its dp values to pixels once when
 * it is added.
 */
package android;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecorationHelper {

    /**
     * Adds the same spacing around every item; the four values are in dp.
     */
    public static void addDecoration(RecyclerView recyclerView, Context context, int left, int top,
            int right, int bottom) {
        // Converted here rather than for each item, so the decoration only reads stored pixel
        // values.
        final int leftPx = AndroidUtils.dpToPx(context, left);
        final int topPx = AndroidUtils.dpToPx(context, top);
        final int rightPx = AndroidUtils.dpToPx(context, right);
        final int bottomPx = AndroidUtils.dpToPx(context, bottom);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                // Neighbours' margins add up, so left 4 and right 4 dp leave an 8 dp gap between
                // items in a horizontal row.
                outRect.set(leftPx, topPx, rightPx, bottomPx);
            }
        });
    }
}
