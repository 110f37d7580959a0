package com.brivinex.dialog.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * GridLayoutManager that swallows RecyclerView's "Inconsistency detected" IndexOutOfBoundsException,
 * thrown when the adapter data changes without a matching notify during layout.
 */
public class InconsistencyGridManager extends GridLayoutManager {
    public InconsistencyGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
