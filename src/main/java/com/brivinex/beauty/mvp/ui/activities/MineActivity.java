/*
 * Shows the user's profile and login state and links out to about, feedback, settings, account,
 * VIP purchase, sharing and update checking. onResume calls onDataRefresh each time, which picks
 * one of three display states: a UserInfo2 login, a VipManager login, or logged out. initData
 * subscribes to RxBus NoVerEvent so a "no new version" toast can appear while the screen is alive.
 * Most click handlers open another activity and log a StatsHelper event. Login and VIP clicks
 * first check both login sources and fall back to showLoginDialog.
 */
package com.brivinex.beauty.mvp.ui.activities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.AndroidUtils;
import io.reactivex.functions.Consumer;
import android.DateUtils;
import android.DialogHelper;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import android.Presenter;
import com.bumptech.glide.request.RequestOptions;
import android.ShareUtils;
import android.StatsHelper;
import com.bumptech.glide.request.transition.Transition;
import android.UserInfo2;
import android.VipManager;
import android.WeChatShare;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.mvp.eventbus.NoVerEvent;
import com.brivinex.beauty.mvp.eventbus.RxBus;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.widget.CircleImageView;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.almefen.texttopicture.R;

import java.io.File;

import net.sourceforge.gallarel.wxapi.PayActivity;

public class MineActivity extends BaseActivity<Presenter> {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.ivVipTag)
    ImageView ivVipTag;
    @BindView(R.id.tvVipTimer)
    TextView tvVipTimer;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvLoginTips)
    TextView tvLoginTips;
    @BindView(R.id.lllogin)
    LinearLayout lllogin;
    @BindView(R.id.rlVip)
    RelativeLayout rlVip;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.rlUpdate)
    RelativeLayout rlUpdate;
    @BindView(R.id.rlAbout)
    RelativeLayout rlAbout;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.rlChiken)
    RelativeLayout rlChiken;
    @BindView(R.id.rlfeedBack)
    RelativeLayout rlfeedBack;

    private Dialog dialog;

    // Shares the picture to QQ or WeChat and closes the share dialog
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llshareQQ:
                    ShareUtils.shareFile(activity, new File(AndroidUtils.getApkPath(activity)),
                            "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    break;
                case R.id.llshareWx:
                    WeChatShare.getInstance(activity).shareByType(3, AndroidUtils.getApkPath(activity));
                    break;
                default:
                    // Any other view id returns early, so the dialog stays open.
                    return;
            }
            dialog.dismiss();
        }
    };

    public static void start(Context context) {
        Intent starter = new Intent(context, MineActivity.class);
        context.startActivity(starter);
    }

    // Shares the configured text, if there is one
    private void shareDownloadLink() {
        if (!TextUtils.isEmpty(userStatus.getDownloadShare())) {
            ShareUtils.shareText(activity, userStatus.getDownloadShare());
        }
    }


    private void attachPresenter() {

    }

    @Override
    public void onError2(String errorMessage) {

    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectMineActivity(this);
    }

    @Override
    public void initViews() {
        attachPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initData() {
        // The subscription is stored in the inherited compositeSubscription, and the toast is
        // shown on the main thread because observeOn switches there.
        compositeSubscription = RxBus.getDefault().toObservable(NoVerEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                // Processing on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NoVerEvent>() {
                    @Override
                    public void accept(NoVerEvent event) {
                        DialogHelper.showToast(getString(R.string.string_noversion));
                    }
                });
    }

    @Override
    public void onStart2() {

    }

    /**
     * Refreshing on every resume means that returning from the account, pay or settings screens
     * shows the current login and VIP state.
     */
    @Override
    public void onResume() {
        super.onResume();
        onDataRefresh();
    }

    @Override
    public void onFinish2() {

    }

    public void shareApp() {
        shareDownloadLink();
    }

    /**
     * UserInfo2 is checked before VipManager, so when both report a login, the UserInfo2 name and
     * icon win.
     */
    @Override
    public void onDataRefresh() {
        if (UserInfo2.getInstance().isLoggedIn()) {
            tvLogin.setText(UserInfo2.getInstance().getName());
            // Even in the UserInfo2 branch, the expiry date comes from VipManager's user info.
            tvLoginTips.setText("VIP有效期至"+ DateUtils.formatDate(VipManager.getUserInfo().getVipExpireTime()));
            Glide.with(activity).
                    load(UserInfo2.getInstance().getIcon())
                    .apply(new RequestOptions().error(R.drawable.error_image))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            civHead.setImageDrawable(resource);
                        }
                    });

        } else if (VipManager.isLoggedIn()) {
            tvLogin.setText(VipManager.getUserInfo().getName());
            tvLoginTips.setText("");
            tvLoginTips.setVisibility(View.GONE);
            ivVipTag.setVisibility(View.GONE);
            if (VipManager.isVip()) {
                ivVipTag.setVisibility(View.VISIBLE);
                tvVipTimer.setText(DateUtils.formatDate(VipManager.getUserInfo().getVipCreatedTime())
                        +"至"+
                        DateUtils.formatDate(VipManager.getUserInfo().getVipExpireTime()));
                // For example, when isWithinDays reports the expiry within 10 days, the date range
                // turns red; otherwise it uses the normal text colour.
                if(DateUtils.isWithinDays(VipManager.getUserInfo().getVipExpireTime(), 10)) {
                    tvVipTimer.setTextColor(activity.getResources().getColor(R.color.red_press));
                }else {
                    tvVipTimer.setTextColor(activity.getResources().getColor(R.color.text_333));
                }
            }
            Glide.with(activity).load(VipManager.getUserInfo().getIcon())
                    .apply(new RequestOptions().error(R.drawable.error_image))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            civHead.setImageDrawable(resource);
                        }
                    });
        } else {
            // Resets every field to its logged-out default, because an earlier refresh may have
            // filled in a logged-in state.
            tvLogin.setText(R.string.login);
            tvLoginTips.setVisibility(View.VISIBLE);
            ivVipTag.setVisibility(View.GONE);
            tvLoginTips.setText(R.string.login_tips);
            tvVipTimer.setText("");
            civHead.setImageResource(R.drawable.ic_defaut_head);
        }

    }

    @OnClick(R.id.rlAbout)
    public void onClickAbout() {
        StatsHelper.onEvent("100410");
        AboutActivity.start(activity);
    }

    @OnClick({R.id.ivBack})
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.rlChiken)
    public void onClickChiken() {
        ChikenActivity.start(activity);
        StatsHelper.onEvent("100406");
    }

    @OnClick(R.id.rlfeedBack)
    public void onClickFeedBack() {
        FeedBackActivity.start(activity);
        StatsHelper.onEvent("100408");
    }

    @OnClick({R.id.lllogin})
    public void onClickLogin() {
        // Either login source opens the account screen. Only logged-in users log this stats event,
        // because the else branch just shows the login dialog.
        if (UserInfo2.getInstance().isLoggedIn() || VipManager.isLoggedIn()) {
            AccountAcitivity.start(activity);
            StatsHelper.onEvent("100413");
        }else
            this.showLoginDialog();
    }



    @OnClick(R.id.ivSetting)
    public void onClickSetting() {
        SettingActivity.start(activity);
        StatsHelper.onEvent("100412");
    }


    @OnClick(R.id.rlShare)
    public void onClickShare() {
        shareApp();
        StatsHelper.onEvent("100411");

    }
    @OnClick(R.id.rlUpdate)
    public void onClickUpdate() {
        // Every UpgradeStateListener callback is empty, so this method reacts to none of the
        // check's outcomes.
        APPApplication.getInstance().checkUpgrade(new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {

            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }
        });
        StatsHelper.onEvent("100409");
    }

    @OnClick({R.id.rlVip})
    public void onClickVip() {
        if (UserInfo2.getInstance().isLoggedIn() || VipManager.isLoggedIn()) {
            // Opens payment with the fixed arguments "1000" and an empty string. Unlike
            // onClickLogin, the stats event below is logged whether or not the user is logged in.
            PayActivity.launch(activity, "1000", "");
        }else
            this.showLoginDialog();
        StatsHelper.onEvent("100407");
    }


}
