/*
 * Binds MainActivity's carousel views and six click targets from the inflated layout. Each is
 * looked up as required, so a missing id or a wrong view class throws during construction. Only
 * ivCenter is both a field and a click target; the five feature buttons exist only as listeners,
 * so their views are tracked solely in this object's fields. unbind clears the five view fields on
 * the activity, detaches all six listeners, and throws if it is called a second time.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinex.beauty.widget.IndicatorView;
import com.brivinex.beauty.widget.ViewPagerSlide;
import com.almefen.texttopicture.R;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value marks the bindings as live.
   */
  private MainActivity target;

  private View viewIvCenter;

  private View viewIvText2Video;

  private View viewIvPicAddText;

  private View viewIvText2Anima;

  private View viewIvVideoAddCover;

  private View viewIvVideoDeWat;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivCenter, "field 'ivCenter' and method 'onClickCenter'");
    target.ivCenter = Utils.castView(view, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
    viewIvCenter = view;
    // Debounced: after a tap, further taps on any debounced view are ignored until the main thread
    // runs the re-enable post, so a double tap opens MineActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCenter();
      }
    });
    // Bound without listeners here; MainActivity sets the carousel's own click handling in
    // showLocalBanner and setupBanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'vpBanner'", ViewPagerSlide.class);
    target.cusBannerIndicator = Utils.findRequiredViewAsType(source, R.id.cus_banner_indicator, "field 'cusBannerIndicator'", IndicatorView.class);
    target.frBanner = Utils.findRequiredViewAsType(source, R.id.flBanner, "field 'frBanner'", FrameLayout.class);
    // The description names only the method because no field receives this view; it is stored in
    // viewIvText2Video so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ivText2Video, "method 'onClickA2V'");
    viewIvText2Video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickA2V();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicAddText, "method 'onClickPicAddText'");
    viewIvPicAddText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPicAddText();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivText2Anima, "method 'onClickText2Anima'");
    viewIvText2Anima = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickText2Anima();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoAddCover, "method 'onClickVideoAddCover'");
    viewIvVideoAddCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideoAddCover();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoDeWat, "method 'onClickVideoDeWat'");
    viewIvVideoDeWat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideoDeWat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails the null check above.
    this.target = null;

    target.ivCenter = null;
    target.banner = null;
    target.vpBanner = null;
    target.cusBannerIndicator = null;
    target.frBanner = null;

    // Removing the listeners drops the views' references to the captured MainActivity.
    viewIvCenter.setOnClickListener(null);
    viewIvCenter = null;
    viewIvText2Video.setOnClickListener(null);
    viewIvText2Video = null;
    viewIvPicAddText.setOnClickListener(null);
    viewIvPicAddText = null;
    viewIvText2Anima.setOnClickListener(null);
    viewIvText2Anima = null;
    viewIvVideoAddCover.setOnClickListener(null);
    viewIvVideoAddCover = null;
    viewIvVideoDeWat.setOnClickListener(null);
    viewIvVideoDeWat = null;
  }
}
