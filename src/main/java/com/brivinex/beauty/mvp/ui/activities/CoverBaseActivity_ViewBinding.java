/*
 * Connects CoverBaseActivity to its layout: it stores the close button, the header and the
 * RecyclerView in the activity's fields and forwards taps on ivClose to onClickClose. unbind
 * reverses this exactly once.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.texttopicture.R;

public class CoverBaseActivity_ViewBinding implements Unbinder {
  private CoverBaseActivity target;

  private View viewIvClose;

  @UiThread
  public CoverBaseActivity_ViewBinding(CoverBaseActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once, naming the field and method, when ivClose is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickClose'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverBaseActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.llHeaderContent = null;
    target.recyclerView = null;

    // Removing the listener stops the close button from calling back into the activity after
    // teardown.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
