/*
 * Shows where a file was saved, along with a title, and offers a horizontal list of share targets
 * that send that file to another app. The start method puts the title, the path and a share-source
 * code into the intent, and readIntentExtras reads them back at the start of initViews. The source
 * code, stored in shareFrom, picks both the analytics event sent on each share and which
 * first-save flag in userStatus controls a one-time rating prompt. The Done button moves on to
 * MainActivity, and onDestroy closes the rating dialog if it is still open.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.BaseListAdapter;
import android.ConfirmDialog;
import android.Presenter;
import android.ItemDecorationHelper;
import android.ShareAdapter;
import android.ShareUtils;
import android.StatsHelper;
import android.WeChatShare;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.share.ShareBean;
import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.almefen.texttopicture.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IMGShareDialogActivity extends BaseActivity<Presenter> {
    private static final String logTag = IMGShareDialogActivity.class.getSimpleName();

    @BindView(R.id.tv_cancel)
    ImageView tvCancel;
    @BindView(R.id.tv_done)
    TextView      tvDone;
    @BindView(R.id.tvSavePath)
    TextView      tvSavePath;
    @BindView(R.id.recyclerView)
    RecyclerView  recyclerView;
    @BindView(R.id.tvTitle)
    TextView      tvTitle;
    /**
     * Filled once by initShareItems and then passed to ShareAdapter, so list positions in the
     * click handler match indices in this list.
     */
    List<ShareBean>  shareItems = new ArrayList<>();
    String           savePath;
    String           title;
    ShareAdapter     shareAdapter;
    Dialog rateDialog;

    /**
     * Defaults to 0 when the extra is missing, and 0 matches no case below, so no event is
     * reported and no rating prompt is shown.
     */
    private int shareFrom;

    /**
     * Each source code from 10 to 14 has its own event id; the id argument tells which target was
     * picked, "0" or "1". For example, shareFrom 12 with a type 1 item sends onEvent("100615",
     * "0"). Any other source code sends nothing.
     */
    private void reportShareEvent(int shareFrom, String id) {
        String eventId = null;
        switch (shareFrom) {
            case 10:
                eventId = "100209";
                break;
            case 11:
                eventId = "100311";
                break;
            case 12:
                eventId = "100615";
                break;
            case 13:
                eventId = "100703";
                break;
            case 14:
                eventId = "100801";
                break;
        }
        if (eventId != null) {
            StatsHelper.onEvent(eventId, id);
        }
    }

    /**
     * The extra keys here must match those read in readIntentExtras.
     */
    public static void start(Context context, String title, String savePath, int showFrom) {
        // showFrom is stored under "share_from" and later read into shareFrom.
        Intent intent = new Intent(context, IMGShareDialogActivity.class);
        intent.putExtra("d_title", title);
        intent.putExtra("save_path", savePath);
        intent.putExtra("share_from", showFrom);
        context.startActivity(intent);
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectIMGShareDialogActivity(this);
    }

    // Shows the rating prompt once for each share source.
    private void maybeShowRateDialog() {
        boolean showTips = false;
        switch (shareFrom) {
            case 10:
                // The flag is cleared before the dialog appears, so the prompt for a source is not
                // shown again even if the user closes it without confirming.
                if (this.userStatus.isFristSaveImg()) {
                    this.userStatus.setFristSaveImg(false);
                    showTips = true;
                }
                break;
            case 11:
                if (this.userStatus.isFristSaveVideo()) {
                    this.userStatus.setFristSaveVideo(false);
                    showTips = true;
                }
                break;
            case 12:
                if (this.userStatus.isFristSaveCartoon()) {
                    this.userStatus.setFristSaveCartoon(false);
                    showTips = true;
                }
                break;
            case 13:
                if (this.userStatus.isFristSaveVac()) {
                    this.userStatus.setFristSaveVac(false);
                    showTips = true;
                }
                break;
            case 14:
                if (this.userStatus.isFristSaveDew()) {
                    this.userStatus.setFristSaveDew(false);
                    showTips = true;
                }
                break;

        }
        if (showTips) {
            this.showRateDialog();
        }
    }

    // Shows the rating dialog; confirming opens the app's store page.
    private void showRateDialog() {
        rateDialog = new ConfirmDialog(activity, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    // The market URI is built from this app's own package name, and NEW_TASK
                    // starts the store view in its own task.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception localException) {
                    Toast.makeText(IMGShareDialogActivity.this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    localException.printStackTrace();
                }
            }
        });
        rateDialog.show();
    }

    // Reads the intent extras.
    private void readIntentExtras() {
        // getStringExtra returns null for a missing key; the type 2 share branch calls endsWith on
        // savePath, so callers must provide a path.
        savePath = getIntent().getStringExtra("save_path");
        title = getIntent().getStringExtra("d_title");
        shareFrom = getIntent().getIntExtra("share_from", 0);
    }

    // Dismisses the rating dialog if it was shown.
    private void dismissRateDialog() {
        if (rateDialog != null) {
            rateDialog.dismiss();
        }
    }

    // Fills the list of share targets.
    private void initShareItems() {
        // Each index of ShareBean.titles makes one item, so icons and types must be at least as
        // long as titles; every call appends, which is why it runs only once, from initViews.
        for (int i = 0; i < ShareBean.titles.length; i++) {
            shareItems.add(i, new ShareBean(ShareBean.icons[i], ShareBean.types[i], ShareBean.titles[i]));
        }
    }

    private void initRecyclerView() {
        shareAdapter = new ShareAdapter(activity, shareItems);
        // The custom manager is used as a LinearLayoutManager and set to horizontal, so the
        // targets show in one scrolling row.
        LinearLayoutManager layoutManager = new InconsistencyLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ItemDecorationHelper.addDecoration(recyclerView, activity, 8, 0, 8, 0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int pos) {
                // Only item types 1 and 2 do anything; other types are ignored.
                switch (shareItems.get(pos).getType()) {
                    case 1:
                        reportShareEvent(shareFrom, "0");
                        // Type 1 sends the file through ShareUtils to a fixed package and activity
                        // in another app.
                        ShareUtils.shareFile(activity, new File(savePath), "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                        break;
                    case 2:
                        reportShareEvent(shareFrom, "1");
                        int type;
                        // The suffix picks the share type, and the check is case-sensitive:
                        // "a.gif" gives 0, "a.png" or "a.jpg" gives 2, and anything else, such as
                        // "a.mp4" or "A.PNG", gives 1.
                        if (savePath.endsWith(".gif")) {
                            type = 0;
                        } else if (savePath.endsWith(".png") || savePath.endsWith(".jpg")) {
                            type = 2;
                        } else {
                            type = 1;
                        }
                        WeChatShare.getInstance(activity).shareByType(type, savePath);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int pos) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void initViews() {
        // The extras must be read first, because the texts below use savePath and title and
        // maybeShowRateDialog uses shareFrom.
        readIntentExtras();
        tvSavePath.setText(savePath);
        tvTitle.setText(title);
        initShareItems();
        initRecyclerView();
        maybeShowRateDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_imgshare;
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

    @Override
    public void onError2(String error) {
    }

    @OnClick({R.id.tv_cancel})
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick({R.id.tv_done})
    public void onClickDone() {
        // Starts MainActivity but does not finish this screen itself.
        MainActivity.start(activity);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that a dialog still showing is not
        // left tied to a destroyed window.
        dismissRateDialog();
        super.onDestroy();
    }
}
