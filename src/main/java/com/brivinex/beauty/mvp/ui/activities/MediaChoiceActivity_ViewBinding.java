/*
 * Connects the views of the media choice screen's layout to MediaChoiceActivity's fields and click
 * handlers. The constructor finds each required view in the source view, casts it to the declared
 * type and stores it in the activity. It also routes clicks on the close and file-manager views to
 * onClickClose and onClickGotoFileM. unbind reverses all of this, and it can run only once.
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

public class MediaChoiceActivity_ViewBinding implements Unbinder {
  private MediaChoiceActivity target;

  /**
   * Kept so unbind can detach the click listener from the close view.
   */
  private View view2131296520;

  /**
   * Kept so unbind can detach the click listener from the file-manager view.
   */
  private View view2131296938;

  @UiThread
  public MediaChoiceActivity_ViewBinding(final MediaChoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickClose'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view2131296520 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onClickClose only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGotoFilemanager, "field 'tvGotoFilemanager' and method 'onClickGotoFileM'");
    target.tvGotoFilemanager = Utils.castView(view, R.id.tvGotoFilemanager, "field 'tvGotoFilemanager'", TextView.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGotoFileM();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MediaChoiceActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets, so a failure partway through still leaves the
    // binding marked as unbound.
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.llHeaderContent = null;
    target.tvGotoFilemanager = null;
    target.recyclerView = null;

    // Detaching the listeners removes the references that lead from the views back to the
    // activity.
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
  }
}
