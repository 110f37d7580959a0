/*
 * Connects a PreViewActivity to the views of its layout and to its click handlers, and later
 * undoes that link. The constructor looks up each required id under source, casts the view to the
 * widget type the activity field expects, and stores it on target. For each clickable view it also
 * keeps a private reference and installs a debounced listener that forwards the click to a method
 * on target. unbind must run once, on the same binding, after the views are no longer needed: it
 * nulls every field it set and removes every listener it installed, and a second call throws.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinex.beauty.widget.InceptFrameLayout;
import com.brivinex.beauty.widget.ViewPagerSlide;
import com.cokus.wavelibrary.view.WaveformView;
import com.almefen.texttopicture.R;

/**
 * Holds the target plus one saved view per clickable control between the constructor and unbind,
 * so the listeners can still be reached after the activity's own fields are nulled.
 */
public class PreViewActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: non-null from construction until unbind, which checks it
   * before doing anything and then clears it.
   */
  private PreViewActivity target;

  /**
   * Each of these twenty view fields holds exactly one view that received a click listener; views
   * bound without a handler get no field here because unbind has nothing to detach from them.
   */
  private View viewIvBack;

  private View viewTvFinish;

  private View viewLlText;

  private View viewLlAudio;

  private View viewLlFormat;

  private View viewLlTheme;

  private View viewLlBackground;

  private View viewLlTextStyle;

  private View viewLlTextColor;

  private View viewLlTextCColor;

  private View viewLlFormat16;

  private View viewLlFormat1;

  private View viewLlbgKu;

  private View viewLlZidingyi;

  private View viewLlPure;

  private View viewLlstyleTheme;

  private View viewTvChangeVoice;

  private View viewTvBgm;

  private View viewTvLocalImport;

  private View viewTvCutFinish;

  @UiThread
  public PreViewActivity_ViewBinding(final PreViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of the combined helper because the raw View
    // is needed twice: once for the typed field and once for the saved reference and listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing base class ignores a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap runs onClickBack once. The anonymous listener
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // The field ivFinish receives the view with id tvFinish and is typed as a TextView; the
    // description string names the field, not the id.
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'ivFinish' and method 'onClickFinish'");
    target.ivFinish = Utils.castView(view, R.id.tvFinish, "field 'ivFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
    // Views that only need a field reference use findRequiredViewAsType, which does the lookup and
    // the cast in one call and keeps no saved view.
    target.llHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerSlide.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // llText, llAudio, llFormat, llTheme, llBackground and, further down, llstyleTheme all forward
    // to the same onClickPannel, passing the clicked view v as the only argument that tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.llText, "field 'llText' and method 'onClickPannel'");
    target.llText = Utils.castView(view, R.id.llText, "field 'llText'", LinearLayout.class);
    viewLlText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPannel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAudio, "field 'llAudio' and method 'onClickPannel'");
    target.llAudio = Utils.castView(view, R.id.llAudio, "field 'llAudio'", LinearLayout.class);
    viewLlAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPannel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFormat, "field 'llFormat' and method 'onClickPannel'");
    target.llFormat = Utils.castView(view, R.id.llFormat, "field 'llFormat'", LinearLayout.class);
    viewLlFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPannel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTheme, "field 'llTheme' and method 'onClickPannel'");
    target.llTheme = Utils.castView(view, R.id.llTheme, "field 'llTheme'", LinearLayout.class);
    viewLlTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPannel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBackground, "field 'llBackground' and method 'onClickPannel'");
    target.llBackground = Utils.castView(view, R.id.llBackground, "field 'llBackground'", LinearLayout.class);
    viewLlBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPannel(v);
      }
    });
    // The three text controls each call their own handler with no argument, so the clicked view is
    // not passed on.
    view = Utils.findRequiredView(source, R.id.llTextStyle, "field 'llTextStyle' and method 'onClickllTextStyle'");
    target.llTextStyle = Utils.castView(view, R.id.llTextStyle, "field 'llTextStyle'", LinearLayout.class);
    viewLlTextStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickllTextStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTextColor, "field 'llTextColor' and method 'onClickllTextColor'");
    target.llTextColor = Utils.castView(view, R.id.llTextColor, "field 'llTextColor'", LinearLayout.class);
    viewLlTextColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickllTextColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTextCColor, "field 'llTextCColor' and method 'onClickllTextCColor'");
    target.llTextCColor = Utils.castView(view, R.id.llTextCColor, "field 'llTextCColor'", LinearLayout.class);
    viewLlTextCColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickllTextCColor();
      }
    });
    // llFormat16 and llFormat1 share onClickFormat116 and pass v, so the handler receives
    // whichever of the two was tapped.
    view = Utils.findRequiredView(source, R.id.llFormat16, "field 'llFormat16' and method 'onClickFormat116'");
    target.llFormat16 = Utils.castView(view, R.id.llFormat16, "field 'llFormat16'", LinearLayout.class);
    viewLlFormat16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFormat116(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFormat1, "field 'llFormat1' and method 'onClickFormat116'");
    target.llFormat1 = Utils.castView(view, R.id.llFormat1, "field 'llFormat1'", LinearLayout.class);
    viewLlFormat1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFormat116(v);
      }
    });
    target.themeRecycler = Utils.findRequiredViewAsType(source, R.id.themeRecycler, "field 'themeRecycler'", RecyclerView.class);
    // llbgKu, llZidingyi and llPure each map to a dedicated no-argument handler.
    view = Utils.findRequiredView(source, R.id.llbgKu, "field 'llbgKu' and method 'onClickBgKu'");
    target.llbgKu = Utils.castView(view, R.id.llbgKu, "field 'llbgKu'", LinearLayout.class);
    viewLlbgKu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBgKu();
      }
    });
    view = Utils.findRequiredView(source, R.id.llZidingyi, "field 'llZidingyi' and method 'onClickZidingyi'");
    target.llZidingyi = Utils.castView(view, R.id.llZidingyi, "field 'llZidingyi'", LinearLayout.class);
    viewLlZidingyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickZidingyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPure, "field 'llPure' and method 'onClickllPure'");
    target.llPure = Utils.castView(view, R.id.llPure, "field 'llPure'", LinearLayout.class);
    viewLlPure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickllPure();
      }
    });
    // This is the sixth view routed to onClickPannel, bound after the background controls rather
    // than with the other five.
    view = Utils.findRequiredView(source, R.id.llstyleTheme, "field 'llstyleTheme' and method 'onClickPannel'");
    target.llstyleTheme = Utils.castView(view, R.id.llstyleTheme, "field 'llstyleTheme'", LinearLayout.class);
    viewLlstyleTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPannel(v);
      }
    });
    // The id iflcontent is bound to the field inceptFrameLayout, so the id and the field name
    // differ here.
    target.inceptFrameLayout = Utils.findRequiredViewAsType(source, R.id.iflcontent, "field 'inceptFrameLayout'", InceptFrameLayout.class);
    target.recyclerCaT = Utils.findRequiredViewAsType(source, R.id.recyclerCaT, "field 'recyclerCaT'", RecyclerView.class);
    target.ivBgrColor = Utils.findRequiredViewAsType(source, R.id.ivBgrColor, "field 'ivBgrColor'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivZitiGao = Utils.findRequiredViewAsType(source, R.id.ivZitiGao, "field 'ivZitiGao'", ImageView.class);
    target.ivZitiColor = Utils.findRequiredViewAsType(source, R.id.ivZitiColor, "field 'ivZitiColor'", ImageView.class);
    // tvChangeVoice and tvBgm share onClickAudio(v), so the handler must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.tvChangeVoice, "field 'tvChangeVoice' and method 'onClickAudio'");
    target.tvChangeVoice = Utils.castView(view, R.id.tvChangeVoice, "field 'tvChangeVoice'", TextView.class);
    viewTvChangeVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAudio(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBgm, "field 'tvBgm' and method 'onClickAudio'");
    target.tvBgm = Utils.castView(view, R.id.tvBgm, "field 'tvBgm'", TextView.class);
    viewTvBgm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAudio(v);
      }
    });
    // tvNetImport is bound as a field only; no click handler is attached to it here.
    target.tvNetImport = Utils.findRequiredViewAsType(source, R.id.tvNetImport, "field 'tvNetImport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLocalImport, "field 'tvLocalImport' and method 'onClickLocalImport'");
    target.tvLocalImport = Utils.castView(view, R.id.tvLocalImport, "field 'tvLocalImport'", TextView.class);
    viewTvLocalImport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLocalImport();
      }
    });
    // Both seek bars are bound as fields only; any change listener on them is not set in this
    // class.
    target.pbSrcVolum = Utils.findRequiredViewAsType(source, R.id.pbSrcVolum, "field 'pbSrcVolum'", SeekBar.class);
    target.pbBgmVolum = Utils.findRequiredViewAsType(source, R.id.pbBgmVolum, "field 'pbBgmVolum'", SeekBar.class);
    target.tvBgmName = Utils.findRequiredViewAsType(source, R.id.tvBgmName, "field 'tvBgmName'", TextView.class);
    target.ivBgmClose = Utils.findRequiredViewAsType(source, R.id.ivBgmClose, "field 'ivBgmClose'", ImageView.class);
    target.llAudioBgmPannel = Utils.findRequiredViewAsType(source, R.id.llAudioBgmPannel, "field 'llAudioBgmPannel'", LinearLayout.class);
    target.recyclerChangeVoice = Utils.findRequiredViewAsType(source, R.id.recyclerChangeVoice, "field 'recyclerChangeVoice'", RecyclerView.class);
    // The waveform widget comes from a separate library and is bound like any other required view,
    // checked against WaveformView at cast time.
    target.wavesfv = Utils.findRequiredViewAsType(source, R.id.wavesfv, "field 'wavesfv'", WaveformView.class);
    target.tvBgmTime = Utils.findRequiredViewAsType(source, R.id.tvBgmTime, "field 'tvBgmTime'", TextView.class);
    // tvCutFinish is the last clickable binding, and unbind also detaches its listener last.
    view = Utils.findRequiredView(source, R.id.tvCutFinish, "field 'tvCutFinish' and method 'onClickCutFinish'");
    target.tvCutFinish = Utils.castView(view, R.id.tvCutFinish, "field 'tvCutFinish'", TextView.class);
    viewTvCutFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCutFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method can still reach
    // the activity while any repeated call already sees null.
    PreViewActivity target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here instead of writing
    // nulls into an activity that no longer belongs to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirty-nine fields that the constructor set, including those without listeners,
    // so the activity no longer points at views from the old layout.
    target.ivBack = null;
    target.ivFinish = null;
    target.llHeaderContent = null;
    target.viewpager = null;
    target.recyclerView = null;
    target.llText = null;
    target.llAudio = null;
    target.llFormat = null;
    target.llTheme = null;
    target.llBackground = null;
    target.llTextStyle = null;
    target.llTextColor = null;
    target.llTextCColor = null;
    target.llFormat16 = null;
    target.llFormat1 = null;
    target.themeRecycler = null;
    target.llbgKu = null;
    target.llZidingyi = null;
    target.llPure = null;
    target.llstyleTheme = null;
    target.inceptFrameLayout = null;
    target.recyclerCaT = null;
    target.ivBgrColor = null;
    target.tvTitle = null;
    target.ivZitiGao = null;
    target.ivZitiColor = null;
    target.tvChangeVoice = null;
    target.tvBgm = null;
    target.tvNetImport = null;
    target.tvLocalImport = null;
    target.pbSrcVolum = null;
    target.pbBgmVolum = null;
    target.tvBgmName = null;
    target.ivBgmClose = null;
    target.llAudioBgmPannel = null;
    target.recyclerChangeVoice = null;
    target.wavesfv = null;
    target.tvBgmTime = null;
    target.tvCutFinish = null;

    // Listeners are removed through the saved views because the matching target fields were nulled
    // above. Passing null drops the anonymous listener and with it the captured reference to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewLlText.setOnClickListener(null);
    viewLlText = null;
    viewLlAudio.setOnClickListener(null);
    viewLlAudio = null;
    viewLlFormat.setOnClickListener(null);
    viewLlFormat = null;
    viewLlTheme.setOnClickListener(null);
    viewLlTheme = null;
    viewLlBackground.setOnClickListener(null);
    viewLlBackground = null;
    viewLlTextStyle.setOnClickListener(null);
    viewLlTextStyle = null;
    viewLlTextColor.setOnClickListener(null);
    viewLlTextColor = null;
    viewLlTextCColor.setOnClickListener(null);
    viewLlTextCColor = null;
    viewLlFormat16.setOnClickListener(null);
    viewLlFormat16 = null;
    viewLlFormat1.setOnClickListener(null);
    viewLlFormat1 = null;
    viewLlbgKu.setOnClickListener(null);
    viewLlbgKu = null;
    viewLlZidingyi.setOnClickListener(null);
    viewLlZidingyi = null;
    viewLlPure.setOnClickListener(null);
    viewLlPure = null;
    viewLlstyleTheme.setOnClickListener(null);
    viewLlstyleTheme = null;
    viewTvChangeVoice.setOnClickListener(null);
    viewTvChangeVoice = null;
    viewTvBgm.setOnClickListener(null);
    viewTvBgm = null;
    viewTvLocalImport.setOnClickListener(null);
    viewTvLocalImport = null;
    // After this the binding holds no views and no target, and any later use of it is limited to
    // the exception above.
    viewTvCutFinish.setOnClickListener(null);
    viewTvCutFinish = null;
  }
}
