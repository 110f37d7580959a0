/*
 * Looks up views in the inflated source hierarchy by resource id, stores them in package-visible
 * fields of an ImgEditActivity, and attaches click listeners that forward to that activity's
 * handler methods; unbind undoes all of it. The constructor must run on the UI thread, and every
 * lookup is required, so a missing id or a view of the wrong class makes construction fail with an
 * exception naming the field or method. The five clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners after the activity's fields have been cleared.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinex.beauty.widget.InceptFrameLayout;
import com.almefen.texttopicture.R;

import me.kareluo.imaging.view.IMGView;

public class ImgEditActivity_ViewBinding implements Unbinder {

  /**
   * Activity receiving the bindings; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private ImgEditActivity target;

  /**
   * Same view as target.ivCancle, held here so its click listener can still be removed in unbind.
   */
  private View viewIvCancle;

  private View viewIvFinish;

  private View viewLladdText;

  private View viewLlColor;

  private View viewLlStyle;

  @UiThread
  public ImgEditActivity_ViewBinding(ImgEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivCancle, "field 'ivCancle' and method 'onClickCancle'");
    target.ivCancle = Utils.castView(view, R.id.ivCancle, "field 'ivCancle'", ImageView.class);
    viewIvCancle = view;
    // After a tap, the debouncing listener ignores further taps on this or any other debounced
    // view until the main thread runs its re-enable post, so a fast double tap calls onClickCancle
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFinish, "field 'ivFinish' and method 'onClickFinish'");
    // Cast to TextView; castView throws if the layout holds a view of another class at this id.
    target.ivFinish = Utils.castView(view, R.id.ivFinish, "field 'ivFinish'", TextView.class);
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
    // Views without a listener use the one-step findRequiredViewAsType, which does the lookup and
    // the cast together.
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.imageCanvas = Utils.findRequiredViewAsType(source, R.id.image_canvas, "field 'imageCanvas'", IMGView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.vsRightOp = Utils.findRequiredViewAsType(source, R.id.vs_right_op, "field 'vsRightOp'", ViewSwitcher.class);
    // The description string lists all three bindings, so a failure message names every member
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.lladdText, "field 'lladdText', method 'onClickPanel', and method 'onClickAddText'");
    target.lladdText = Utils.castView(view, R.id.lladdText, "field 'lladdText'", LinearLayout.class);
    viewLladdText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickPanel receives the tapped view, which lets it tell lladdText, llColor and llStyle
        // apart, and on this view it runs before onClickAddText on every tap.
        target.onClickPanel(v);
        target.onClickAddText();
      }
    });
    view = Utils.findRequiredView(source, R.id.llColor, "field 'llColor' and method 'onClickPanel'");
    target.llColor = Utils.castView(view, R.id.llColor, "field 'llColor'", LinearLayout.class);
    viewLlColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPanel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStyle, "field 'llStyle' and method 'onClickPanel'");
    target.llStyle = Utils.castView(view, R.id.llStyle, "field 'llStyle'", LinearLayout.class);
    viewLlStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPanel(v);
      }
    });
    target.llFormat = Utils.findRequiredViewAsType(source, R.id.llFormat, "field 'llFormat'", LinearLayout.class);
    target.llyangshi = Utils.findRequiredViewAsType(source, R.id.llyangshi, "field 'llyangshi'", LinearLayout.class);
    target.llhengpai = Utils.findRequiredViewAsType(source, R.id.llhengpai, "field 'llhengpai'", LinearLayout.class);
    target.llshupai = Utils.findRequiredViewAsType(source, R.id.llshupai, "field 'llshupai'", LinearLayout.class);
    target.llfirst = Utils.findRequiredViewAsType(source, R.id.llfirst, "field 'llfirst'", LinearLayout.class);
    target.llsecond = Utils.findRequiredViewAsType(source, R.id.llsecond, "field 'llsecond'", LinearLayout.class);
    target.llthird = Utils.findRequiredViewAsType(source, R.id.llthird, "field 'llthird'", LinearLayout.class);
    target.llalpha = Utils.findRequiredViewAsType(source, R.id.llalpha, "field 'llalpha'", LinearLayout.class);
    target.llstroke = Utils.findRequiredViewAsType(source, R.id.llstroke, "field 'llstroke'", LinearLayout.class);
    target.llshadow = Utils.findRequiredViewAsType(source, R.id.llshadow, "field 'llshadow'", LinearLayout.class);
    target.llcolor = Utils.findRequiredViewAsType(source, R.id.llcolor, "field 'llcolor'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", InceptFrameLayout.class);
    target.textColorRecyler = Utils.findRequiredViewAsType(source, R.id.textColorRecyler, "field 'textColorRecyler'", RecyclerView.class);
    target.textStyleRecyler = Utils.findRequiredViewAsType(source, R.id.textStyleRecyler, "field 'textStyleRecyler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgEditActivity target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity's fields, so this binding drops its reference to the activity.
    this.target = null;

    target.ivCancle = null;
    target.ivFinish = null;
    target.llHeaderContent = null;
    target.imageCanvas = null;
    target.pb = null;
    target.vsRightOp = null;
    target.lladdText = null;
    target.llColor = null;
    target.llStyle = null;
    target.llFormat = null;
    target.llyangshi = null;
    target.llhengpai = null;
    target.llshupai = null;
    target.llfirst = null;
    target.llsecond = null;
    target.llthird = null;
    target.llalpha = null;
    target.llstroke = null;
    target.llshadow = null;
    target.llcolor = null;
    target.flContent = null;
    target.textColorRecyler = null;
    target.textStyleRecyler = null;

    // The anonymous listeners capture target, so leaving them attached would keep the activity
    // reachable from these views; setting null breaks that chain.
    viewIvCancle.setOnClickListener(null);
    viewIvCancle = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewLladdText.setOnClickListener(null);
    viewLladdText = null;
    viewLlColor.setOnClickListener(null);
    viewLlColor = null;
    viewLlStyle.setOnClickListener(null);
    viewLlStyle = null;
  }
}
