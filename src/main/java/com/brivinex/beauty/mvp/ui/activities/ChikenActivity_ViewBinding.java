/*
 * Connects ChikenActivity to its layout: the constructor looks up every required view under
 * source, stores most of them in the activity's fields, and attaches click listeners that forward
 * to four handlers on the activity. It also keeps its own references to each clickable view, so
 * that unbind can later detach those listeners. The lifecycle is one-shot: construct once after
 * the activity's layout exists, then call unbind at most once. After unbind, the activity's view
 * fields are null and no bound view calls back into the activity.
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

import com.almefen.texttopicture.R;

public class ChikenActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and click callbacks. unbind sets it to null, and the
   * second-unbind check tests that null.
   */
  private ChikenActivity target;

  /**
   * Each view* field holds a view that got a click listener, whether or not it is also stored on
   * the activity. unbind uses these fields to remove the listeners, including those on views the
   * activity never holds a field for.
   */
  private View viewIvBack;

  private View viewRlPaTChiken;

  private View viewRlt2vChiken;

  private View viewRlOther;

  private View viewTvPatchi1;

  private View viewTvPatchi2;

  private View viewTvPatchi3;

  private View viewTvT2vchi1;

  private View viewTvT2vchi2;

  private View viewTvT2vchi3;

  private View viewTvT2vchi4;

  private View viewTvT2vchi5;

  private View viewTvOhterchi1;

  private View viewTvOhterchi2;

  private View viewTvT2vchi6;

  private View viewTvT2vchi7;

  private View viewTvT2vchi8;

  private View viewRlt2aChiken;

  /**
   * Must run on the UI thread after the activity's content view is set, because every lookup goes
   * through source. The binding order matches the order of the layout fields; each clickable view
   * is found once and reused for both its field and its listener.
   */
  @UiThread
  public ChikenActivity_ViewBinding(ChikenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when the id is absent from source. The description string
    // only names the field and method in that error, so a layout missing ivBack stops binding here
    // rather than causing a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickBack'");
    // castView checks that the found view really is an ImageView and reports ivBack by name if it
    // is not. The same view object is then also kept in viewIvBack.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. The back handler
    // therefore takes no argument and fires once per accepted tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // Views without a click handler are looked up and type-checked in one call, and no listener or
    // extra reference is kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tvVideoTime, "field 'tvVideoTime'", TextView.class);
    target.ivTimearror = Utils.findRequiredViewAsType(source, R.id.ivTimearror, "field 'ivTimearror'", ImageView.class);
    // rlPaTChiken, rlt2vChiken, rlOther and rlt2aChiken all route to onClickRlChiken. The handler
    // receives the clicked view so it can tell the four apart, for example by id.
    view = Utils.findRequiredView(source, R.id.rlPaTChiken, "field 'rlPaTChiken' and method 'onClickRlChiken'");
    target.rlPaTChiken = Utils.castView(view, R.id.rlPaTChiken, "field 'rlPaTChiken'", RelativeLayout.class);
    viewRlPaTChiken = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v rather than a fixed view lets one handler method serve several views.
        target.onClickRlChiken(v);
      }
    });
    target.tvVideoTime2 = Utils.findRequiredViewAsType(source, R.id.tvVideoTime2, "field 'tvVideoTime2'", TextView.class);
    target.ivTimearror2 = Utils.findRequiredViewAsType(source, R.id.ivTimearror2, "field 'ivTimearror2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlt2vChiken, "field 'rlt2vChiken' and method 'onClickRlChiken'");
    target.rlt2vChiken = Utils.castView(view, R.id.rlt2vChiken, "field 'rlt2vChiken'", RelativeLayout.class);
    viewRlt2vChiken = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRlChiken(v);
      }
    });
    target.tvVideoTime3 = Utils.findRequiredViewAsType(source, R.id.tvVideoTime3, "field 'tvVideoTime3'", TextView.class);
    target.ivTimearror3 = Utils.findRequiredViewAsType(source, R.id.ivTimearror3, "field 'ivTimearror3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlOther, "field 'rlOther' and method 'onClickRlChiken'");
    target.rlOther = Utils.castView(view, R.id.rlOther, "field 'rlOther'", RelativeLayout.class);
    viewRlOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRlChiken(v);
      }
    });
    // The three tvPatchi views share onClickPatChi, and their parent llPatChi is bound just after
    // them as a plain field.
    view = Utils.findRequiredView(source, R.id.tvPatchi1, "field 'tvPatchi1' and method 'onClickPatChi'");
    target.tvPatchi1 = Utils.castView(view, R.id.tvPatchi1, "field 'tvPatchi1'", TextView.class);
    viewTvPatchi1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPatChi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPatchi2, "field 'tvPatchi2' and method 'onClickPatChi'");
    target.tvPatchi2 = Utils.castView(view, R.id.tvPatchi2, "field 'tvPatchi2'", TextView.class);
    viewTvPatchi2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPatChi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPatchi3, "field 'tvPatchi3' and method 'onClickPatChi'");
    target.tvPatchi3 = Utils.castView(view, R.id.tvPatchi3, "field 'tvPatchi3'", TextView.class);
    viewTvPatchi3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPatChi(v);
      }
    });
    target.llPatChi = Utils.findRequiredViewAsType(source, R.id.llPatChi, "field 'llPatChi'", LinearLayout.class);
    // onClickT2vChi serves eight views in total: tvT2vchi1 to tvT2vchi5 here, and tvT2vchi6 to
    // tvT2vchi8 further down.
    view = Utils.findRequiredView(source, R.id.tvT2vchi1, "field 'tvT2vchi1' and method 'onClickT2vChi'");
    target.tvT2vchi1 = Utils.castView(view, R.id.tvT2vchi1, "field 'tvT2vchi1'", TextView.class);
    viewTvT2vchi1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT2vChi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvT2vchi2, "field 'tvT2vchi2' and method 'onClickT2vChi'");
    target.tvT2vchi2 = Utils.castView(view, R.id.tvT2vchi2, "field 'tvT2vchi2'", TextView.class);
    viewTvT2vchi2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT2vChi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvT2vchi3, "field 'tvT2vchi3' and method 'onClickT2vChi'");
    target.tvT2vchi3 = Utils.castView(view, R.id.tvT2vchi3, "field 'tvT2vchi3'", TextView.class);
    viewTvT2vchi3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT2vChi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvT2vchi4, "field 'tvT2vchi4' and method 'onClickT2vChi'");
    target.tvT2vchi4 = Utils.castView(view, R.id.tvT2vchi4, "field 'tvT2vchi4'", TextView.class);
    viewTvT2vchi4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT2vChi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvT2vchi5, "field 'tvT2vchi5' and method 'onClickT2vChi'");
    target.tvT2vchi5 = Utils.castView(view, R.id.tvT2vchi5, "field 'tvT2vchi5'", TextView.class);
    viewTvT2vchi5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT2vChi(v);
      }
    });
    target.llT2vChi = Utils.findRequiredViewAsType(source, R.id.llT2vChi, "field 'llT2vChi'", LinearLayout.class);
    // tvOhterchi1 and tvOhterchi2 are the only two views that reach onClickOhterChi.
    view = Utils.findRequiredView(source, R.id.tvOhterchi1, "field 'tvOhterchi1' and method 'onClickOhterChi'");
    target.tvOhterchi1 = Utils.castView(view, R.id.tvOhterchi1, "field 'tvOhterchi1'", TextView.class);
    viewTvOhterchi1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOhterChi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOhterchi2, "field 'tvOhterchi2' and method 'onClickOhterChi'");
    target.tvOhterchi2 = Utils.castView(view, R.id.tvOhterchi2, "field 'tvOhterchi2'", TextView.class);
    viewTvOhterchi2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOhterChi(v);
      }
    });
    target.llOhterchi = Utils.findRequiredViewAsType(source, R.id.llOhterchi, "field 'llOhterchi'", LinearLayout.class);
    // tvT2vchi6, tvT2vchi7, tvT2vchi8 and rlt2aChiken are bound for their click only. They are
    // neither cast nor assigned to the activity, so only viewTvT2vchi6 and the similar fields keep
    // them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.tvT2vchi6, "method 'onClickT2vChi'");
    viewTvT2vchi6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT2vChi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvT2vchi7, "method 'onClickT2vChi'");
    viewTvT2vchi7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT2vChi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvT2vchi8, "method 'onClickT2vChi'");
    viewTvT2vchi8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT2vChi(v);
      }
    });
    // The fourth view routed to onClickRlChiken, and the last binding, so every required id has
    // been checked once the constructor returns.
    view = Utils.findRequiredView(source, R.id.rlt2aChiken, "method 'onClickRlChiken'");
    viewRlt2aChiken = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRlChiken(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChikenActivity target = this.target;
    // A second call throws instead of silently doing nothing, which makes double-unbind mistakes
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard reads target before it is cleared here, so even a call that throws partway through
    // cannot be repeated without hitting the guard.
    this.target = null;

    // Clearing the activity's fields stops it from holding views after teardown, so code that
    // touches them afterwards gets a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.llHeaderContent = null;
    target.tvVideoTime = null;
    target.ivTimearror = null;
    target.rlPaTChiken = null;
    target.tvVideoTime2 = null;
    target.ivTimearror2 = null;
    target.rlt2vChiken = null;
    target.tvVideoTime3 = null;
    target.ivTimearror3 = null;
    target.rlOther = null;
    target.tvPatchi1 = null;
    target.tvPatchi2 = null;
    target.tvPatchi3 = null;
    target.llPatChi = null;
    target.tvT2vchi1 = null;
    target.tvT2vchi2 = null;
    target.tvT2vchi3 = null;
    target.tvT2vchi4 = null;
    target.tvT2vchi5 = null;
    target.llT2vChi = null;
    target.tvOhterchi1 = null;
    target.tvOhterchi2 = null;
    target.llOhterchi = null;

    // Each listener's inner class points back at the activity, so detaching it breaks the link
    // from the view to the activity. Each view reference is then dropped from this binding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlPaTChiken.setOnClickListener(null);
    viewRlPaTChiken = null;
    viewRlt2vChiken.setOnClickListener(null);
    viewRlt2vChiken = null;
    viewRlOther.setOnClickListener(null);
    viewRlOther = null;
    viewTvPatchi1.setOnClickListener(null);
    viewTvPatchi1 = null;
    viewTvPatchi2.setOnClickListener(null);
    viewTvPatchi2 = null;
    viewTvPatchi3.setOnClickListener(null);
    viewTvPatchi3 = null;
    viewTvT2vchi1.setOnClickListener(null);
    viewTvT2vchi1 = null;
    viewTvT2vchi2.setOnClickListener(null);
    viewTvT2vchi2 = null;
    viewTvT2vchi3.setOnClickListener(null);
    viewTvT2vchi3 = null;
    viewTvT2vchi4.setOnClickListener(null);
    viewTvT2vchi4 = null;
    viewTvT2vchi5.setOnClickListener(null);
    viewTvT2vchi5 = null;
    viewTvOhterchi1.setOnClickListener(null);
    viewTvOhterchi1 = null;
    viewTvOhterchi2.setOnClickListener(null);
    viewTvOhterchi2 = null;
    viewTvT2vchi6.setOnClickListener(null);
    viewTvT2vchi6 = null;
    viewTvT2vchi7.setOnClickListener(null);
    viewTvT2vchi7 = null;
    viewTvT2vchi8.setOnClickListener(null);
    viewTvT2vchi8 = null;
    viewRlt2aChiken.setOnClickListener(null);
    viewRlt2aChiken = null;
  }
}
