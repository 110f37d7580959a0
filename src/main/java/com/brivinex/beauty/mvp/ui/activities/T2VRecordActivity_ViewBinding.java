/*
 * Connects the recording screen's layout to its fields and click handlers. The constructor looks
 * up each required view in source by id, casts it to the field's type and assigns it to the
 * activity. Seven of the views also get a debouncing click listener, which forwards to a handler
 * method; some handlers receive the clicked view and some take no argument. Each clickable view is
 * also kept in a private field so that unbind can remove its listener after nulling every bound
 * field on the activity.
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

import com.brivinex.beauty.widget.InceptLinearLayout;
import com.brivinex.beauty.widget.WatchTimerView;
import com.cokus.wavelibrary.draw.WaveMp3Recorder;
import com.almefen.texttopicture.R;

public class T2VRecordActivity_ViewBinding implements Unbinder {
  private T2VRecordActivity target;

  /**
   * Each clickable view is held here, separately from the activity field, so unbind can still
   * reach it after the activity's fields are nulled.
   */
  private View ivBackView;

  private View ivLeftView;

  private View ivCenterView;

  private View ivRightView;

  private View tvSecTimerView;

  private View tvInputTypeView;

  private View ivVideoHelpView;

  @UiThread
  public T2VRecordActivity_ViewBinding(final T2VRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the required-view lookup throw, and the description string names the
    // field and method in that error; the same look up, cast, keep and listen pattern repeats for
    // every clickable view.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views without a handler are only looked up and cast to the field's type.
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.waveMp3Recorder = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveMp3Recorder'", WaveMp3Recorder.class);
    // The left, centre and right handlers receive the clicked view, unlike the back, timer, input
    // type and help handlers.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClickLeft'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCenter, "field 'ivCenter' and method 'onClickCenter'");
    target.ivCenter = Utils.castView(view, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
    ivCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCenter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClickRight'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight(p0);
      }
    });
    target.llbottom = Utils.findRequiredViewAsType(source, R.id.llbottom, "field 'llbottom'", LinearLayout.class);
    target.watchTimerView = Utils.findRequiredViewAsType(source, R.id.wtview, "field 'watchTimerView'", WatchTimerView.class);
    target.recyclerActor = Utils.findRequiredViewAsType(source, R.id.recyclerActor, "field 'recyclerActor'", RecyclerView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSecTimer, "field 'tvSecTimer' and method 'onClickSecTimer'");
    target.tvSecTimer = Utils.castView(view, R.id.tvSecTimer, "field 'tvSecTimer'", TextView.class);
    tvSecTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecTimer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInputType, "field 'tvInputType' and method 'onClickInputType'");
    target.tvInputType = Utils.castView(view, R.id.tvInputType, "field 'tvInputType'", TextView.class);
    tvInputTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInputType();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoHelp, "field 'ivVideoHelp' and method 'onClickHelp'");
    target.ivVideoHelp = Utils.castView(view, R.id.ivVideoHelp, "field 'ivVideoHelp'", ImageView.class);
    ivVideoHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    // llContent is bound as the custom InceptLinearLayout type, so the layout must declare that
    // class for the cast to succeed.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", InceptLinearLayout.class);
    target.tvActorTips = Utils.findRequiredViewAsType(source, R.id.tvActorTips, "field 'tvActorTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T2VRecordActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity no longer refers to
    // the views.
    target.ivBack = null;
    target.llHeaderContent = null;
    target.waveMp3Recorder = null;
    target.ivLeft = null;
    target.ivCenter = null;
    target.ivRight = null;
    target.llbottom = null;
    target.watchTimerView = null;
    target.recyclerActor = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvTimer = null;
    target.tvSecTimer = null;
    target.tvInputType = null;
    target.ivVideoHelp = null;
    target.llContent = null;
    target.tvActorTips = null;

    // Removing each listener before dropping its reference stops a late click from calling into a
    // target that has already been unbound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivCenterView.setOnClickListener(null);
    ivCenterView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvSecTimerView.setOnClickListener(null);
    tvSecTimerView = null;
    tvInputTypeView.setOnClickListener(null);
    tvInputTypeView = null;
    ivVideoHelpView.setOnClickListener(null);
    ivVideoHelpView = null;
  }
}
