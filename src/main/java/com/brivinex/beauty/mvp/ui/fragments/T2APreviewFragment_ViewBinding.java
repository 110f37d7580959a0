/*
 * Looks up the preview fragment's views in an inflated layout, stores them in the fragment's
 * fields and sends clicks on three of them to the fragment's handler methods. The constructor runs
 * on the UI thread with the fragment's root view. Each lookup fails at once if its id is missing
 * or its view has the wrong type. The three clickable views are also held here, so unbind can
 * detach their listeners after clearing every field it set. A binding can be unbound only once.
 */
package com.brivinex.beauty.mvp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinex.beauty.widget.Surface1575View;
import com.almefen.texttopicture.R;

public class T2APreviewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. Unbind sets it to null, which is how a second unbind is detected.
   */
  private T2APreviewFragment target;

  /**
   * Held apart from the fragment's own field so unbind can still remove this view's listener after
   * that field has been nulled. The same holds for the other two clickable views.
   */
  private View viewTvZimuText;

  private View viewIvZimuSwitch;

  private View viewIvCenter;

  @UiThread
  public T2APreviewFragment_ViewBinding(final T2APreviewFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing-view error says which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.tvZimuText, "field 'tvZimuText' and method 'onClickZimuText'");
    target.tvZimuText = Utils.castView(view, R.id.tvZimuText, "field 'tvZimuText'", TextView.class);
    viewTvZimuText = view;
    // The debouncing listener filters rapid repeat taps before the fragment's handler is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickZimuText();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivZimuSwitch, "field 'ivZimuSwitch' and method 'onClickZimuSwitch'");
    target.ivZimuSwitch = Utils.castView(view, R.id.ivZimuSwitch, "field 'ivZimuSwitch'", ImageView.class);
    viewIvZimuSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickZimuSwitch();
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.rlZimu = Utils.findRequiredViewAsType(source, R.id.rlZimu, "field 'rlZimu'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCenter, "field 'ivCenter' and method 'onClickCenter'");
    target.ivCenter = Utils.castView(view, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
    viewIvCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCenter();
      }
    });
    target.pbVideo = Utils.findRequiredViewAsType(source, R.id.pbVideo, "field 'pbVideo'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.recyclerCar = Utils.findRequiredViewAsType(source, R.id.recyclerCar, "field 'recyclerCar'", RecyclerView.class);
    target.animSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'animSurfaceView'", Surface1575View.class);
    target.tvOnly4Tips = Utils.findRequiredViewAsType(source, R.id.tvOnly4Tips, "field 'tvOnly4Tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T2APreviewFragment target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZimuText = null;
    target.ivZimuSwitch = null;
    target.rlZimu = null;
    target.ivCenter = null;
    target.pbVideo = null;
    target.tvTime = null;
    target.recyclerCar = null;
    target.animSurfaceView = null;
    target.tvOnly4Tips = null;

    // Removing the listeners means these views no longer reach the fragment through the anonymous
    // listener objects.
    viewTvZimuText.setOnClickListener(null);
    viewTvZimuText = null;
    viewIvZimuSwitch.setOnClickListener(null);
    viewIvZimuSwitch = null;
    viewIvCenter.setOnClickListener(null);
    viewIvCenter = null;
  }
}
