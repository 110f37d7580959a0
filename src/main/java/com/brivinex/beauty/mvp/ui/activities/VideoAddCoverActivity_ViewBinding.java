/*
 * Connects VideoAddCoverActivity to its inflated layout. The constructor looks up each view by id
 * in source and stores it in the activity's field. For nine of these views it also installs a
 * click listener that calls the matching activity handler. Those nine views are also kept in this
 * object's own fields, so unbind can detach their listeners after it has cleared the activity's
 * fields. The constructor must run on the UI thread before the activity uses any bound field, and
 * a second unbind throws.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.almefen.texttopicture.R;

/**
 * Binds the cover screen's views to VideoAddCoverActivity by id, and routes the clicks of the
 * player button, close, the two tabs, the panels' entries and finish to their handlers.
 */
public class VideoAddCoverActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private VideoAddCoverActivity target;

  /**
   * This field and the eight below hold the clickable views apart from the activity's fields. That
   * way unbind can still reach them to remove their listeners after the target's references are
   * nulled.
   */
  private View viewIvCenter;

  private View viewIvClose;

  private View viewLlLocakPic;

  private View viewLlsucaiBase;

  private View viewLlCoverSucaiku;

  private View viewLlCoverDura;

  private View viewTvTop;

  private View viewTvBottom;

  private View viewTvFinish;

  /**
   * Every lookup is required: a missing id, or a view of another type, makes Utils throw with the
   * quoted description, so the layout must contain all twenty-one ids. Views with a handler are
   * fetched untyped, then cast, then given a listener. Plain views go through
   * findRequiredViewAsType in one step.
   */
  @UiThread
  public VideoAddCoverActivity_ViewBinding(final VideoAddCoverActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so it must be copied into its matching view field before the
    // next lookup reassigns it.
    View view;
    target.mVidioView = Utils.findRequiredViewAsType(source, R.id.vvVidioView, "field 'mVidioView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.ivCenter, "field 'ivCenter' and method 'onClickCenter'");
    target.ivCenter = Utils.castView(view, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
    viewIvCenter = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks, so
    // onClickCenter runs once per accepted click; each handler below works the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickClose'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    // llContent has no handler, so it is looked up and cast in one call and not remembered here.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llLocakPic, "field 'llLocakPic' and method 'onClickLocalPic'");
    target.llLocakPic = Utils.castView(view, R.id.llLocakPic, "field 'llLocakPic'", LinearLayout.class);
    viewLlLocakPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLocalPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.llsucaiBase, "field 'llsucaiBase' and method 'onClickSucaiBase'");
    target.llsucaiBase = Utils.castView(view, R.id.llsucaiBase, "field 'llsucaiBase'", LinearLayout.class);
    viewLlsucaiBase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSucaiBase();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCoverSucaiku, "field 'llCoverSucaiku' and method 'onClickCoverSucaiku'");
    target.llCoverSucaiku = Utils.castView(view, R.id.llCoverSucaiku, "field 'llCoverSucaiku'", LinearLayout.class);
    viewLlCoverSucaiku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCoverSucaiku();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCoverDura, "field 'llCoverDura' and method 'onClickCoverDura'");
    target.llCoverDura = Utils.castView(view, R.id.llCoverDura, "field 'llCoverDura'", LinearLayout.class);
    viewLlCoverDura = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCoverDura();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTop, "field 'tvTop' and method 'onClickTop'");
    target.tvTop = Utils.castView(view, R.id.tvTop, "field 'tvTop'", TextView.class);
    viewTvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBottom, "field 'tvBottom' and method 'onClickBottom'");
    target.tvBottom = Utils.castView(view, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    viewTvBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottom();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClickFinish'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
    // The remaining views are display-only, but any of them missing from the layout still aborts
    // binding with an exception.
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.rlbottom = Utils.findRequiredViewAsType(source, R.id.rlbottom, "field 'rlbottom'", RelativeLayout.class);
    target.recyclerCRec = Utils.findRequiredViewAsType(source, R.id.recyclerCRec, "field 'recyclerCRec'", RecyclerView.class);
    target.tvCoverSucaiku = Utils.findRequiredViewAsType(source, R.id.tvCoverSucaiku, "field 'tvCoverSucaiku'", TextView.class);
    target.tvCoverDura = Utils.findRequiredViewAsType(source, R.id.tvCoverDura, "field 'tvCoverDura'", TextView.class);
    target.tvDurTime = Utils.findRequiredViewAsType(source, R.id.tvDurTime, "field 'tvDurTime'", TextView.class);
    target.sbDuration = Utils.findRequiredViewAsType(source, R.id.sbDuration, "field 'sbDuration'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoAddCoverActivity target = this.target;
    // Guards against a second unbind, since a non-null target is the only marker of a live
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so the binding no longer holds the activity.
    this.target = null;

    // After this the activity must not use any bound field, because each one is null.
    target.mVidioView = null;
    target.ivCenter = null;
    target.ivClose = null;
    target.llContent = null;
    target.llLocakPic = null;
    target.llsucaiBase = null;
    target.llCoverSucaiku = null;
    target.llCoverDura = null;
    target.tvTop = null;
    target.tvBottom = null;
    target.tvFinish = null;
    target.llHeaderContent = null;
    target.rlTop = null;
    target.rlbottom = null;
    target.recyclerCRec = null;
    target.tvCoverSucaiku = null;
    target.tvCoverDura = null;
    target.tvDurTime = null;
    target.sbDuration = null;
    target.tvTotalTime = null;
    target.tvTime = null;

    // Each anonymous listener captures target. Removing them keeps the view tree from holding the
    // activity through its listeners.
    viewIvCenter.setOnClickListener(null);
    viewIvCenter = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlLocakPic.setOnClickListener(null);
    viewLlLocakPic = null;
    viewLlsucaiBase.setOnClickListener(null);
    viewLlsucaiBase = null;
    viewLlCoverSucaiku.setOnClickListener(null);
    viewLlCoverSucaiku = null;
    viewLlCoverDura.setOnClickListener(null);
    viewLlCoverDura = null;
    viewTvTop.setOnClickListener(null);
    viewTvTop = null;
    viewTvBottom.setOnClickListener(null);
    viewTvBottom = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
