/*
 * Connects BgBaseActivity's annotated fields to the views in its layout and routes taps on the
 * close icon to onClickClose. The constructor looks up each view by id in source, casts it and
 * assigns it to the target's field. unbind clears those fields and the click listener, and it may
 * run only once per instance.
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

import com.flyco.tablayout.CommonTabLayout;
import com.almefen.texttopicture.R;

public class BgBaseActivity_ViewBinding implements Unbinder {
  private BgBaseActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View ivCloseView;

  @UiThread
  public BgBaseActivity_ViewBinding(BgBaseActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickClose'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops rapid repeat taps before calling onClickClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tvAudio, "field 'tvAudio'", TextView.class);
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'commonTabLayout'", CommonTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BgBaseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvAudio = null;
    target.llHeaderContent = null;
    target.commonTabLayout = null;
    target.recyclerView = null;

    // Removing the listener stops a later tap from reaching the activity after unbinding.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
