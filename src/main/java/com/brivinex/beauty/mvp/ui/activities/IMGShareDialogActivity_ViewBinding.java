/*
 * Connects IMGShareDialogActivity to its layout by storing five views, found by id, in the
 * activity's fields. The cancel icon and the Done text get debouncing click listeners that call
 * onClickBack and onClickDone; the path text, title text and list are only bound. The constructor
 * must run on the UI thread. unbind undoes all of this and may be called only once.
 */
package com.brivinex.beauty.mvp.ui.activities;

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

public class IMGShareDialogActivity_ViewBinding implements Unbinder {
  private IMGShareDialogActivity target;

  private View tvCancelView;

  private View tvDoneView;

  @UiThread
  public IMGShareDialogActivity_ViewBinding(final IMGShareDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, and the string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickBack'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", ImageView.class);
    // The view is kept separately so that unbind can remove its listener after the target's fields
    // are cleared.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClickDone'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
    // These three views get no listeners; item clicks in the list are handled through the adapter
    // set up in the activity.
    target.tvSavePath = Utils.findRequiredViewAsType(source, R.id.tvSavePath, "field 'tvSavePath'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMGShareDialogActivity target = this.target;
    // target is set to null first, so a repeated unbind throws here instead of acting on released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvDone = null;
    target.tvSavePath = null;
    target.recyclerView = null;
    target.tvTitle = null;

    // Clearing the listeners drops their hold on the activity through target.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
