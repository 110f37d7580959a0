/*
 * Connects IMGShareDialog's annotated fields to views in the source hierarchy and routes cancel
 * and done clicks to onClickCd. Each required lookup fails with an exception naming the field when
 * its id is missing or has the wrong type. The two clickable views are kept so unbind can detach
 * their listeners. unbind then clears every bound field.
 */
package com.brivinex.beauty.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.texttopicture.R;

public class IMGShareDialog_ViewBinding implements Unbinder {
  private IMGShareDialog target;

  private View cancelView;

  private View doneView;

  @UiThread
  public IMGShareDialog_ViewBinding(final IMGShareDialog target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickCd'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", ImageView.class);
    // Kept so unbind can remove this listener later.
    cancelView = view;
    // ButterKnife's debouncing listener drops further clicks until the pending one has been
    // handled, so a double tap calls onClickCd once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClickCd'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCd(p0);
      }
    });
    target.tvSavePath = Utils.findRequiredViewAsType(source, R.id.tvSavePath, "field 'tvSavePath'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMGShareDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvDone = null;
    target.tvSavePath = null;
    target.recyclerView = null;
    target.tvTitle = null;

    // Removing the click listeners stops the views from keeping the dialog reachable through the
    // anonymous listeners.
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
