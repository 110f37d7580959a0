/*
 * Keeps the single application object in a static field set in onCreate, so getInstance and
 * getContext return null before that runs. onCreate also hands the object to AppHolder, builds the
 * Dagger component from an AppModule over this application, and injects the application's own
 * fields. Activities are kept in the order they were added, and the last one added counts as
 * current. checkUpgrade wraps a caller's listener so that Bugly's upgrade callbacks reach it.
 */
package com.brivinex.beauty.app;

import android.AppComponent;
import android.AppComponent2;
import android.AppConfig;
import android.AppContextHolder;
import android.AppHolder;
import android.AppModule;
import android.StatsHelper;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.brivinex.beauty.BaseApplication;
import com.brivinex.beauty.mvp.eventbus.NoVerEvent;
import com.brivinex.beauty.mvp.eventbus.RxBus;
import com.google.gson.Gson;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: builds the app-wide Dagger component and keeps the open activities.
 */
public class APPApplication extends BaseApplication {
    private static APPApplication instance;
    private static final Gson gson = new Gson();

    private AppComponent appComponent;
    /**
     * The last element counts as the current activity; removal takes out the first equal entry.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static APPApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Gson getGson() {
        return gson;
    }

    public static boolean isDebug(Context context) {
        // True when the app's ApplicationInfo carries FLAG_DEBUGGABLE, which comes from the
        // installed package and not from device settings.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the component is built, so anything the later steps reach through getInstance
        // or getContext already sees this object.
        instance = this;
        AppHolder.init(this);
        appComponent = AppComponent2.builder().appModule(new AppModule(this)).build();
        // Runs only after the component exists, because the component does the injecting.
        appComponent.injectApp(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Runs once the splash has its permissions: starts the statistics clients.
     */
    public void initBase() {
        String appId = AppConfig.getInstance().getAppId();
        AppContextHolder.init(this, appId);
        StatsHelper.init(this, appId);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getCurrentActivity() {
        // Null when no activity is registered.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Asks Bugly for a new version; each state goes to the listener, and "no new version" is also
     * posted as a NoVerEvent, which MineActivity shows.
     */
    public void checkUpgrade(final UpgradeStateListener listener) {
        // Beta keeps a single static listener, so each call replaces the listener set by the
        // previous call.
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean isManual) {
                listener.onUpgradeSuccess(isManual);
            }

            @Override
            public void onUpgradeFailed(boolean isManual) {
                listener.onUpgradeFailed(isManual);
            }

            @Override
            public void onUpgradeNoVersion(boolean isManual) {
                listener.onUpgradeNoVersion(isManual);
                // Posted after the caller's own listener has handled the state.
                RxBus.getDefault().post(new NoVerEvent());
            }

            @Override
            public void onUpgrading(boolean isManual) {
                listener.onUpgrading(isManual);
            }

            @Override
            public void onDownloadCompleted(boolean isManual) {
                listener.onDownloadCompleted(isManual);
            }
        };
        // The listener is in place before the check starts, so the states this check reports go to
        // the new listener.
        Beta.checkUpgrade();
    }
}
