/*
 * Shows the logged-in user's name, avatar and VIP period, and logs the user out. initViews fills
 * the views from the user info cached in VipManager, and falls back to the name in UserInfo2 when
 * no info is cached. A logout click asks ThirdPartyAuth to revoke the platform login. On either
 * outcome, endSession clears the cached user, logs out locally, broadcasts an UpdateUserEvent,
 * disposes the VipLoginChecker and closes the screen.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.DateUtils;
import android.LogoutCallback;
import android.Presenter;
import android.ThirdPartyAuth;
import android.UserInfo2;
import android.VipLoginChecker;
import android.VipManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.mvp.eventbus.RxBus;
import com.brivinex.beauty.mvp.eventbus.UpdateUserEvent;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.almefen.texttopicture.R;

import net.sourceforge.gallarel.bean.UserInfo;

/**
 * Account screen for a logged-in user: name, avatar and VIP period, and logging out.
 */
public class AccountAcitivity extends BaseActivity<Presenter> {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvVipTimer)
    TextView tvVipTimer;
    @BindView(R.id.tvLogout)
    TextView tvLogout;

    /**
     * Needs no extras, because the screen reads everything from VipManager and UserInfo2 when it
     * builds its views.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AccountAcitivity.class);
        context.startActivity(starter);
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectAccountAcitivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initViews() {
        UserInfo.InfoBean user = VipManager.getUserInfo();
        if (user == null) {
            // Logged in through the platform only: the server's user info is not decoded (yet).
            tvName.setText(UserInfo2.getInstance().getName());
            tvVipTimer.setVisibility(View.GONE);
            // Returning here leaves the avatar at its layout default and skips the VIP and avatar
            // steps below.
            return;
        }
        tvName.setText(user.getName());
        // The period shows the start and end dates joined by 至, both formatted by DateUtils. Users
        // without VIP see no period line at all.
        if (VipManager.isVip()) {
            tvVipTimer.setText(DateUtils.formatDate(user.getVipCreatedTime()) + "至"
                    + DateUtils.formatDate(user.getVipExpireTime()));
        } else {
            tvVipTimer.setVisibility(View.GONE);
        }
        // The avatar loads asynchronously; civHead receives the drawable in onResourceReady, which
        // Glide calls on the main thread.
        Glide.with(activity).load(user.getIcon())
                .apply(new RequestOptions().error(R.drawable.error_image))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        civHead.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Nothing to load here, because initViews takes all its data from the static managers.
     */
    @Override
    public void initData() {
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * The local session ends whether or not the platform revoke succeeds, as in VipLoginChecker.
     * The event carries logout=false: this is the user's own logout, not one from another device.
     */
    @OnClick(R.id.tvLogout)
    public void onClickLogout() {
        // endSession runs inside the callback, so the screen stays open until logoutWithCallback
        // reports back.
        ThirdPartyAuth.getInstance(APPApplication.getInstance()).logoutWithCallback(activity, new LogoutCallback() {
            @Override
            public void onSuccess() {
                endSession();
            }

            @Override
            public void onError(String errorMsg) {
                endSession();
            }
        });
    }

    /**
     * Order matters: the cached user is cleared before the event is posted, so any listener that
     * rereads VipManager on the event finds no user. finish comes last, after the checker is
     * disposed.
     */
    private void endSession() {
        VipManager.clearUserInfo();
        // Local logout on the same ThirdPartyAuth instance, run after the callback-based revoke
        // has reported.
        ThirdPartyAuth.getInstance(APPApplication.getInstance()).logout();
        RxBus.getDefault().post(new UpdateUserEvent(false));
        VipLoginChecker.getInstance().dispose();
        finish();
    }
}
