/*
 * Wires SettingActivity's annotated view fields and click handlers to the inflated layout, and
 * undoes this on unbind. The constructor finds each of the sixteen views by id in the source view,
 * casts it to the field's type and assigns it. The five clickable views also get a listener that
 * forwards to the matching SettingActivity method, and they are kept in fields here. unbind nulls
 * the target's fields and removes those listeners, so the layout no longer refers to the activity.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.texttopicture.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These five fields are kept only so unbind can detach the click listeners set in the
   * constructor.
   */
  private View viewBack;

  private View viewImgQuality;

  private View viewVideoFormat;

  private View view30TimeSwitch;

  private View viewWmarkSwitch;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout and uses the description string
    // in its message. castView throws the same way when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // Views that have no click handler are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.tvImgQuality = Utils.findRequiredViewAsType(source, R.id.tvImgQuality, "field 'tvImgQuality'", TextView.class);
    target.ivQualityArror = Utils.findRequiredViewAsType(source, R.id.ivQualityArror, "field 'ivQualityArror'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlImgQuality, "field 'rlImgQuality' and method 'onClickImgQuality'");
    target.rlImgQuality = Utils.castView(view, R.id.rlImgQuality, "field 'rlImgQuality'", RelativeLayout.class);
    viewImgQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImgQuality();
      }
    });
    target.tvVideoFormat = Utils.findRequiredViewAsType(source, R.id.tvVideoFormat, "field 'tvVideoFormat'", TextView.class);
    target.ivFormatarror = Utils.findRequiredViewAsType(source, R.id.ivFormatarror, "field 'ivFormatarror'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlVideoFormat, "field 'rlVideoFormat' and method 'onClickVideoFormat'");
    target.rlVideoFormat = Utils.castView(view, R.id.rlVideoFormat, "field 'rlVideoFormat'", RelativeLayout.class);
    viewVideoFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideoFormat();
      }
    });
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tvVideoTime, "field 'tvVideoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb30timeSwitch, "field 'cb30timeSwitch' and method 'onClick30TimeSwitch'");
    target.cb30timeSwitch = Utils.castView(view, R.id.cb30timeSwitch, "field 'cb30timeSwitch'", ImageView.class);
    view30TimeSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick30TimeSwitch();
      }
    });
    target.rlVideoTime = Utils.findRequiredViewAsType(source, R.id.rlVideoTime, "field 'rlVideoTime'", RelativeLayout.class);
    target.tvShowWaterMark = Utils.findRequiredViewAsType(source, R.id.tvShowWaterMark, "field 'tvShowWaterMark'", TextView.class);
    target.tvVideoMark = Utils.findRequiredViewAsType(source, R.id.tvVideoMark, "field 'tvVideoMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbWmarkSwitch, "field 'cbWmarkSwitch' and method 'onClickWmarkSwitch'");
    target.cbWmarkSwitch = Utils.castView(view, R.id.cbWmarkSwitch, "field 'cbWmarkSwitch'", ImageView.class);
    viewWmarkSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWmarkSwitch();
      }
    });
    target.rlVideoMark = Utils.findRequiredViewAsType(source, R.id.rlVideoMark, "field 'rlVideoMark'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.llHeaderContent = null;
    target.tvImgQuality = null;
    target.ivQualityArror = null;
    target.rlImgQuality = null;
    target.tvVideoFormat = null;
    target.ivFormatarror = null;
    target.rlVideoFormat = null;
    target.tvVideoTime = null;
    target.cb30timeSwitch = null;
    target.rlVideoTime = null;
    target.tvShowWaterMark = null;
    target.tvVideoMark = null;
    target.cbWmarkSwitch = null;
    target.rlVideoMark = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewImgQuality.setOnClickListener(null);
    viewImgQuality = null;
    viewVideoFormat.setOnClickListener(null);
    viewVideoFormat = null;
    view30TimeSwitch.setOnClickListener(null);
    view30TimeSwitch = null;
    viewWmarkSwitch.setOnClickListener(null);
    viewWmarkSwitch = null;
  }
}
