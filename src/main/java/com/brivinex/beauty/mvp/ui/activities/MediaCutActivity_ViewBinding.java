/*
 * Connects the views of the media cut screen's layout to MediaCutActivity's fields and click
 * handlers. The constructor finds each required view in the source view, casts it to the declared
 * type and stores it in the activity. Four of the views get debouncing click listeners: cancel,
 * finish, play/pause and the upgrade button, which call onClickBack, onClickFinish,
 * onClickPlayOrPause and onClickUpgrade. The views without handlers are only assigned. unbind
 * clears every field and detaches the four listeners, and it throws if it is called a second time.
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

public class MediaCutActivity_ViewBinding implements Unbinder {
  private MediaCutActivity target;

  /**
   * Kept so unbind can detach the listener from the cancel view.
   */
  private View view2131296516;

  /**
   * Kept so unbind can detach the listener from the finish view.
   */
  private View view2131296525;

  /**
   * Kept so unbind can detach the listener from the play/pause view.
   */
  private View view2131296539;

  /**
   * Kept so unbind can detach the listener from the upgrade view.
   */
  private View view2131296999;

  @UiThread
  public MediaCutActivity_ViewBinding(final MediaCutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and castView throws if the view is not
    // of the declared class.
    view = Utils.findRequiredView(source, R.id.ivCancle, "field 'ivCancle' and method 'onClickBack'");
    target.ivCancle = Utils.castView(view, R.id.ivCancle, "field 'ivCancle'", ImageView.class);
    view2131296516 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens only one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFinish, "field 'ivFinish' and method 'onClickFinish'");
    target.ivFinish = Utils.castView(view, R.id.ivFinish, "field 'ivFinish'", TextView.class);
    view2131296525 = view;
    // One click starts one cut, because repeat clicks in quick succession are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    // The video view is bound in both modes, because the activity switches its visibility instead
    // of leaving it out of the layout.
    target.mVidioView = Utils.findRequiredViewAsType(source, R.id.vvVidioView, "field 'mVidioView'", VideoView.class);
    target.mMusicView = Utils.findRequiredViewAsType(source, R.id.ivMusicView, "field 'mMusicView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPlayOrPause, "field 'ivPlayOrPause' and method 'onClickPlayOrPause'");
    target.ivPlayOrPause = Utils.castView(view, R.id.ivPlayOrPause, "field 'ivPlayOrPause'", ImageView.class);
    view2131296539 = view;
    // Routes to the activity's toggle, which chooses between play and pause based on isPlaying.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayOrPause();
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvUprageVip, "field 'tvUprageVip' and method 'onClickUpgrade'");
    target.tvUprageVip = Utils.castView(view, R.id.tvUprageVip, "field 'tvUprageVip'", TextView.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpgrade();
      }
    });
    // Bound last because no click handler is attached, and the activity wires its drag and load
    // listeners itself.
    target.mediaCutView = Utils.findRequiredViewAsType(source, R.id.mediaCutView, "field 'mediaCutView'", MediaCutView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MediaCutActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets, so a failure partway through still leaves the
    // binding marked as unbound.
    this.target = null;

    target.ivCancle = null;
    target.ivFinish = null;
    target.llHeaderContent = null;
    target.mVidioView = null;
    target.mMusicView = null;
    target.ivPlayOrPause = null;
    target.rlTop = null;
    target.tvUprageVip = null;
    target.mediaCutView = null;

    // Detaching the four listeners removes the references that lead from the views back to the
    // activity.
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
  }
}
