/*
 * Runs the home screen: a banner carousel plus buttons that open the app's editing features.
 * initViews fills the carousel with three bundled drawables and asks the presenter for remote
 * banners. showBanner, the presenter callback, switches to the remote covers when any arrive and
 * otherwise keeps the bundled set. bannerItems and bannerImageUrls are filled side by side by
 * setupBanner, so a carousel click position indexes straight into bannerItems. User info is
 * requested at start and on every FlagHolder bus event, and onDataRefresh can record a VIP renewal
 * tip at most once per calendar day.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.app.Dialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import android.FlagHolder;
import android.VipManager;
import android.StatsHelper;
import android.content.Context;
import android.content.Intent;
import android.RxBus2;
import android.DensityUtil;
import android.Logger;
import android.RoundedCornerTransform;
import android.BannerPresenter;
import android.BannerView;
import android.ShareUtils;
import android.DialogHelper;
import android.NetworkUtils;
import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.widget.IndicatorView;
import com.brivinex.beauty.widget.ViewPagerSlide;
import com.almefen.texttopicture.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.gallarel.wxapi.PayActivity;

public class MainActivity extends BaseActivity<BannerPresenter> implements BannerView {
  @BindView(R.id.banner)
  Banner banner;
  private static final String TAG = "MainActivity";
  @BindView(R.id.cus_banner_indicator)
  IndicatorView cusBannerIndicator;
  @BindView(R.id.vpBanner)
  ViewPagerSlide vpBanner;
  @BindView(R.id.flBanner)
  FrameLayout frBanner;
  @BindView(R.id.ivCenter)
  ImageView ivCenter;
  /**
   * Built lazily by the first showVipTipsDialog call and reused afterwards; it stays null until
   * then, which dismissVipTips checks for.
   */
  private Dialog vipTipsDialog;

  private void openBannerItem(final int i) {
    // The event is logged before the type dispatch, so every click is counted, including types
    // that open nothing. i must be a valid index into bannerItems; it is when the slides came from
    // setupBanner, which adds one item per image in the same order.
    StatsHelper.onEvent("100101", "" + bannerItems.get(i).getId(), "" + bannerItems.get(i).getType());
    // Types 5 and 1 open the item's URL in WebActivity; type 6 goes through ShareUtils with
    // userStatus.getDownloadShare(), and only when that value is non-empty. Other types are only logged.
    if (bannerItems.get(i).getType() == 5 || bannerItems.get(i).getType() == 1) {
      WebActivity.start(activity, bannerItems.get(i).getTitle(), bannerItems.get(i).getUrl());
    } else if (bannerItems.get(i).getType() == 6) {
      if (TextUtils.isEmpty(userStatus.getDownloadShare())) {
        return;
      }
      ShareUtils.shareText(activity, userStatus.getDownloadShare());
    }
  }


  @Override
  public void injectDependencies() {
    getActivityComponent().injectMainActivity(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  public void initData() {

  }

  @Override
  public void onStart2() {

  }

  @Override
  public void initExtras() {

  }

  /**
   * Server banner entries, index-aligned with bannerImageUrls: entry k is the item whose cover is
   * shown at carousel position k.
   */
  List<com.brivinex.beauty.bean.Banner.ResultBean.DataListBean> bannerItems = new ArrayList<>();

  public static void start(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    // With CLEAR_TOP, if a MainActivity is already in the task, the activities above it are
    // finished and it receives the intent, so a second home screen is not stacked on top.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  private void setupBanner(com.brivinex.beauty.bean.Banner banner) {
    this.banner.setImageLoader(new ImageLoaderInterface() {
      @Override
      public void displayImage(Context context, Object path, View imageView) {
        // Each slide is loaded through Glide with a RoundedCornerTransform and then set to FIT_XY,
        // which stretches the image to the view's bounds without keeping its aspect ratio.
        Glide
                .with(activity)
                .load(path)
                .apply(new RequestOptions()
                        .transform(new RoundedCornerTransform(activity, 0)))
                .into((ImageView) imageView);
        ((ImageView)imageView).setScaleType(ImageView.ScaleType.FIT_XY);
      }

      @Override
      public View createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
      }
    });
    // Both lists are cleared before refilling, so a repeated showBanner replaces the slides rather
    // than appending to them. For example, a result with 3 entries gives 3 items and 3 cover URLs,
    // and a click at position 2 opens bannerItems.get(2).
    bannerImageUrls.clear();
    bannerItems.clear();
    for (int i = 0; i < banner.getResult().getDataList().size(); i++) {
      bannerItems.add(banner.getResult().getDataList().get(i));
      bannerImageUrls.add(bannerItems.get(i).getCover());
    }
    Logger.logDebug(TAG, "banner.size = " + bannerImageUrls.size());
    this.banner.setImages(bannerImageUrls);
    this.banner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        openBannerItem(position);
      }
    });
    // Same animation, autoplay, 2500 ms delay and indicator gravity as showLocalBanner, so
    // switching from bundled to remote slides keeps the carousel's look and pace.
    this.banner.setBannerAnimation(Transformer.ZoomOutSlide);
    this.banner.isAutoPlay(true);
    this.banner.setDelayTime(2500);
    this.banner.setIndicatorGravity(6);
    this.banner.start();
  }

  @Override
  public void onError2(String tag) {

  }

  @Override
  public void initViews() {
    // Order matters: showLocalBanner reads bannerResIds, which initBannerImages fills, so initBannerImages
    // must run first.
    presenter.loadBanner();
    subscribeUserUpdates();
    initBannerImages();
    showLocalBanner();
    // requestFreeVipCheck runs only when NetworkUtils.isNetworkAvailable(activity) returns true; the false branch
    // does nothing.
    if (!NetworkUtils.isNetworkAvailable(activity)) {
    }else {
      requestFreeVipCheck();
    }
  }

  private void requestFreeVipCheck() {

    presenter.checkFreeVip();
  }

  private void subscribeUserUpdates() {
    requestUserInfo();
    // Requests user info once now and again for every FlagHolder event; the error consumer is empty, so
    // failures in the stream are ignored.
    compositeSubscription =
            RxBus2.getInstance().observe(FlagHolder.class)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<FlagHolder>() {
                      @Override
                      public void accept(FlagHolder cacheHolder) {
                        requestUserInfo();
                      }
                    }, new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) {

                      }
                    });
  }

  // Shows the bundled banner images.
  private void showLocalBanner(){
    vpBanner.setVisibility(View.GONE);
    frBanner.setVisibility(View.GONE);
    banner.setVisibility(View.VISIBLE);
    this.banner.setImageLoader(new ImageLoaderInterface() {
      @Override
      public void displayImage(Context context, Object path, View imageView) {
        Glide
                .with(activity)
                .load(path)
                .apply(new RequestOptions()
                        .transform(new RoundedCornerTransform(activity, 0)))
                .into((ImageView) imageView);
        ((ImageView)imageView).setScaleType(ImageView.ScaleType.FIT_XY);
      }

      @Override
      public View createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
      }
    });
    bannerImageUrls.clear();
    // The slides here are drawable resource ids, which Glide loads just as it loads URL strings;
    // bannerImageUrls is cleared but not passed to the carousel.
    banner.setImages(bannerResIds);
    banner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        // Position 2 is the third drawable added by initBannerImages. A click on it shares the
        // download text when that text is non-empty, and a click on any other position does
        // nothing.
        if(position==2){
          if(!TextUtils.isEmpty(userStatus.getDownloadShare())){
            ShareUtils.shareText(activity, userStatus.getDownloadShare());
          }
        }
      }
    });
    banner.setBannerAnimation(Transformer.ZoomOutSlide);
    banner.isAutoPlay(true);
    banner.setDelayTime(2500);
    banner.setIndicatorGravity(6);
    banner.start();
  }
  private List<String> bannerImageUrls = new ArrayList<>();
  private List<Integer> bannerResIds = new ArrayList<>();
  private String[] bannerLabels = {};

  /**
   * Appends without clearing, so it relies on being called once per activity; initViews is its
   * only caller here.
   */
  private void initBannerImages() {
    bannerResIds.add(R.drawable.banner1);
    bannerResIds.add(R.drawable.banner2);
    bannerResIds.add(R.drawable.banner3);
  }


  @Override
  public void showBanner(com.brivinex.beauty.bean.Banner owns) {

    // An empty or null list falls back to the bundled images. A null owns.getResult()
    // falls back the same way.
    if (owns != null && owns.getResult() != null && owns.getResult().getDataList() != null &&
            owns.getResult().getDataList().size() > 0) {
      // Hides the view-pager and frame banners so that only the carousel shows the remote slides.
      vpBanner.setVisibility(View.GONE);
      frBanner.setVisibility(View.GONE);
      banner.setVisibility(View.VISIBLE);
      setupBanner(owns);
    } else {
      banner.setVisibility(View.VISIBLE);
      showLocalBanner();
    }
  }

  @Override
  public void onDataRefresh() {
    super.onDataRefresh();
    // The tip is due when the user is a VIP, the tip was not already recorded today, and
    // android.DateUtils.isWithinDays reports the expiry time within 1 day. Storing the current
    // time in vipContinueTime then makes the isToday check fail for the rest of that day.
    if (VipManager.isVip()
            && !DateUtils.isToday(userStatus.getVipContinueTime())
            && android.DateUtils.isWithinDays(VipManager.getUserInfo()
            .getVipExpireTime(), 1)) {
      showVipTipsDialog();
      userStatus.setVipContinueTime(System.currentTimeMillis());
    }
  }

  // The first call only builds the dialog; later calls show it.
  private void showVipTipsDialog() {
    if (vipTipsDialog == null) {
      // Inflated with a null parent, so its size comes from the dialog window attributes set just
      // below.
      View additionView = LayoutInflater.from(activity).inflate(R.layout.dialog_viptips, null);
      vipTipsDialog = DialogHelper.createDialog(activity, additionView).build();
      WindowManager.LayoutParams wlp = vipTipsDialog.getWindow().getAttributes();
      // MATCH_PARENT makes the dialog span the full window width.
      wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
      // Height is 150 dp in pixels.
      wlp.height = DensityUtil.dp2px(activity, 150.0F);
      vipTipsDialog.getWindow().setAttributes(wlp);
      View v_tvLater = additionView.findViewById(R.id.tvLater);
      View v_tvImmediate = additionView.findViewById(R.id.tvImmediate);
      v_tvLater.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dismissVipTips();
        }
      });
      // Both buttons end by dismissing the dialog. The dialog object is kept, so the next
      // showVipTipsDialog call only shows it again.
      v_tvImmediate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PayActivity.launch(activity, "1008", "");
          dismissVipTips();
        }
      });
    } else {
      vipTipsDialog.show();
    }
  }

  private void dismissVipTips() {
    // The dialog is only created by showVipTipsDialog, so onDestroy can reach this point while it
    // is still null.
    if(vipTipsDialog!=null){
      vipTipsDialog.dismiss();
    }
  }
  @OnClick(R.id.ivText2Video)
  public void onClickA2V() {
    // Each feature button follows the same pattern: when the user is logged in it launches the
    // screen and logs a stats event; otherwise it shows the login dialog and logs nothing.
    if (VipManager.isLoggedIn()) {
      T2VRecordActivity.start(this);
      StatsHelper.onEvent("100103");
    } else {
      showLoginDialog();
    }
  }

  @OnClick(R.id.ivPicAddText)
  public void onClickPicAddText() {
    if (VipManager.isLoggedIn()) {
      PhotoDirChoiceActivity.start(this,3,false,"",false);
      StatsHelper.onEvent("100102");
    } else {
      showLoginDialog();
    }
  }

  @OnClick(R.id.ivText2Anima)
  public void onClickText2Anima() {

    if (VipManager.isLoggedIn()) {
      T2ARecordActivity.start(this);
      StatsHelper.onEvent("100105");
    } else {
      showLoginDialog();
    }
  }

  @OnClick(R.id.ivVideoAddCover)
  public void onClickVideoAddCover() {
    if (VipManager.isLoggedIn()) {
      // Same target activity as onClickVideoDeWat; the two differ only in the integer arguments
      // passed and the stats event recorded.
      VideoImportActivity.start(this,65525,1800000);
      StatsHelper.onEvent("100106");
    } else {
      showLoginDialog();
    }
  }
  @OnClick(R.id.ivVideoDeWat)
  public void onClickVideoDeWat(){
    if(VipManager.isLoggedIn()){
      VideoImportActivity.start(this,65536,60000);
      StatsHelper.onEvent("100107");
    }else {
      showLoginDialog();
    }
  }

  @OnClick(R.id.ivCenter)
  public void onClickCenter() {
    // Unlike the feature buttons, this opens MineActivity without a login check.
    MineActivity.start(activity);
    StatsHelper.onEvent("100104");
  }

  @Override
  public void onDestroy() {
    // Dismissed before super.onDestroy so that the dialog window is not left attached to a
    // destroyed activity.
    dismissVipTips();
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
