/*
 * Binds VACImageEditActivity's view fields and click handlers to a layout, and undoes that binding
 * later. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the activity. It also wires the back, finish and add views to the activity's click
 * methods through debounced listeners. unbind clears those fields and listeners, and can only
 * succeed once per binding.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinex.beauty.widget.InceptFrameLayout;
import com.almefen.texttopicture.R;

import me.kareluo.imaging.view.IMGView;

public class VACImageEditActivity_ViewBinding implements Unbinder {
  private VACImageEditActivity target;

  /**
   * These click views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View ivBackView;

  private View ivFinishView;

  private View ivAddView;

  /**
   * Fails with an exception naming the field if any required id is missing from the source view or
   * has the wrong type.
   */
  @UiThread
  public VACImageEditActivity_ViewBinding(final VACImageEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFinish, "field 'ivFinish' and method 'onClickFinish'");
    target.ivFinish = Utils.castView(view, R.id.ivFinish, "field 'ivFinish'", TextView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", IMGView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", InceptFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClickAddText'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddText();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  /**
   * The target is nulled before the fields are cleared, so a second call throws instead of
   * touching a released activity. The stored click views are detached last so they no longer hold
   * the activity.
   */
  @CallSuper
  @Override
  public void unbind() {
    VACImageEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivFinish = null;
    target.llHeaderContent = null;
    target.ivVideo = null;
    target.imgCover = null;
    target.flContent = null;
    target.ivAdd = null;
    target.llBottom = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
