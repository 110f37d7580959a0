/*
 * Butter Knife binding for T2AEditFragment. The constructor finds the five required views by id,
 * assigns them to the fragment's fields and routes clicks on the centre image to onClickCenter
 * through a debouncing listener. unbind nulls those fields and removes the click listener, and it
 * can succeed only once per binding.
 */
package com.brivinex.beauty.mvp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.texttopicture.R;

public class T2AEditFragment_ViewBinding implements Unbinder {
    private T2AEditFragment target;

    /**
     * Kept so that unbind can still detach the click listener after the fragment's ivCenter field
     * is cleared.
     */
    private View viewIvCenter;

    @UiThread
    public T2AEditFragment_ViewBinding(final T2AEditFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, and the description string names
        // both for the error message.
        view = Utils.findRequiredView(source, R.id.ivCenter, "field 'ivCenter' and method 'onClickCenter'");
        target.ivCenter = Utils.castView(view, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
        viewIvCenter = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap does not advance
        // the play state twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCenter();
            }
        });
        target.pbVideo = Utils.findRequiredViewAsType(source, R.id.pbVideo, "field 'pbVideo'", SeekBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.TextRecyler = Utils.findRequiredViewAsType(source, R.id.TextRecyler, "field 'TextRecyler'", RecyclerView.class);
        target.nstScroll = Utils.findRequiredViewAsType(source, R.id.nstScroll, "field 'nstScroll'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T2AEditFragment target = this.target;
        // The first call clears target, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCenter = null;
        target.pbVideo = null;
        target.tvTime = null;
        target.TextRecyler = null;
        target.nstScroll = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        viewIvCenter.setOnClickListener(null);
        viewIvCenter = null;
    }
}
