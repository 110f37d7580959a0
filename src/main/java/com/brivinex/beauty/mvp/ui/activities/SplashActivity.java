/*
 * A startup screen that configures stats logging from a server report, requests runtime
 * permissions and then hands off to MainActivity. preCreate sets the check state and starts ad
 * loading. initViews asks the presenter for the report, whose result comes back through
 * showReport, and schedules the permission request two seconds later. A granted request
 * initializes the application base, flushes stats and opens MainActivity. A refused one shows a
 * dialog that either retries or finishes the splash.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.VipLoginChecker;
import android.AppLog;
import android.AdManager;
import android.ConfirmListener;
import android.DialogHelper;
import android.Logger;
import android.Manifest;
import android.MediaScanHelper;
import android.ReportPresenter;
import android.ReportView;
import android.StatsHelper;
import android.Text2VideoLog;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.ReportBean;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.unistrong.yang.zb_permission.ZbPermission;
import com.almefen.texttopicture.R;

public class SplashActivity extends BaseActivity<ReportPresenter> implements ReportView {
    private static final String TAG = "SplashActivity";
    @BindView(R.id.app_logo)
    ImageView appLogo;
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.splash_holder)
    ImageView splashHolder;
    /**
     * The request code handed to ZbPermission, which matches it when onRequestPermissionsResult
     * forwards the result.
     */
    private final int requestCode = 2468;
    /**
     * Arms the skip label: the first tap sets it, the second tap requests permissions, and onPause
     * clears it.
     */
    public boolean permissionRequested = false;

    /**
     * Asks for phone-state and external-storage read and write access in one request. The outcome
     * arrives through the callback below once onRequestPermissionsResult forwards it.
     */
    private void requestAppPermissions() {
        ZbPermission.with(this)
                .addRequestCode(requestCode)
                .permissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new ZbPermission.ZbPermissionCallback() {
                    @Override
                    public void permissionFail(int reqCode) {
                        // Confirm re-runs the whole request, so the user can retry any number of
                        // times. Cancel finishes the splash without opening MainActivity.
                        DialogHelper.createDialog(activity, "提示", "不授权相应权限将无法运行应用程序！", null, null, "确定", null, true, false, false, new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                requestAppPermissions();
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        }).build();
                    }

                    @Override
                    public void permissionSuccess(int reqCode) {
                        // Application setup waits until permissions are granted and runs before
                        // MainActivity starts.
                        APPApplication.getInstance().initBase();
                        StatsHelper.flushStats();
                        goToMain();
                    }
                });
    }

    /**
     * finish removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Trace: the first tap sets permissionRequested to true, and a second tap requests
     * permissions. A pause in between resets the flag, so the count starts over.
     */
    private void onSkipClick() {
        if (permissionRequested) {
            requestAppPermissions();
        } else {
            permissionRequested = true;
        }
    }

    @Override
    public void preCreate() {
        super.preCreate();
        // The app started through the splash, so later screens need not restart it.
        VipLoginChecker.getInstance().setCheckState(1);
        AdManager.getInstance().loadAds(1);
    }

    @Override
    public void showReport(ReportBean reportBean) {
        // A null report is ignored. The rest reads through chained getters, so a null result or
        // log hub section throws and is caught and logged below.
        if (reportBean != null) {
            try {
                // Stats logging is configured with the access values, store, endpoint and project
                // taken from the report.
                StatsHelper.initAliLog(getApplicationContext(), reportBean.getResult().getAliyunLogHub().getAccessId(), reportBean.getResult().getAliyunLogHub().getLogStore()
                        , reportBean.getResult().getAliyunLogHub().getEndpoint(), reportBean.getResult().getAliyunLogHub().getAccessKey(), reportBean.getResult().getAliyunLogHub().getProject());
                // Stored values are rewritten only when the report differs from what userStatus
                // already holds.
                if (!TextUtils.equals(reportBean.getResult().getDownloadUrl(), userStatus.getDownloadShare())) {
                    userStatus.setDownloadShare(reportBean.getResult().getDownloadUrl());
                }
                if (!TextUtils.equals(reportBean.getResult().getKefuqq(), userStatus.getQqKefu())) {
                    userStatus.setQqKefu(reportBean.getResult().getKefuqq());
                }
                // Queued stats are sent 15000 ms (15 s) after the report is handled, through a
                // Handler created here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StatsHelper.sendStats();
                    }
                }, 15000);
            } catch (Exception e) {
                AppLog.logError(TAG, Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onError2(String errorMsg) {

    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectSplashActivity(this);
    }

    @Override
    public void initViews() {
        AppLog.logInfo(TAG, "log test 2");
        Text2VideoLog.writeLogLine(TAG, "log test 3");
        Logger.logInfo(TAG, "log test 4");
        // The report arrives asynchronously through showReport.
        presenter.loadReport();
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.logInfo(TAG, "onClick jumb");
                StatsHelper.onEvent("100001");
                onSkipClick();
            }
        });
        // The permission request runs automatically 2 seconds after the views are set up, even
        // without a skip tap, unless the skip taps have already left the splash.
        MediaScanHelper.getInstance(activity).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    requestAppPermissions();
                }
            }
        }, 2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed here and not passed on, so a key press cannot
        // leave the splash this way.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting the flag means the first skip tap after coming back only re-arms it.
        permissionRequested = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so ZbPermission can call permissionSuccess or permissionFail for the
        // matching request code.
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
