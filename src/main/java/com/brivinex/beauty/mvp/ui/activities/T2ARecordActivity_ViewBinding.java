/*
 * Butter Knife binding for T2ARecordActivity. It assigns the record time and timer labels, wave
 * recorder, timer view, actor list and tips view to the activity's fields. The left, centre and
 * right buttons are bound to fields and get debounced listeners that pass the clicked view to
 * their handlers. Back gets only a listener, with no field. unbind nulls the fields, removes all
 * four listeners and throws if called twice.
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

import com.brivinex.beauty.widget.WatchTimerView;
import com.cokus.wavelibrary.draw.WaveMp3Recorder;
import com.almefen.texttopicture.R;

public class T2ARecordActivity_ViewBinding implements Unbinder {
  private T2ARecordActivity target;

  private View ivLeftView;

  private View ivCenterView;

  private View ivRightView;

  private View ivBackView;

  @UiThread
  public T2ARecordActivity_ViewBinding(final T2ARecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
    // The field and id names differ: waveMp3Recorder comes from waveLineView and watchTimerView
    // from wtview. A layout id rename must be matched here.
    target.waveMp3Recorder = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveMp3Recorder'", WaveMp3Recorder.class);
    target.watchTimerView = Utils.findRequiredViewAsType(source, R.id.wtview, "field 'watchTimerView'", WatchTimerView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClickLeft'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the handler receives the view itself.
        target.onClickLeft(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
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
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.recyclerActor = Utils.findRequiredViewAsType(source, R.id.recyclerActor, "field 'recyclerActor'", RecyclerView.class);
    target.tvActorTips = Utils.findRequiredViewAsType(source, R.id.tvActorTips, "field 'tvActorTips'", TextView.class);
    // Only a method is bound for this id, so the error text names no field and unbind has no field
    // to clear for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T2ARecordActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecordTime = null;
    target.waveMp3Recorder = null;
    target.watchTimerView = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivCenter = null;
    target.ivRight = null;
    target.tvTimer = null;
    target.recyclerActor = null;
    target.tvActorTips = null;

    // The view references stored at bind time are the only way to reach these listeners here,
    // since the activity's fields above are already null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivCenterView.setOnClickListener(null);
    ivCenterView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
