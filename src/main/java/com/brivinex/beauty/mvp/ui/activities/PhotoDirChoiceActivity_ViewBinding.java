/*
 * Connects PhotoDirChoiceActivity's views and click handlers to an inflated layout, and later
 * releases them. The constructor looks up each required view by id and casts it into the matching
 * activity field. For the close, title, capture and confirm views, it also keeps a reference and
 * installs a DebouncingOnClickListener that calls the activity's handler. unbind nulls the
 * activity fields, removes those four listeners and drops the kept views.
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

public class PhotoDirChoiceActivity_ViewBinding implements Unbinder {
    private PhotoDirChoiceActivity target;

    private View ivCloseView;
    private View tvTitleView;
    private View ivCaptureView;
    private View confirmView;

    @UiThread
    public PhotoDirChoiceActivity_ViewBinding(PhotoDirChoiceActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws, and the description string names both the field and the method in
        // that error.
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickClose'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener ignores clicks that follow too closely on an accepted one, so a
        // quick double tap runs onClickClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClickTitle'");
        target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCapture, "field 'ivCapture' and method 'onClickCapture'");
        target.ivCapture = Utils.castView(view, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
        ivCaptureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCapture();
            }
        });
        // The header and the list take no click handler, so they are only looked up and cast, with
        // no view reference kept for unbind.
        target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'confirm' and method 'onClickConfirm'");
        target.confirm = Utils.castView(view, R.id.tvConfirm, "field 'confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoDirChoiceActivity target = this.target;
        // A second unbind throws, because the first one nulls target before clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvTitle = null;
        target.ivCapture = null;
        target.llHeaderContent = null;
        target.recyclerView = null;
        target.confirm = null;

        // Removing the listeners stops the views from calling the now-unbound activity's handlers.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        ivCaptureView.setOnClickListener(null);
        ivCaptureView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
