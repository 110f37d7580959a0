/*
 * Base fragment for presenter-driven screens that inflates its layout once and keeps that root
 * view for later onCreateView calls. On the first inflation it runs a fixed order: onRootInflated,
 * ButterKnife binding, preAttach, presenter attach, initData and then initViews. The injected
 * presenter is optional, because both attachment and detachment skip a null presenter. onDestroy
 * detaches the presenter and disposes the one Rx subscription stored in subscription.
 */
package com.brivinex.beauty.mvp.ui.fragments.base;

import android.app.Activity;
import io.reactivex.disposables.Disposable;
import android.FragmentComponent;
import android.FragmentInjector;
import android.FragmentModule;
import android.BasePresenter;
import android.BaseCallback;
import android.os.Bundle;
import android.SettingsPrefs;
import android.AndroidUtils;
import android.Logger;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brivinex.beauty.app.APPApplication;

import javax.inject.Inject;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseCallback {


    /**
     * Stays null unless injection runs before the first onCreateView; attachPresenter and
     * onDestroy both skip a null presenter.
     */
    @Inject
    public T presenter;//目前初始化工作都是在父类进行处理，所以子类均要标注注入注解
    /**
     * Set in onAttach, which the framework calls before onCreate, so onCreate can pass it to
     * SettingsPrefs.
     */
    public Activity activity;
    private String title;
    /**
     * Kept after the view is torn down, so a later onCreateView returns this same view without
     * binding or initializing again.
     */
    private View rootView;
    public SettingsPrefs pageHelper;
    /**
     * Subclasses store their Rx work here; only the Disposable held at onDestroy is disposed.
     */
    protected Disposable subscription;

    /**
     * Gets layout id.
     *
     * @return the layout id
     */
    public abstract int getLayoutId();

    /**
     * Attach presenter.
     */
    private void attachPresenter() {
        // The hook runs after ButterKnife binding, so bound views already exist, and before the
        // presenter sees this view.
        preAttach();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * Pre attach.
     */
    protected void preAttach() {

    }

    /**
     * These are empty BaseCallback defaults, so subclasses override only the callbacks they need.
     */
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
     * Create component.
     *
     * @return the fragment component
     */
    protected FragmentInjector createComponent() {
        // Combines the application-wide component with the module from createModule, so a subclass
        // can change bindings by overriding createModule alone.
        return FragmentComponent.builder()
                .appComponent(APPApplication.getInstance().getAppComponent())
                .fragmentModule(createModule())
                .build();
    }

    /**
     * Create module fragment module.
     *
     * @return the fragment module
     */
    protected FragmentModule createModule() {
        return new FragmentModule(this);
    }

    /**
     * Init views.
     *
     * @param rootView the root view
     */
    public abstract void initViews(View rootView);

    /**
     * Init data.
     */
    public abstract void initData();

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        pageHelper = SettingsPrefs.getInstance(activity);

        Logger.logDebug("text2video----", "onCreate------------------" + this.getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.logDebug("text2video----", "onCreateView------------------" + this.getClass().getSimpleName());
        // Only the first call inflates. onRootInflated runs before binding so it can adjust the
        // layout, and binding runs before attach and init so annotated fields are set when they
        // run.
        if (null == rootView) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            // The cast requires the layout's root element to be a ViewGroup; a plain View root
            // throws ClassCastException.
            onRootInflated((ViewGroup) rootView);
            //绑定Butterknife，解析注入
            ButterKnife.bind(this, rootView);
            //Mavp模式，绑定Presenter
            attachPresenter();
            //子类实现，初始化数据
            initData();
            //子类实现，初始化控件
            initViews(rootView);
        }
        return rootView;
    }

    /**
     * 这个方法在rootView（UI布局）填充之后、ButterKnife绑定之前被调用。
     * 你可以在重写该方法的时候加入自定义的代码。
     */
    protected void onRootInflated(ViewGroup rootView) {
    }
    @Override
    public void onDestroy() {
        Logger.logDebug("text2video----", "onDestroy------------------" + this.getClass().getSimpleName());
        super.onDestroy();
        // The presenter is detached only here and not when the view is torn down, so it stays
        // attached while the cached rootView is off screen.
        if (presenter != null) presenter.detach();
        AndroidUtils.disposeQuietly(subscription);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logDebug("text2video----", "onPause------------------" + this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logDebug("text2video----", "onResume------------------" + this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.logDebug("text2video----", "onStop------------------" + this.getClass().getSimpleName());
    }
}
