/*
 * Screen with a back button that fills in the app label and version name in initViews; initData
 * does nothing, and start opens it from any Context.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.Logger;
import android.Presenter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.almefen.texttopicture.R;

/**
 * About screen: the app's name and version as the package manager reports them.
 */
public class AboutActivity extends BaseActivity<Presenter> {

    private static final String TAG = "AboutActivity";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        PackageManager packageManager = getPackageManager();
        tvAppName.setText(packageManager.getApplicationLabel(getApplicationInfo()));
        try {
            // Flags 0 asks for the basic package info, which already carries versionName.
            tvVersion.setText(packageManager.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the version view keeps whatever text the layout gave it; the empty-string
            // prefix turns a null message into the text "null".
            Logger.logWarn(TAG, "" + e.getMessage());
        }
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        // Routes through onBackPressed so the button and the system back key take the same path.
        onBackPressed();
    }
}
