/*
 * Binds six views of VideoImportActivity's layout to its fields. Clicks on ivBack, ivFinish and
 * tvConfirm go to onClickBack, onClickFinish and onClickConfirm through debouncing listeners. Each
 * lookup throws if the id is missing or the view has the wrong type, so the layout must contain
 * all six. unbind may be called only once: it clears the target fields, then detaches the
 * listeners from the three views this class kept.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.texttopicture.R;

public class VideoImportActivity_ViewBinding implements Unbinder {
    private VideoImportActivity target;

    /**
     * Own references to the clickable views. They are needed because unbind clears the target
     * fields first and still has to remove these listeners.
     */
    private View viewIvBack;
    private View viewIvFinish;
    private View viewTvConfirm;

    @UiThread
    public VideoImportActivity_ViewBinding(VideoImportActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickBack'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivFinish, "field 'ivFinish' and method 'onClickFinish'");
        // ivFinish is cast to TextView to match the activity's field type, so the view in the
        // layout must be a TextView or castView throws.
        target.ivFinish = Utils.castView(view, R.id.ivFinish, "field 'ivFinish'", TextView.class);
        viewIvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFinish();
            }
        });
        target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClickConfirm'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoImportActivity target = this.target;
        // A second call fails here instead of with a null pointer on the listener views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivFinish = null;
        target.llHeaderContent = null;
        target.recyclerView = null;
        target.tvConfirm = null;

        // Detaching each listener releases the anonymous class that holds target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
