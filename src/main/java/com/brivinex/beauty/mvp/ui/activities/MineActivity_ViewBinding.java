/*
 * Connects MineActivity's sixteen view fields to the layout and routes nine of them to click
 * handlers. Each clickable view is looked up once and cast to its field type. It is then stored
 * both in the activity and in a private field here, and given a debouncing listener that calls the
 * matching handler on the captured activity. unbind reverses this: it nulls every activity field,
 * then removes each stored listener and drops the stored view. A second call to unbind throws.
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

import com.brivinex.beauty.widget.CircleImageView;
import com.almefen.texttopicture.R;

/**
 * Binds the profile views of MineActivity and wires its back, settings, login and row clicks.
 */
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that it already ran.
   */
  private MineActivity target;

  /**
   * Each private view field keeps a clickable view here only so unbind can remove its listener.
   * The display-only views get no such field.
   */
  private View viewIvBack;

  private View viewIvSetting;

  private View viewLllogin;

  private View viewRlVip;

  private View viewRlShare;

  private View viewRlUpdate;

  private View viewRlAbout;

  private View viewRlChiken;

  private View viewRlfeedBack;

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names both the field and the
    // method that need the view. A layout missing any bound view therefore fails here.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a repeat click that comes before it re-enables itself, so a
    // double tap runs onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views bound with findRequiredViewAsType get no listener and no stored view, so unbind only
    // nulls their activity fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClickSetting'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    target.ivVipTag = Utils.findRequiredViewAsType(source, R.id.ivVipTag, "field 'ivVipTag'", ImageView.class);
    target.tvVipTimer = Utils.findRequiredViewAsType(source, R.id.tvVipTimer, "field 'tvVipTimer'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civHead, "field 'civHead'", CircleImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tvLoginTips, "field 'tvLoginTips'", TextView.class);
    // The whole login row takes the login click, not only the tvLogin label inside it.
    view = Utils.findRequiredView(source, R.id.lllogin, "field 'lllogin' and method 'onClickLogin'");
    target.lllogin = Utils.castView(view, R.id.lllogin, "field 'lllogin'", LinearLayout.class);
    viewLllogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    // The rows below follow the same four steps: look up, cast into the activity field, store the
    // view here, attach a debouncing listener.
    view = Utils.findRequiredView(source, R.id.rlVip, "field 'rlVip' and method 'onClickVip'");
    target.rlVip = Utils.castView(view, R.id.rlVip, "field 'rlVip'", RelativeLayout.class);
    viewRlVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShare, "field 'rlShare' and method 'onClickShare'");
    target.rlShare = Utils.castView(view, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUpdate, "field 'rlUpdate' and method 'onClickUpdate'");
    target.rlUpdate = Utils.castView(view, R.id.rlUpdate, "field 'rlUpdate'", RelativeLayout.class);
    viewRlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAbout, "field 'rlAbout' and method 'onClickAbout'");
    target.rlAbout = Utils.castView(view, R.id.rlAbout, "field 'rlAbout'", RelativeLayout.class);
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout();
      }
    });
    // The layout id uses an underscore form while the field is camel case; the message string
    // carries the field name for the failure text.
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlChiken, "field 'rlChiken' and method 'onClickChiken'");
    target.rlChiken = Utils.castView(view, R.id.rlChiken, "field 'rlChiken'", RelativeLayout.class);
    viewRlChiken = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChiken();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlfeedBack, "field 'rlfeedBack' and method 'onClickFeedBack'");
    target.rlfeedBack = Utils.castView(view, R.id.rlfeedBack, "field 'rlfeedBack'", RelativeLayout.class);
    viewRlfeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reading target into a local and clearing the field up front makes any later unbind throw
    // instead of repeating this work.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSetting = null;
    target.ivVipTag = null;
    target.tvVipTimer = null;
    target.civHead = null;
    target.tvLogin = null;
    target.tvLoginTips = null;
    target.lllogin = null;
    target.rlVip = null;
    target.rlShare = null;
    target.rlUpdate = null;
    target.rlAbout = null;
    target.llHeaderContent = null;
    target.rlChiken = null;
    target.rlfeedBack = null;

    // Listeners are removed after the fields are nulled. Each anonymous listener captures the
    // activity, so detaching them stops these views from holding it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewLllogin.setOnClickListener(null);
    viewLllogin = null;
    viewRlVip.setOnClickListener(null);
    viewRlVip = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlUpdate.setOnClickListener(null);
    viewRlUpdate = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewRlChiken.setOnClickListener(null);
    viewRlChiken = null;
    viewRlfeedBack.setOnClickListener(null);
    viewRlfeedBack = null;
  }
}
