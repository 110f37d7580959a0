/*
 * Lets the user pick a background image from categories supplied by the presenter and returns it
 * to the calling activity as a BgStyle result. initViews reads the 1:1 flag, builds the grid
 * adapter and then asks the presenter to loadAll. The presenter answers through showBackgrounds,
 * which builds one tab per category and fills the grid with the first one. Selecting a tab swaps
 * the grid contents. Clicking an item passes the VIP check and then calls applyBgImage for both
 * the regular and the square image. Each call reuses a cached copy in TEMP_DIR or downloads and
 * caches it, and only the call whose flag matches is1by1 finishes with the result.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.app.Activity;
import android.VipManager;
import android.content.Intent;
import android.FileUtils;
import android.Text2VideoLog;
import android.BgPresenterImpl;
import android.BackgroundAdapter;
import android.BgView;
import android.AppConstants;
import android.DialogHelper;
import android.ItemDecorationHelper;
import android.BaseListAdapter;
import com.bumptech.glide.Glide;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.anima.bg.BgStyle;
import com.brivinex.beauty.bean.BgBean;
import com.brivinex.beauty.bean.TabEntity;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.dialog.dialog.InconsistencyGridManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.almefen.texttopicture.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.gallarel.wxapi.PayActivity;

public class BgBaseActivity extends BaseActivity<BgPresenterImpl> implements BgView {
    private static final String TAG = BgBaseActivity.class.getSimpleName();

    /**
     * Read from the "extra_1by1" extra. When true the square image of a clicked item becomes the
     * result, and when false the regular image does.
     */
    boolean is1by1;
    BackgroundAdapter adapter;
    /**
     * Index into the category list last given to setupTabs. Each setupTabs call resets it to 0.
     */
    int selectedTabIndex;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvAudio)
    TextView tvAudio;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.tl_2)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One TabEntity per category, rebuilt by every setupTabs call.
     */
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Starts for a result with request code 2132. On success the caller gets RESULT_OK and a
     * BgStyle under "extra_bg_path".
     */
    public static void start(Activity activity, boolean is1by1) {
        Intent intent = new Intent(activity, BgBaseActivity.class);
        intent.putExtra("extra_1by1", is1by1);
        activity.startActivityForResult(intent, 2132);
    }

    @Override
    public void onError2(String error) {

    }

    @Override
    public void showBackgrounds(List<BgBean.ResultBean.DataListBean> backgrounds) {
        // Presenter callback for loadAll, carrying the list of categories.
        setupTabs(backgrounds);
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectBgBaseActivity(this);
    }

    @Override
    public void initViews() {
        // Order matters. is1by1 must be set before any click, and the adapter must exist before
        // categories arrive, because loadBackgrounds calls adapter.setData without a null check.
        readIntentExtras();
        initBackgroundList();
        presenter.loadAll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bgbase;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onFinish2() {

    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        onBackPressed();
    }

    @Override
    public void updateView() {
        super.updateView();
        // The adapter stays null until initBackgroundList runs, so an earlier refresh is skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void finishWithBgStyle(BgStyle bgStyle) {
        Intent intent = new Intent();
        intent.putExtra("extra_bg_path", bgStyle);
        setResult(Activity.RESULT_OK, intent);
        // The loading dialog opened on item click is dismissed here on success. On failure of the
        // used image it is dismissed in onLoadFailed.
        dismissMessageDialog();
        finish();
    }

    /**
     * Replaces the grid contents with the chosen category's backgrounds.
     */
    private void loadBackgrounds(final BgBean.ResultBean.DataListBean dataListBean) {
        adapter.setData(dataListBean.getBackgroundList());
        adapter.notifyDataSetChanged();
    }

    // Uses the cached copy if present, otherwise downloads the image and caches it
    private void applyBgImage(String imgBaseName, String imgUrl, boolean isSquare) {
        // Example: imgBaseName "sky" and a URL ending in ".jpg", if getExtension yields "jpg",
        // gives TEMP_DIR/sky.jpg. The square variant is cached as square_sky.jpg.
        String destPath = AppConstants.TEMP_DIR + "/" + imgBaseName + "." + FileUtils.getExtension(imgUrl);
        Text2VideoLog.writeLogLine(TAG, "returnBgStyle imgfile path = " + destPath);
        if (FileUtils.fileExists(destPath)) {
            // For a cached image whose flag is false there is nothing left to do, since it only
            // needed caching.
            if (isSquare) {
                BgStyle bgStyle = new BgStyle(480, destPath, "#010101", -1);
                finishWithBgStyle(bgStyle);
            }
        } else {
            // Glide fetches the URL as a local File. submit() runs the request with no view
            // target, so the result is handled only in the listener below.
            Glide.with(BgBaseActivity.this.activity).asFile()
                    .load(imgUrl).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object obj, Target<File> target, boolean isFirstResource) {
                    // Only a failure of the image that would become the result closes the dialog
                    // and shows a toast. A failure of the other image goes unreported.
                    if (isSquare) {
                        dismissMessageDialog();
                        DialogHelper.showToast(BgBaseActivity.this.getString(R.string.tips_getbg_fail));
                    }
                    // Returning false leaves Glide's own failure handling in place.
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object obj, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    if (resource != null) {
                        // Copying into destPath makes the next click on the same item take the
                        // cached branch and skip the download.
                        FileUtils.copyFile(resource.getAbsolutePath(), destPath);
                        if (isSquare) {
                            BgStyle bgStyle = new BgStyle(480, destPath, "#010101", -1);
                            finishWithBgStyle(bgStyle);
                        }
                    } else {
                        // A null file shows the toast whatever the flag is.
                        DialogHelper.showToast(BgBaseActivity.this.getString(R.string.tips_getbg_fail));
                    }
                    return false;
                }
            }).submit();
        }
    }

    private void setupTabs(final List<BgBean.ResultBean.DataListBean> list) {
        // Cleared first so a repeated showBackgrounds replaces the tabs instead of appending to
        // them.
        tabEntities.clear();
        for (int i = 0; i < list.size(); i++) {
            tabEntities.add(new TabEntity(list.get(i).getName()));
        }
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedTabIndex = position;
                // The listener captures list, so a tab position indexes the same list the tabs
                // were built from.
                loadBackgrounds(list.get(selectedTabIndex));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        selectedTabIndex = 0;
        // Shows the first category at once. An empty list skips this and leaves the grid
        // unchanged.
        if (selectedTabIndex < list.size()) {
            loadBackgrounds(list.get(selectedTabIndex));
        }
    }

    private void readIntentExtras() {
        if (getIntent() == null) {
            finish();
            return;
        }
        is1by1 = getIntent().getBooleanExtra("extra_1by1", false);
    }

    private void initBackgroundList() {
        // The guard keeps a repeated initViews from adding a second adapter and another
        // decoration.
        if (adapter == null) {
            adapter = new BackgroundAdapter(activity, new ArrayList<>());
            // A grid of 3 columns.
            recyclerView.setLayoutManager(new InconsistencyGridManager(activity, 3));
            ItemDecorationHelper.addDecoration(recyclerView, activity, 3, 0, 3, 4);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The dialog is shown before the VIP check. The pay and login branches
                    // dismiss it.
                    showMessageDialog("正在下载图片，请稍后");
                    // Taken from the adapter's current data, so position refers to the tab shown
                    // now.
                    BgBean.ResultBean.DataListBean.BackgroundListBean data = adapter.getData().get(position);
                    if (data.isVip()) {
                        if (VipManager.isVip()) {
                            // Both images are requested. With is1by1 false the regular image
                            // carries the result and the square one is only cached, and the
                            // reverse holds when it is true.
                            applyBgImage(data.getName(), data.getImage(), !is1by1);
                            applyBgImage("square_" + data.getName(), data.getSquareImage(), is1by1);
                        } else {
                            dismissMessageDialog();
                            if (VipManager.isLoggedIn()) {
                                // The arguments "1013" and "" are passed as they stand.
                                PayActivity.launch(BgBaseActivity.this.activity, "1013", "");
                            } else {
                                showLoginDialog();
                            }
                        }
                    } else {
                        applyBgImage(data.getName(), data.getImage(), !is1by1);
                        applyBgImage("square_" + data.getName(), data.getSquareImage(), is1by1);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A long click is not consumed.
                    return false;
                }
            });
        }
    }
}
