/*
 * Butter Knife binding for T2APreviewActivity. The constructor looks up each required view in
 * source, casts it and writes it into the activity's fields. It also sets debounced click
 * listeners on back, finish and volume that call the matching @OnClick methods. unbind undoes this
 * once: it nulls the fields and removes the listeners, and a second call throws.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinex.beauty.widget.InceptFrameLayout;
import com.brivinex.beauty.widget.ViewPagerSlide;
import com.almefen.texttopicture.R;

public class T2APreviewActivity_ViewBinding implements Unbinder {
  private T2APreviewActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * own fields are nulled.
   */
  private View ivBackView;

  private View tvFinishView;

  private View ivVolumeView;

  @UiThread
  public T2APreviewActivity_ViewBinding(final T2APreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source. The
    // description names both the field and the method in that message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickBack'");
    // castView throws if the found view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so onClickBack runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClickFinish'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    // Lookup and cast in one call, used for views that have no click handler.
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerSlide.class);
    target.iflcontent = Utils.findRequiredViewAsType(source, R.id.iflcontent, "field 'iflcontent'", InceptFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivVolume, "field 'ivVolume' and method 'onClickVolum'");
    target.ivVolume = Utils.castView(view, R.id.ivVolume, "field 'ivVolume'", ImageView.class);
    ivVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVolum();
      }
    });
    target.pbHuman = Utils.findRequiredViewAsType(source, R.id.pbHuman, "field 'pbHuman'", SeekBar.class);
    target.pbBgm = Utils.findRequiredViewAsType(source, R.id.pbBgm, "field 'pbBgm'", SeekBar.class);
    target.llVolume = Utils.findRequiredViewAsType(source, R.id.llVolume, "field 'llVolume'", LinearLayout.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tvVolume, "field 'tvVolume'", TextView.class);
    target.tvBgmVolum = Utils.findRequiredViewAsType(source, R.id.tvBgmVolum, "field 'tvBgmVolum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T2APreviewActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step fails the binding counts as
    // released.
    this.target = null;

    target.ivBack = null;
    target.tvFinish = null;
    target.llHeaderContent = null;
    target.viewpager = null;
    target.iflcontent = null;
    target.ivVolume = null;
    target.pbHuman = null;
    target.pbBgm = null;
    target.llVolume = null;
    target.tvVolume = null;
    target.tvBgmVolum = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivVolumeView.setOnClickListener(null);
    ivVolumeView = null;
  }
}
