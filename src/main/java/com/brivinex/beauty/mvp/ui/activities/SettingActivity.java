/*
 * Shows and edits four stored settings: image quality, video resolution, the cb30timeSwitch toggle
 * and the watermark toggle. initViews first copies them from the inherited userStatus store into
 * fields with loadSettings. applySettings then passes each value through its setter, and every
 * setter both writes the value back and redraws its row, so field, storage and view stay in step.
 * Quality and resolution are picked in dialogs that are rebuilt on each row tap and closed by
 * their click listeners. The watermark toggle only flips for VIP users; anyone else is sent to
 * payment or to login.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.app.Dialog;
import android.DensityUtil;
import android.DialogHelper;
import android.Presenter;
import android.StatsHelper;
import android.VipManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.almefen.texttopicture.R;

import net.sourceforge.gallarel.wxapi.PayActivity;

public class SettingActivity extends BaseActivity<Presenter> {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvVideoTime)
    TextView tvVideoTime;
    @BindView(R.id.rlVideoTime)
    RelativeLayout rlVideoTime;
    @BindView(R.id.tvVideoFormat)
    TextView tvVideoFormat;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivQualityArror)
    ImageView ivQualityArror;
    @BindView(R.id.rlImgQuality)
    RelativeLayout rlImgQuality;
    @BindView(R.id.tvImgQuality)
    TextView tvImgQuality;
    @BindView(R.id.ivFormatarror)
    ImageView ivFormatarror;
    @BindView(R.id.rlVideoFormat)
    RelativeLayout rlVideoFormat;
    @BindView(R.id.cb30timeSwitch)
    ImageView cb30timeSwitch;
    @BindView(R.id.rlVideoMark)
    RelativeLayout rlVideoMark;
    @BindView(R.id.cbWmarkSwitch)
    ImageView cbWmarkSwitch;
    @BindView(R.id.tvShowWaterMark)
    TextView tvShowWaterMark;
    @BindView(R.id.tvVideoMark)
    TextView tvVideoMark;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    /**
     * Hold the most recently built pickers. Each show call replaces the reference, and each
     * dismiss helper closes only the dialog held here.
     */
    Dialog qualityDialog;
    Dialog resolutionDialog;

    /**
     * Mirror the stored settings. After loading, only the setters below change them, so each field
     * matches what userStatus holds and what its row shows.
     */
    private int videoResolution;
    private int imgQuality;
    private boolean time30Enabled;
    private boolean watermarkEnabled;

    /**
     * Persists the value and labels it with a P suffix, so 720 shows as "720P". Any int is
     * accepted; the picker passes only 1080, 720 or 480.
     */
    private void setVideoResolution(int resolution) {
        videoResolution = resolution;
        userStatus.setResolution(videoResolution);
        tvVideoFormat.setText(videoResolution + "P");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores the flag and swaps the switch image between the on and off drawables. Callers decide
     * whether the user may change it.
     */
    private void setWatermarkEnabled(boolean enabled) {
        watermarkEnabled = enabled;
        userStatus.setWaterMark(watermarkEnabled);
        cbWmarkSwitch.setImageResource(watermarkEnabled ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
    }

    /**
     * Maps 0, 1 and 2 to the low, normal and high labels. Any other value is still stored and
     * persisted, but it leaves the label text as it was.
     */
    private void setImgQuality(int quality) {
        this.imgQuality = quality;
        userStatus.setImgQuality(imgQuality);
        switch (imgQuality) {
            case 0:
                tvImgQuality.setText(R.string.str_low_quality);
                break;
            case 1:
                tvImgQuality.setText(R.string.str_normal_quality);
                break;
            case 2:
                tvImgQuality.setText(R.string.str_high_quality);
                break;
        }
    }

    /**
     * Same pattern as the watermark setter: store the flag, persist it, then pick the on or off
     * drawable.
     */
    private void set30TimeEnabled(boolean enabled) {
        time30Enabled = enabled;
        userStatus.set30TimeEnabled(time30Enabled);
        cb30timeSwitch.setImageResource(time30Enabled ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
    }

    /**
     * Loads stored settings into the fields only; nothing is shown until applySettings runs.
     */
    private void loadSettings() {
        imgQuality = userStatus.getImgQuality();
        videoResolution = userStatus.getResolution();
        time30Enabled = userStatus.is30TimeEnabled();
        watermarkEnabled = userStatus.isWaterMark();
    }

    /**
     * Runs each loaded value through its setter, which writes the same value back to userStatus
     * and draws its row. Must follow loadSettings, or the setters would push the field defaults (0
     * and false) into storage.
     */
    private void applySettings() {
        setImgQuality(imgQuality);
        setVideoResolution(videoResolution);
        set30TimeEnabled(time30Enabled);
        setWatermarkEnabled(watermarkEnabled);
    }

    @Override
    public void onError2(String errorMsg) {

    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectSettingActivity(this);
    }

    @Override
    public void initViews() {
        loadSettings();
        applySettings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart2() {

    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Builds the resolution picker and stores it in resolutionDialog. A new dialog is built on
     * every tap on the row.
     */
    public void showResolutionDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_resolution, null);
        dialogView.findViewById(R.id.tv1080).setOnClickListener(resolutionClickListener);
        dialogView.findViewById(R.id.tv720).setOnClickListener(resolutionClickListener);
        dialogView.findViewById(R.id.tv480).setOnClickListener(resolutionClickListener);
        resolutionDialog = DialogHelper
                .createDialog(activity, dialogView, Gravity.CENTER, true, true)
                .build();
        // The window is set to the screen width minus 60, so a 1080-wide screen gives 1020. The
        // attributes are read, changed and written back.
        WindowManager.LayoutParams lp = resolutionDialog.getWindow().getAttributes();
        lp.width = DensityUtil.getScreenWidth(activity) - 60;
        resolutionDialog.getWindow().setAttributes(lp);
    }

    private View.OnClickListener resolutionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts from the current value, so a view id that matches no case still reports the
            // existing resolution. setVideoResolution persists and relabels the value before the
            // picker closes.
            int videoResolution = SettingActivity.this.videoResolution;
            switch (v.getId()) {
                case R.id.tv1080:
                    setVideoResolution(1080);
                    videoResolution = 1080;
                    break;
                case R.id.tv720:
                    setVideoResolution(720);
                    videoResolution = 720;
                    break;
                case R.id.tv480:
                    setVideoResolution(480);
                    videoResolution = 480;
                    break;
            }
            StatsHelper.onEvent("100502", String.valueOf(videoResolution));
            // Closes the resolution picker (resolutionDialog).
            dismissResolutionDialog();
        }
    };

    /**
     * Builds the image quality picker and stores it in qualityDialog. A new dialog is built on
     * every tap on the row.
     */
    public void showImgQualityDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_imgquality, null);
        dialogView.findViewById(R.id.tvHigh).setOnClickListener(qualityClickListener);
        dialogView.findViewById(R.id.tvNormal).setOnClickListener(qualityClickListener);
        dialogView.findViewById(R.id.tvLow).setOnClickListener(qualityClickListener);
        qualityDialog = DialogHelper
                .createDialog(activity, dialogView, Gravity.CENTER, true, true)
                .build();
        WindowManager.LayoutParams lp = qualityDialog.getWindow().getAttributes();
        lp.width = DensityUtil.getScreenWidth(activity) - 60;
        qualityDialog.getWindow().setAttributes(lp);
    }

    private View.OnClickListener qualityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tags match setImgQuality: high is 2, normal is 1, low is 0. An unmatched id
            // reports the current quality unchanged.
            int imgQuality = SettingActivity.this.imgQuality;
            switch (v.getId()) {
                case R.id.tvHigh:
                    setImgQuality(2);
                    imgQuality = 2;
                    break;
                case R.id.tvNormal:
                    setImgQuality(1);
                    imgQuality = 1;
                    break;
                case R.id.tvLow:
                    setImgQuality(0);
                    imgQuality = 0;
                    break;
            }
            StatsHelper.onEvent("100501", String.valueOf(imgQuality));
            // Closes the quality picker (qualityDialog).
            dismissQualityDialog();
        }
    };

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.rlImgQuality)
    public void onClickImgQuality() {
        showImgQualityDialog();
    }

    @OnClick(R.id.rlVideoFormat)
    public void onClickVideoFormat() {
        showResolutionDialog();
    }

    @OnClick(R.id.cb30timeSwitch)
    public void onClick30TimeSwitch() {
        set30TimeEnabled(!time30Enabled);
        StatsHelper.onEvent("100503", String.valueOf(!time30Enabled));
    }

    @OnClick(R.id.cbWmarkSwitch)
    public void onClickWmarkSwitch() {
        // Only VIP users may flip the switch. For anyone else it stays as it is: the event is
        // logged without a value, then a logged-in user goes to the payment screen and anyone else
        // gets the login prompt.
        if (VipManager.isVip()) {
            setWatermarkEnabled(!watermarkEnabled);
            StatsHelper.onEvent("100504", String.valueOf(!watermarkEnabled));
            return;
        }
        StatsHelper.onEvent("100504");
        if (VipManager.isLoggedIn()) {
            PayActivity.launch(activity, "1002", "");
        } else {
            showLoginDialog();
        }
    }

    /**
     * Null-checked because no picker exists until its row has been tapped at least once.
     */
    private void dismissResolutionDialog() {
        if (resolutionDialog != null) {
            resolutionDialog.dismiss();
        }
    }

    private void dismissQualityDialog() {
        if (qualityDialog != null) {
            qualityDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Both pickers are dismissed before super.onDestroy, so no dialog window outlives the
        // activity.
        dismissQualityDialog();
        dismissResolutionDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so the notice follows VIP status after returning from another
        // screen such as payment. It is hidden for VIP users and shown otherwise.
        tvVideoMark.setVisibility(VipManager.isVip() ? View.GONE : View.VISIBLE);
    }
}
