package com.brivinex.beauty.mvp.ui.activities.base;

import android.app.Activity;
import android.app.Dialog;
import android.ayh;
import android.ayk;
import android.bcg;
import android.bcj;
import android.bcp;
import android.bgq;
import android.bkt;
import android.bku;
import android.de;
import android.gb;
import android.gk;
import android.ha;
import android.hc;
import android.hg;
import android.ie;
import android.kc;
import android.kp;
import android.oq;
import android.ox;
import android.po;
import android.pg;
import android.qu;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.mvp.eventbus.RxBus;
import com.brivinex.beauty.mvp.eventbus.UpdateUserEvent;
import com.brivinex.beauty.mvp.ui.activities.MainActivity;
import com.brivinex.beauty.mvp.ui.activities.SplashActivity;
import com.google.gson.JsonObject;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.almefen.texttopicture.R;

import java.util.ArrayList;

import javax.inject.Inject;

import net.sourceforge.gallarel.bean.EncUserBean;

/**
 * Base for all screens. onCreate fixes the setup order; subclasses fill in the layout id, views
 * and data.
 */
public abstract class BaseActivity<T extends kp> extends AppCompatActivity implements oq {

    private static final String TAG = BaseActivity.class.getSimpleName();
    public ox userStatus;
    public Activity activity;
    @Inject
    public T presenter;
    public ImmersionBar immersionBar;
    ProgressBar progressBar;
    protected bcj compositeSubscription;
    Dialog waitDialog;
    Dialog messageDialog;
    TextView waitTips;
    private ArrayList<TouchListener> touchListeners = new ArrayList<>(10);
    private bcj subscription;
    private Dialog loginDialog;
    /**
     * Switches the navigation bar to transparent when the system setting "navigationbar_is_min"
     * reads 1, otherwise to black and not full screen. It relies on immersionBar, which is set in
     * onCreate.
     */
    protected ContentObserver navigationBarObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            int navigationBarIsMin = Settings.System.getInt(getContentResolver(),
                    "navigationbar_is_min", 0);
            if (navigationBarIsMin == 1) {
                immersionBar.transparentNavigationBar();
            } else {
                immersionBar.navigationBarColor(android.R.color.black).fullScreen(false);
            }
            immersionBar.init();
        }
    };
    private Dialog logoutDialog;

    /**
     * The header id is optional in a layout. When it is absent, the failed lookup is swallowed and
     * no padding is applied.
     */
    private void applyNotchPadding(View view) {
        try {
            if (ImmersionBar.hasNotchScreen(this)) {
                view.findViewById(R.id.ll_header_content).setPadding(0, gb.O00000Oo(this, 16f), 0, 0);
            }
        } catch (Exception ex) {
            //可能不存在导致的异常
        }
    }

    private de<JsonObject> userInfoCallback = new de<JsonObject>() {
        @Override
        public void O000000o(JsonObject user) {
            EncUserBean encUserBean = APPApplication.getGson().fromJson(user, EncUserBean.class);
            // Only a non-empty user info updates stored state and the views. Otherwise it just
            // logs.
            if (!gk.O000000o(encUserBean.getResult().getUserInfo())) {
                bkt.O000000o(ie.O000000o().O000000o(encUserBean));
                BaseActivity.this.onDataRefresh();
                updateView();
                // userStatus gets true or false from the result of bkt.O00000o(). The kc call runs
                // only when that result is true and the app is not a debug build.
                if (!bkt.O00000o()) {
                    userStatus.O00000o0(true);
                } else {
                    userStatus.O00000o0(false);
                    if (!APPApplication.isDebug(activity)) {
                        kc.O000000o().O00000o0();
                    }
                }
            } else {
                qu.O00000Oo(TAG, "userinfo is null");
            }
        }

        @Override
        public void O000000o(String msg) {

        }
    };

    /**
     * If kc reports a count of 0, the task is cleared and the app starts again from
     * SplashActivity.
     */
    private void restartIfUnregistered() {
        if (kc.O000000o().O00000Oo() == 0) {
            qu.O00000o0(TAG, "activity be regabegee!!! ,restart splash");
            Intent intent = new Intent(this, SplashActivity.class);
            // Only CLEAR_TASK is set, without NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * 订阅用户信息变更事件,用于用户登录/退出时,刷新界面
     */
    private void subscribeUserUpdates() {
        // The handler runs on the scheduler from bcg.O000000o(), so it can touch views. The
        // subscription is released in onDestroy.
        subscription =
                RxBus.getDefault().toObservable(UpdateUserEvent.class).O00000Oo(
                        bcg.O000000o()).O000000o(bcg.O000000o()).O000000o(
                        new bcp<UpdateUserEvent>() {
                            @Override
                            public void O000000o(UpdateUserEvent userUpdateEvent) {
                                BaseActivity.this.onDataRefresh();
                                BaseActivity.this.updateView();
                                userStatus.O00000o0(true);
                                // The logout tip appears only on the activity currently in front,
                                // so one event does not open a dialog on every open screen.
                                if (userUpdateEvent.isLogout()) {
                                    if (APPApplication.getInstance().getCurrentActivity()
                                            == activity) {
                                        showOtherLoginTips();
                                    }
                                }

                            }
                        });
    }

    private void setupHook() {

    }

    private void attachPresenter() {
        // releaseResources is called before the presenter is attached. It runs after
        // ButterKnife.bind, so bound views are already set.
        releaseResources();
        if (presenter != null) {
            presenter.O000000o(this);
        }
    }

    /**
     * 账号被登出时的提示对话框
     */
    private void showOtherLoginTips() {
        // The dialog is built once and reused. On the first call it is created but show is not
        // called here.
        if (logoutDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_otherlogin_tips, null);
            TextView tvIknow = (TextView) view.findViewById(R.id.tvIknow);
            tvIknow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                    MainActivity.start(activity);
                }
            });
            logoutDialog = po.O000000o(activity, view, Gravity.CENTER, false, false).O000000o();
            WindowManager.LayoutParams attributes = logoutDialog.getWindow().getAttributes();
            attributes.height = gb.O00000Oo(activity, 259f);
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            logoutDialog.getWindow().setAttributes(attributes);
        } else {
            logoutDialog.show();
        }

    }

    /**
     * The layout is inflated in onCreate before setContentView.
     */
    public abstract int getLayoutId();

    /**
     * 例如：在这里解析从Intent传过来的数据。
     */
    protected void initExtras() {
    }

    protected hg getActivityModule() {
        return new hg(this);
    }

    protected ha getActivityComponent() {
        return hc.O000000o().O000000o(APPApplication.getInstance().getAppComponent()).O000000o(getActivityModule())
                .O000000o();
    }

    /**
     * 使用沉浸式状态栏
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    /**
     * The input is a fraction. For example, 0.42 gives 42, matching the max of 100 set in
     * showWaitDialog. Nothing happens before that dialog exists.
     */
    public void setProgress(float pro) {
        if (progressBar != null) {
            progressBar.setProgress((int) (pro * 100));
        }
    }

    protected void preCreate() {
    }

    public abstract void initViews();

    /**
     * 弹出第三方登录对话框
     */
    public void showLoginDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_login, null);
        // Each call inflates a new view and builds a new dialog, replacing the loginDialog
        // reference.
        ayk thirdPartyAuth = ayk.O000000o(activity.getApplicationContext());
        final View loginProgress = view.findViewById(R.id.login_progress);
        final View llLogin = view.findViewById(R.id.llLogin);
        view.findViewById(R.id.llLoginWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bku.O000000o("100405", "wx");
                thirdPartyAuth.O000000o(activity, "WEIXIN", new ayh() {
                    @Override
                    public void O000000o() {
                        loginProgress.setVisibility(View.VISIBLE);
                        llLogin.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void O000000o(String msg) {
                        loginProgress.setVisibility(View.INVISIBLE);
                        llLogin.setVisibility(View.INVISIBLE);
                        po.O000000o(msg);
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                    }

                    @Override
                    public void O00000Oo() {
                        loginProgress.setVisibility(View.INVISIBLE);
                        llLogin.setVisibility(View.INVISIBLE);
                        po.O000000o("登录成功");
                        requestUserInfo();
                        bku.O000000o("100405", "wx");
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                    }
                });
            }
        });

        view.findViewById(R.id.llLoginQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bku.O000000o("100405", "qq");
                thirdPartyAuth.O000000o(activity, "QQ", new ayh() {
                    @Override
                    public void O000000o() {
                        loginProgress.setVisibility(View.VISIBLE);
                        llLogin.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void O000000o(String msg) {
                        loginProgress.setVisibility(View.INVISIBLE);
                        llLogin.setVisibility(View.INVISIBLE);
                        po.O000000o(msg);

                        // Only the QQ failure path sets result code 2.
                        activity.setResult(2);
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }

                    }

                    @Override
                    public void O00000Oo() {
                        loginProgress.setVisibility(View.INVISIBLE);
                        llLogin.setVisibility(View.INVISIBLE);
                        po.O000000o("登录成功");

                        requestUserInfo();
                        bku.O000000o("100405", "qq");
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }

                    }
                });
            }
        });

        loginDialog = po.O000000o(activity, view, true, true).O000000o();
        WindowManager.LayoutParams attributes = loginDialog.getWindow().getAttributes();
        attributes.width = gb.O00000Oo(activity);
        loginDialog.getWindow().setAttributes(attributes);
    }

    public void showWaitDialog(String waitInfo) {
        // The first call builds the dialog. Later calls reset the text and progress to 0 before
        // showing it again.
        if (waitDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_t2v_save_wait, null);
            progressBar = (ProgressBar) view.findViewById(R.id.progressSave);
            waitTips = (TextView) view.findViewById(R.id.tvWaitTips);
            waitTips.setText(waitInfo);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            waitDialog = po.O000000o(activity, view, Gravity.CENTER, false, false).O000000o();
            WindowManager.LayoutParams attributes = waitDialog.getWindow().getAttributes();
            attributes.height = gb.O00000Oo(activity, 281f);
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            waitDialog.getWindow().setAttributes(attributes);
        } else {
            waitTips.setText(waitInfo);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            waitDialog.show();
        }
    }

    /**
     * Any exception is swallowed, including the one thrown when no view has focus.
     */
    protected void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // ignore
        }
    }

    public void showMessageDialog(String content) {
        // On reuse, the content passed in is ignored and the first message is shown again.
        if (messageDialog == null) {
            messageDialog = po.O000000o(activity, content, true, false, false, true).O000000o();
        } else {
            messageDialog.show();
        }
    }

    public abstract void initData();

    public void requestUserInfo() {
        new bgq(APPApplication.getInstance()).O000000o(userInfoCallback);
    }

    /**
     * The call is posted to the UI thread so it can come from other threads. Nulling the dialog
     * makes the next show rebuild it with new content.
     */
    public void dismissMessageDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageDialog != null) {
                    messageDialog.dismiss();
                    messageDialog = null;
                }
            }
        });

    }

    /**
     * Unlike the message dialog, the wait dialog is kept for reuse.
     */
    public void dismissWaitDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }
        });

    }

    protected void onDataRefresh() {
    }


    protected void onPrepareView(ViewGroup parent) {
    }

    /**
     * Listeners only see each event. Their return value is ignored and the event always goes on to
     * super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (TouchListener listener : touchListeners) {
            if (listener != null) listener.dispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void updateView() {
        qu.O00000Oo(TAG, "updateView");
    }

    @Override
    public void onActivityResult(int resultId, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(resultId, resultCode, data);
        // Request code 256 with result 1 refreshes user info. Results 2 and 3 do nothing.
        if (256 == resultId) {
            switch (resultCode) {
                case 1:
                    requestUserInfo();

                    break;
                case 2:
                case 3:
                    break;
                default:
                    break;
            }
        }
    }

    protected void releaseResources() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // preCreate runs before super.onCreate, so window features can be set there.
        preCreate();
        super.onCreate(savedInstanceState);
        restartIfUnregistered();
        initImmersionBar();
        userStatus = ox.O000000o(this);
        initExtras();
        // activity must be set before anything that uses it, such as the dialogs, and before
        // initViews.
        activity = this;
        po.O000000o(activity);
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(getLayoutId(), null);
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Subclasses may change the inflated root before it becomes the content view.
        onPrepareView((ViewGroup) contentView);

        setContentView(contentView);
        ((APPApplication) APPApplication.getContext()).addActivity(this);

        setupHook();

        // Binding happens after setContentView so views can be found, and before initViews uses
        // them.
        ButterKnife.bind(this);
        attachPresenter();

        applyNotchPadding(contentView);

        initViews();
        initData();

        // The user-update subscription comes last, so events cannot arrive before the views exist.
        subscribeUserUpdates();

    }

    @Override
    public void onDestroy() {
        qu.O00000Oo("text2video----", "onDestroy-------------" + getClass().getSimpleName());
        // Dialogs are dismissed before the activity's window goes away.
        dismissWaitDialog();
        dismissMessageDialog();
        ((APPApplication) APPApplication.getContext()).removeActivity(this);
        ImmersionBar.with(this).destroy();
        if (presenter != null) {
            presenter.O000000o();
        }
        // This uses the field set in onCreate, in addition to the fresh ImmersionBar.with call
        // above.
        immersionBar.destroy();
        pg.O000000o(compositeSubscription);
        pg.O000000o(subscription);
        pg.O000000o(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        bku.O00000Oo(this);
        qu.O00000Oo("text2video----", "onPause------------------" + getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        bku.O000000o(this);
        qu.O00000Oo("text2video----", "onResume------------------" + getClass().getSimpleName());
    }


    @Override
    public void onStop() {
        super.onStop();
        qu.O00000Oo("text2video----", "onStop------------------" + getClass().getSimpleName());
    }
    public interface TouchListener {
        boolean dispatchTouch(MotionEvent event);
    }

}
