package com.brivinex.dialog.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that swallows RecyclerView's "Inconsistency detected" IndexOutOfBoundsException,
 * thrown when the adapter data changes without a matching notify during layout.
 */
public class InconsistencyLayoutManager extends LinearLayoutManager {
    public InconsistencyLayoutManager(Context context) {
        super(context);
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
