/*
 * Connects the export screen's layout to its fields. The constructor looks up each required view
 * in source by id and stores it in the matching activity field. It also routes clicks on the
 * circular progress control to onClickCancle through a debouncing listener, which drops rapid
 * repeat clicks. unbind reverses this by nulling the fields and removing the click listener.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinex.beauty.widget.CircularProgressView;
import com.brivinex.beauty.widget.Frame169Layout;
import com.example.cartoon.SaveSurfaceView;
import com.almefen.texttopicture.R;

public class T2ASaveActivity_ViewBinding implements Unbinder {
  private T2ASaveActivity target;

  private View circularCancleView;

  @UiThread
  public T2ASaveActivity_ViewBinding(final T2ASaveActivity target, View source) {
    this.target = target;

    View view;
    target.frame169 = Utils.findRequiredViewAsType(source, R.id.frame169, "field 'frame169'", Frame169Layout.class);
    target.tvSaveTips = Utils.findRequiredViewAsType(source, R.id.tvSaveTips, "field 'tvSaveTips'", TextView.class);
    // One view serves both as a field and as a click source, so it is also kept in
    // circularCancleView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.circularCancle, "field 'circularCancle' and method 'onClickCancle'");
    target.circularCancle = Utils.castView(view, R.id.circularCancle, "field 'circularCancle'", CircularProgressView.class);
    circularCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancle();
      }
    });
    target.llSaveProgress = Utils.findRequiredViewAsType(source, R.id.llSaveProgress, "field 'llSaveProgress'", LinearLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SaveSurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T2ASaveActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of running on a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame169 = null;
    target.tvSaveTips = null;
    target.circularCancle = null;
    target.llSaveProgress = null;
    target.surfaceView = null;

    circularCancleView.setOnClickListener(null);
    circularCancleView = null;
  }
}
