/*
 * Wires MediaImportActivity's annotated fields and click handlers to views in its layout, then
 * undoes that wiring on unbind. The constructor looks up each required id, casts it into the
 * activity's field, and attaches debouncing listeners for the close button and both tabs. unbind
 * clears every field and listener and can succeed only once per instance.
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

import com.brivinex.beauty.widget.fastscroll.views.FastScrollRecyclerView;
import com.almefen.texttopicture.R;

public class MediaImportActivity_ViewBinding implements Unbinder {
  private MediaImportActivity target;

  /**
   * Kept only so unbind can detach the click listeners that the constructor set on these views.
   */
  private View ivCloseView;
  private View tvAudioView;
  private View tvVideoView;

  @UiThread
  public MediaImportActivity_ViewBinding(final MediaImportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id. A renamed id
    // therefore breaks at bind time rather than leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickBack'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into a single call to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAudio, "field 'tvAudio' and method 'onClickType'");
    target.tvAudio = Utils.castView(view, R.id.tvAudio, "field 'tvAudio'", TextView.class);
    tvAudioView = view;
    // Both tabs pass the clicked view itself, so onClickType can compare its id with the selected
    // tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideo, "field 'tvVideo' and method 'onClickType'");
    target.tvVideo = Utils.castView(view, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickType(v);
      }
    });
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.recyclerAudio = Utils.findRequiredViewAsType(source, R.id.recyclerAudio, "field 'recyclerAudio'", FastScrollRecyclerView.class);
    target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recyclerVideo, "field 'recyclerVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaImportActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvAudio = null;
    target.tvVideo = null;
    target.llHeaderContent = null;
    target.recyclerAudio = null;
    target.recyclerVideo = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvAudioView.setOnClickListener(null);
    tvAudioView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
  }
}
