/*
 * Base for the app's screens. onCreate runs a fixed sequence of hooks that subclasses fill in
 * (extras, layout, views, data), and it injects and attaches a presenter. onDestroy undoes this by
 * detaching the presenter, dismissing dialogs and disposing the RxJava subscriptions. The class
 * also owns shared dialogs: a third-party login dialog, a wait dialog with a percentage progress
 * bar, a message dialog and a logout tip, and the last three are built once and reused. User state
 * flows from login success through requestUserInfo into userInfoCallback, which stores the parsed
 * user, refreshes the screen and sets the watermark flag, and RxBus user-update events trigger the
 * same refresh.
 */
package com.brivinex.beauty.mvp.ui.activities.base;

import android.app.Activity;
import android.app.Dialog;
import android.LoginCallback;
import android.ThirdPartyAuth;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import android.UserInfoLoader;
import android.VipManager;
import android.StatsHelper;
import android.ResultCallback;
import android.DensityUtil;
import android.text.TextUtils;
import android.ActivityComponent;
import android.ActivityComponent2;
import android.ActivityModule;
import android.EffectParser;
import android.VipLoginChecker;
import android.BasePresenter;
import android.BaseCallback;
import android.SettingsPrefs;
import android.DialogHelper;
import android.AndroidUtils;
import android.Logger;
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

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseCallback {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Obtained in onCreate from SettingsPrefs.getInstance; its watermark flag is written both by
     * userInfoCallback and by the UpdateUserEvent handler.
     */
    public SettingsPrefs userStatus;
    /**
     * Once onCreate has run, this is the same object as this; dialogs, login and inflation use it
     * as their context.
     */
    public Activity activity;
    /**
     * Stays null unless injection fills it, so both attach and detach check it first.
     */
    @Inject
    public T presenter;
    public ImmersionBar immersionBar;
    /**
     * Created only by showWaitDialog, together with waitTips; until then setProgress does nothing.
     */
    ProgressBar progressBar;
    /**
     * Subclasses may store a subscription here; onDestroy disposes it along with the user-update
     * subscription.
     */
    protected Disposable compositeSubscription;
    Dialog waitDialog;
    Dialog messageDialog;
    TextView waitTips;
    private ArrayList<TouchListener> touchListeners = new ArrayList<>(10);
    /**
     * Holds the RxBus UpdateUserEvent subscription made at the end of onCreate.
     */
    private Disposable subscription;
    /**
     * Replaced on every showLoginDialog call, since that method builds a new dialog each time; the
     * login callbacks dismiss whichever dialog is current.
     */
    private Dialog loginDialog;
    /**
     * Reads the system setting navigationbar_is_min, which defaults to 0 when absent. A value of 1
     * makes the navigation bar transparent, and any other value restores a black bar without full
     * screen; init then applies the change. It needs initImmersionBar to have set the immersionBar
     * field.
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
     * On a notch screen, gives the header view a 16dp top padding converted to pixels; the same
     * call sets its left, right and bottom padding to 0.
     */
    private void applyNotchPadding(View view) {
        try {
            if (ImmersionBar.hasNotchScreen(this)) {
                view.findViewById(R.id.ll_header_content).setPadding(0, DensityUtil.dp2px(this, 16f), 0, 0);
            }
        } catch (Exception ex) {
            //可能不存在导致的异常
        }
    }

    /**
     * Maps the user JSON with the app's Gson into EncUserBean. Only when the result's user-info
     * string is non-empty does it parse that string and store it in VipManager. onDataRefresh and
     * updateView run before the watermark flag is written, so overrides that read it still see the
     * previous value. Non-VIP users get the watermark on and VIP users get it off. Errors are
     * ignored.
     */
    private ResultCallback<JsonObject> userInfoCallback = new ResultCallback<JsonObject>() {
        @Override
        public void onSuccess(JsonObject user) {
            EncUserBean encUserBean = APPApplication.getGson().fromJson(user, EncUserBean.class);
            if (!TextUtils.isEmpty(encUserBean.getResult().getUserInfo())) {
                VipManager.setUserInfo(EffectParser.getInstance().parseUserInfo(encUserBean));
                BaseActivity.this.onDataRefresh();
                updateView();
                // userStatus gets true or false from the result of VipManager.isVip(). The login check runs
                // only when that result is true and the app is not a debug build.
                if (!VipManager.isVip()) {
                    userStatus.setWaterMark(true);
                } else {
                    userStatus.setWaterMark(false);
                    if (!APPApplication.isDebug(activity)) {
                        VipLoginChecker.getInstance().startLoginCheck();
                    }
                }
            } else {
                Logger.logDebug(TAG, "userinfo is null");
            }
        }

        @Override
        public void onError(String msg) {

        }
    };

    /**
     * If VipLoginChecker reports a check state of 0, the task is cleared and the app starts again from
     * SplashActivity.
     */
    private void restartIfUnregistered() {
        // This activity is not finished here, so onCreate goes on building it after the splash
        // screen has been started.
        if (VipLoginChecker.getInstance().getCheckState() == 0) {
            Logger.logWarn(TAG, "activity be regabegee!!! ,restart splash");
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * 订阅用户信息变更事件,用于用户登录/退出时,刷新界面
     */
    private void subscribeUserUpdates() {
        // The handler runs on the scheduler from AndroidSchedulers.mainThread(), so it can touch views. The
        // subscription is released in onDestroy.
        subscription =
                RxBus.getDefault().toObservable(UpdateUserEvent.class).subscribeOn(
                        AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<UpdateUserEvent>() {
                            @Override
                            public void accept(UpdateUserEvent userUpdateEvent) {
                                // Every event, whether login or logout, refreshes the screen and
                                // turns the watermark on; in this class only userInfoCallback
                                // turns it off again.
                                BaseActivity.this.onDataRefresh();
                                BaseActivity.this.updateView();
                                userStatus.setWaterMark(true);
                                // Each open BaseActivity receives the event, but only the one the
                                // application reports as current shows the logout tip, so a single
                                // dialog appears.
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
        // injectDependencies is called before the presenter is attached. It runs after
        // ButterKnife.bind, so bound views are already set.
        injectDependencies();
        // attachView is given this activity as the presenter's callback.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * 账号被登出时的提示对话框
     */
    private void showOtherLoginTips() {
        // The dialog is kept in logoutDialog after it is first built, and later calls reuse it
        // with show(). Its button dismisses it and opens MainActivity.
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
            logoutDialog = DialogHelper.createDialog(activity, view, Gravity.CENTER, false, false).build();
            WindowManager.LayoutParams attributes = logoutDialog.getWindow().getAttributes();
            // Height is fixed at 259dp converted for the device density, the width fills the
            // window, and the window background is made transparent.
            attributes.height = DensityUtil.dp2px(activity, 259f);
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            logoutDialog.getWindow().setAttributes(attributes);
        } else {
            logoutDialog.show();
        }

    }

    /**
     * Layout resource inflated in onCreate; its root must be a ViewGroup because onCreate casts it
     * before calling onPrepareView.
     */
    public abstract int getLayoutId();

    /**
     * 例如：在这里解析从Intent传过来的数据。
     */
    protected void initExtras() {
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * Builds a new component on each call, combining the application's component with a fresh
     * ActivityModule for this activity.
     */
    protected ActivityComponent getActivityComponent() {
        return ActivityComponent2.builder().appComponent(APPApplication.getInstance().getAppComponent()).activityModule(getActivityModule())
                .build();
    }

    /**
     * 使用沉浸式状态栏
     */
    protected void initImmersionBar() {
        // Stored in the field used by navigationBarObserver and onDestroy; an override that skips
        // this leaves the field null.
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    /**
     * pro is a fraction scaled to the wait dialog's 0–100 range and truncated by the cast, so
     * 0.375 becomes 37.
     */
    public void setProgress(float pro) {
        if (progressBar != null) {
            progressBar.setProgress((int) (pro * 100));
        }
    }

    /**
     * Hook that runs before super.onCreate, ahead of all other setup.
     */
    protected void preCreate() {
    }

    public abstract void initViews();

    /**
     * 弹出第三方登录对话框
     */
    public void showLoginDialog() {
        // A new view and dialog are built on every call, and each of the two buttons starts its
        // third-party login through ThirdPartyAuth.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_login, null);
        ThirdPartyAuth thirdPartyAuth = ThirdPartyAuth.getInstance(activity.getApplicationContext());
        final View loginProgress = view.findViewById(R.id.login_progress);
        final View llLogin = view.findViewById(R.id.llLogin);
        view.findViewById(R.id.llLoginWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsHelper.onEvent("100405", "wx");
                // While login runs, onStart shows the spinner and hides the buttons, and both
                // outcomes hide both and dismiss the dialog. Success also calls requestUserInfo,
                // whose result reaches userInfoCallback.
                thirdPartyAuth.login(activity, "WEIXIN", new LoginCallback() {
                    @Override
                    public void onStart() {
                        loginProgress.setVisibility(View.VISIBLE);
                        llLogin.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(String msg) {
                        loginProgress.setVisibility(View.INVISIBLE);
                        llLogin.setVisibility(View.INVISIBLE);
                        DialogHelper.showToast(msg);
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        loginProgress.setVisibility(View.INVISIBLE);
                        llLogin.setVisibility(View.INVISIBLE);
                        DialogHelper.showToast("登录成功");
                        requestUserInfo();
                        StatsHelper.onEvent("100405", "wx");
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
                StatsHelper.onEvent("100405", "qq");
                thirdPartyAuth.login(activity, "QQ", new LoginCallback() {
                    @Override
                    public void onStart() {
                        loginProgress.setVisibility(View.VISIBLE);
                        llLogin.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(String msg) {
                        loginProgress.setVisibility(View.INVISIBLE);
                        llLogin.setVisibility(View.INVISIBLE);
                        DialogHelper.showToast(msg);

                        // Only the QQ failure path sets result code 2 on the activity; the other
                        // button's failure path does not.
                        activity.setResult(2);
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }

                    }

                    @Override
                    public void onSuccess() {
                        loginProgress.setVisibility(View.INVISIBLE);
                        llLogin.setVisibility(View.INVISIBLE);
                        DialogHelper.showToast("登录成功");

                        requestUserInfo();
                        StatsHelper.onEvent("100405", "qq");
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }

                    }
                });
            }
        });

        loginDialog = DialogHelper.createDialog(activity, view, true, true).build();
        WindowManager.LayoutParams attributes = loginDialog.getWindow().getAttributes();
        // Width is set to the full screen width in pixels; the height is left as the dialog
        // builder set it.
        attributes.width = DensityUtil.getScreenWidth(activity);
        loginDialog.getWindow().setAttributes(attributes);
    }

    /**
     * The first call inflates the layout and keeps its progress bar and tip text in fields used by
     * setProgress and later calls. Each later call resets the text and sets the bar to 0 of 100,
     * then shows the cached dialog.
     */
    public void showWaitDialog(String waitInfo) {
        if (waitDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_t2v_save_wait, null);
            progressBar = (ProgressBar) view.findViewById(R.id.progressSave);
            waitTips = (TextView) view.findViewById(R.id.tvWaitTips);
            waitTips.setText(waitInfo);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            waitDialog = DialogHelper.createDialog(activity, view, Gravity.CENTER, false, false).build();
            WindowManager.LayoutParams attributes = waitDialog.getWindow().getAttributes();
            attributes.height = DensityUtil.dp2px(activity, 281f);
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
     * With no focused view, getCurrentFocus returns null; that exception, like any other here, is
     * swallowed, so the call then does nothing.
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
        // The dialog is created with content on first use. Later calls, while it is still cached,
        // call show() without passing content. dismissMessageDialog clears the cache, so the next
        // call builds a new dialog.
        if (messageDialog == null) {
            messageDialog = DialogHelper.create(activity, content, true, false, false, true).build();
        } else {
            messageDialog.show();
        }
    }

    public abstract void initData();

    public void requestUserInfo() {
        // Loads the current user through UserInfoLoader with the application instance; the answer
        // arrives in userInfoCallback.
        new UserInfoLoader(APPApplication.getInstance()).loadUserInfo(userInfoCallback);
    }

    public void dismissMessageDialog() {
        // Posted with runOnUiThread so that background threads may call it. The field is cleared
        // so that the next showMessageDialog builds a new dialog.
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

    public void dismissWaitDialog() {
        // Unlike the message dialog, the wait dialog stays cached after dismissal so that
        // showWaitDialog can show it again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }
        });

    }

    /**
     * Hook called after user info loads or an UpdateUserEvent arrives, always just before
     * updateView.
     */
    protected void onDataRefresh() {
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onError2(String errorMsg) {
    }

    @Override
    public void onFinish2() {
    }


    /**
     * Receives the inflated root before setContentView, so subclasses can adjust it before it is
     * attached.
     */
    protected void onPrepareView(ViewGroup parent) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every registered non-null TouchListener sees each event before normal dispatch; their
        // return values are ignored and the framework's result is returned.
        for (TouchListener listener : touchListeners) {
            if (listener != null) listener.dispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void updateView() {
        Logger.logDebug(TAG, "updateView");
    }

    @Override
    public void onActivityResult(int resultId, int resultCode, Intent data) {
        // UMShareAPI receives every result first. For request code 256, result code 1 reloads user
        // info; any other result code for that request, and any other request, does nothing more
        // here.
        UMShareAPI.get(this).onActivityResult(resultId, resultCode, data);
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

    protected void injectDependencies() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // preCreate runs before super.onCreate. After that, restartIfUnregistered may start the
        // splash screen, but setup still continues.
        preCreate();
        super.onCreate(savedInstanceState);
        restartIfUnregistered();
        initImmersionBar();
        userStatus = SettingsPrefs.getInstance(this);
        // initExtras runs before activity is set and before the layout exists, so overrides can
        // read the Intent but not views or the activity field.
        initExtras();
        activity = this;
        DialogHelper.init(activity);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent and marked with the light status bar flag, which asks for dark
        // status bar icons.
        View contentView = inflater.inflate(getLayoutId(), null);
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        onPrepareView((ViewGroup) contentView);

        setContentView(contentView);
        ((APPApplication) APPApplication.getContext()).addActivity(this);

        setupHook();

        // ButterKnife.bind must follow setContentView because it looks views up in the content
        // view, and the presenter is attached only after binding.
        ButterKnife.bind(this);
        attachPresenter();

        // Notch padding is applied before initViews, so initViews sees the final header padding.
        applyNotchPadding(contentView);

        initViews();
        initData();

        subscribeUserUpdates();

    }

    @Override
    public void onDestroy() {
        Logger.logDebug("text2video----", "onDestroy-------------" + getClass().getSimpleName());
        // Called on the main thread, runOnUiThread runs at once, so both dialogs are dismissed
        // before the rest of teardown.
        dismissWaitDialog();
        dismissMessageDialog();
        ((APPApplication) APPApplication.getContext()).removeActivity(this);
        ImmersionBar.with(this).destroy();
        if (presenter != null) {
            presenter.detach();
        }
        // This uses the field set in onCreate, in addition to the fresh ImmersionBar.with call
        // above; screens that override initImmersionBar with nothing (Splash, Settings) leave it null.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Both the subclass subscription and the user-update subscription are disposed here, so no
        // RxBus event reaches a destroyed screen.
        AndroidUtils.disposeQuietly(compositeSubscription);
        AndroidUtils.disposeQuietly(subscription);
        AndroidUtils.fixInputMethodLeak(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every subclass reports pause and resume to StatsHelper, each after the framework call.
        StatsHelper.onPause(this);
        Logger.logDebug("text2video----", "onPause------------------" + getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsHelper.onResume(this);
        Logger.logDebug("text2video----", "onResume------------------" + getClass().getSimpleName());
    }


    @Override
    public void onStop() {
        super.onStop();
        Logger.logDebug("text2video----", "onStop------------------" + getClass().getSimpleName());
    }
    /**
     * The boolean returned by dispatchTouch is not used by dispatchTouchEvent.
     */
    public interface TouchListener {
        boolean dispatchTouch(MotionEvent event);
    }

}
