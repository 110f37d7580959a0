/*
 * Binds the edit fragment's five views from its layout and sends clicks on the centre button to
 * onClickCenter, which plays, pauses or resumes. The constructor runs on the UI thread, and a
 * missing or wrongly typed view fails immediately. unbind nulls each bound field, drops the click
 * listener and may be called only once.
 */
package com.brivinex.beauty.mvp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinex.beauty.edit.EditTextStyleView;
import com.cokus.wavelibrary.view.WaveformProgressView;
import com.almefen.texttopicture.R;

public class VideoEditFragment_ViewBinding implements Unbinder {
  private VideoEditFragment target;

  /**
   * Held apart from the fragment's field so the button's listener can still be removed after that
   * field is cleared.
   */
  private View viewIvCenter;

  @UiThread
  public VideoEditFragment_ViewBinding(final VideoEditFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivCenter, "field 'ivCenter' and method 'onClickCenter'");
    target.ivCenter = Utils.castView(view, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
    viewIvCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCenter();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivBackgroud = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackgroud'", ImageView.class);
    target.editTextStyleView = Utils.findRequiredViewAsType(source, R.id.edtView, "field 'editTextStyleView'", EditTextStyleView.class);
    target.waveformProgressView = Utils.findRequiredViewAsType(source, R.id.wavesfv, "field 'waveformProgressView'", WaveformProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEditFragment target = this.target;
    // Because target is cleared at this point, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCenter = null;
    target.tvTime = null;
    target.ivBackgroud = null;
    target.editTextStyleView = null;
    target.waveformProgressView = null;

    viewIvCenter.setOnClickListener(null);
    viewIvCenter = null;
  }
}
