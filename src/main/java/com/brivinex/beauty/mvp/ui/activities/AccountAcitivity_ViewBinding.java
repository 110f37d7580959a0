/*
 * Wires AccountAcitivity's fields and clicks when constructed and undoes this in unbind. The
 * constructor finds the back button, avatar, name, VIP period and logout views in the source and
 * casts each to its field type. Back and logout clicks go through debouncing listeners to
 * onClickBack and onClickLogout. unbind nulls the fields, detaches both listeners and refuses a
 * second call.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinex.beauty.widget.CircleImageView;
import com.almefen.texttopicture.R;

/**
 * Binds the account views of AccountAcitivity and its back and logout clicks.
 */
public class AccountAcitivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private AccountAcitivity target;

  private View ivBackView;

  /**
   * Kept only so unbind can detach the logout listener after the activity's fields have been
   * nulled.
   */
  private View tvLogoutView;

  @UiThread
  public AccountAcitivity_ViewBinding(final AccountAcitivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civHead, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvVipTimer = Utils.findRequiredViewAsType(source, R.id.tvVipTimer, "field 'tvVipTimer'", TextView.class);
    // The local view variable is reused here; ivBackView already holds the back button, so
    // reassigning the local loses nothing.
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClickLogout'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    // Debouncing ignores a repeat tap that arrives before the listener re-enables itself, so a
    // double tap starts logout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAcitivity target = this.target;
    // A cleared target marks a finished unbind, so a second call fails fast instead of touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.civHead = null;
    target.tvName = null;
    target.tvVipTimer = null;
    target.tvLogout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
