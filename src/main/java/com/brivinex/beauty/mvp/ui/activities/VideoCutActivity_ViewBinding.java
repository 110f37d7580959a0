/*
 * Connects the views of a VideoCutActivity layout to the activity's fields and routes their clicks
 * to its handler methods, then undoes both on unbind. The constructor looks up each view under the
 * given source root, casts it and stores it on the target. For clickable views it also keeps a
 * local reference, so unbind can later detach the listener. It must be built once the layout
 * exists, and unbind may run only once: a second call throws IllegalStateException.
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

import com.brivinex.beauty.media.video.MediaCutView;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.almefen.texttopicture.R;

public class VideoCutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private VideoCutActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the target's own field is nulled
   * separately.
   */
  private View ivBackView;

  private View tvFinishView;

  private View tvSec10View;

  private View tvSec15View;

  private View tvSec30View;

  private View tvSec60View;

  private View ivPlayOrPauseView;

  @UiThread
  public VideoCutActivity_ViewBinding(final VideoCutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClickFinish'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
    // This view has no click handler, so lookup and cast happen in one call and no reference is
    // kept for unbind.
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSec10, "field 'tvSec10' and method 'onClickSec'");
    target.tvSec10 = Utils.castView(view, R.id.tvSec10, "field 'tvSec10'", TextView.class);
    tvSec10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views bound to onClickSec pass the clicked view, so the activity tells them
        // apart by the view it receives.
        target.onClickSec(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSec15, "field 'tvSec15' and method 'onClickSec'");
    target.tvSec15 = Utils.castView(view, R.id.tvSec15, "field 'tvSec15'", TextView.class);
    tvSec15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSec(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSec30, "field 'tvSec30' and method 'onClickSec'");
    target.tvSec30 = Utils.castView(view, R.id.tvSec30, "field 'tvSec30'", TextView.class);
    tvSec30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSec(v);
      }
    });
    target.ivSecVip = Utils.findRequiredViewAsType(source, R.id.ivSecVip, "field 'ivSecVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSec60, "field 'tvSec60' and method 'onClickSec'");
    // Unlike its siblings, tvSec60 is cast to LinearLayout, so the layout must declare that id as
    // a LinearLayout or subclass, or castView throws.
    target.tvSec60 = Utils.castView(view, R.id.tvSec60, "field 'tvSec60'", LinearLayout.class);
    tvSec60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSec(v);
      }
    });
    // The field name mVidioView and the id vvVidioView are spelled as the activity and layout
    // declare them; renaming either breaks the lookup.
    target.mVidioView = Utils.findRequiredViewAsType(source, R.id.vvVidioView, "field 'mVidioView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.ivPlayOrPause, "field 'ivPlayOrPause' and method 'onClickPlayOrPause'");
    target.ivPlayOrPause = Utils.castView(view, R.id.ivPlayOrPause, "field 'ivPlayOrPause'", ImageView.class);
    ivPlayOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlayOrPause();
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.mediaCutView = Utils.findRequiredViewAsType(source, R.id.mediaCutView, "field 'mediaCutView'", MediaCutView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCutActivity target = this.target;
    // A second unbind fails here, before any listener or field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields stops the activity from holding the view tree after unbind.
    target.ivBack = null;
    target.tvFinish = null;
    target.llHeaderContent = null;
    target.tvSec10 = null;
    target.tvSec15 = null;
    target.tvSec30 = null;
    target.ivSecVip = null;
    target.tvSec60 = null;
    target.mVidioView = null;
    target.ivPlayOrPause = null;
    target.rlTop = null;
    target.mediaCutView = null;

    // Each anonymous listener captured the final target, so removing it stops the views from
    // keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvSec10View.setOnClickListener(null);
    tvSec10View = null;
    tvSec15View.setOnClickListener(null);
    tvSec15View = null;
    tvSec30View.setOnClickListener(null);
    tvSec30View = null;
    tvSec60View.setOnClickListener(null);
    tvSec60View = null;
    ivPlayOrPauseView.setOnClickListener(null);
    ivPlayOrPauseView = null;
  }
}
