/*
 * Lets the user pick one video from a three-column grid and hands it to the next screen. initViews
 * reads the caller's from and duration extras, shows a loading dialog and asks the presenter to
 * load media for that duration. The presenter answers through showVideos, which closes the dialog,
 * builds the list on first use and replaces its data. Tapping an item marks it as selected in the
 * adapter. The confirm button picks a destination from from, the VIP state and the item's size,
 * then finishes this screen. The finish button opens a preview and leaves this screen open.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.BaseListAdapter;
import android.DialogHelper;
import android.MusicListPresenter;
import android.ItemDecorationHelper;
import android.VideoAdapter2;
import android.VideoMusicView;
import android.VipManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.media.MusicInfo;
import com.brivinex.beauty.media.VideoInfo;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.dialog.dialog.InconsistencyGridManager;
import com.almefen.texttopicture.R;

import java.util.ArrayList;
import java.util.List;

public class VideoImportActivity extends BaseActivity<MusicListPresenter> implements VideoMusicView {

    final private static String TAG = "VideoImportActivity";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivFinish)
    TextView ivFinish;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Created lazily by initVideoList, so it stays null until the first showVideos; this is why
     * both click handlers check it.
     */
    private VideoAdapter2 adapter;
    private Dialog loadingDialog;
    /**
     * Default of 1800000 ms, which is 30 minutes, the same value readIntentExtras falls back to.
     */
    private int duration = 1800000;
    /**
     * Mode supplied by the caller. 65525 is also the readIntentExtras default and is the value
     * onClickConfirm treats as the cover path; any other value sends the video to
     * VideoDelWatActivity.
     */
    private int from = 65525;


    /**
     * Stores both values under the keys that readIntentExtras reads back.
     */
    public static void start(Context context, int from, int duration) {
        Intent intent = new Intent(context, VideoImportActivity.class);
        intent.putExtra("extra_from", from);
        intent.putExtra("extra_grtduration", duration);
        context.startActivity(intent);
    }

    private void openCoverEditor() {
        VideoAddCoverActivity.start(activity, adapter.getSelectedItem().path);
    }

    @Override
    public void onError2(String text) {

    }

    private void initVideoList() {
        // The guard makes repeated showVideos calls reuse one adapter, layout manager and
        // decoration, so decorations do not pile up on the RecyclerView.
        if (adapter == null) {
            adapter = new VideoAdapter2(activity, new ArrayList<VideoInfo>());
            RecyclerView.LayoutManager layoutManager = new InconsistencyGridManager(activity, 3);
            recyclerView.setLayoutManager(layoutManager);
            int padding = 1;
            ItemDecorationHelper.addDecoration(recyclerView, activity, padding, padding, padding, padding);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The selection lives only in the adapter; confirm and finish read it back
                    // through getSelectedItem.
                    adapter.setSelected(position);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    @Override
    public void showVideos(List<VideoInfo> videoInfos) {
        // The dialog is closed before binding, so it goes away even when the list is empty.
        dismissLoadingDialog();
        initVideoList();
        adapter.setData(videoInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMusic(List<MusicInfo> data) {


    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectVideoImportActivity(this);
    }

    @Override
    public void initViews() {
        readIntentExtras();
        showLoadingDialog();
        // readIntentExtras must run first; without an intent, the field default of duration is
        // passed.
        presenter.loadMusic(duration);
    }

    private void showLoadingDialog() {
        // Posted to the UI thread because it may be called from another thread. The first call
        // only creates and builds the dialog; later calls show the existing one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = DialogHelper.create(activity, "媒体加载中...",
                            true, false, false, true).build();
                } else {
                    loadingDialog.show();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_import;
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onFinish2() {

    }

    @OnClick({R.id.ivBack})
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick({R.id.tvConfirm})
    public void onClickConfirm() {
        // Without a selection nothing happens, and this includes taps before the list has loaded.
        if (adapter == null || adapter.getSelectedItem() == null) {
            return;
        }
        //添加封面是否需要截取视频
        if (from == 65525) {
            // Example on the cover path: a VIP with size 45000 goes straight to the cover editor,
            // while a non-VIP with the same 45000 is over 30000 and goes to VideoCutActivity
            // first.
            boolean isCut = false;
            if (VipManager.isVip()) {
                if (adapter.getSelectedItem().size > 60000) {
                    isCut = true;
                }
            } else {
                if (adapter.getSelectedItem().size > 30000) {
                    isCut = true;
                }
            }
            if (isCut) {
                VideoCutActivity.start(activity, adapter.getSelectedItem().path,
                        adapter.getSelectedItem().size);
            } else {
                //进入编辑页面
                openCoverEditor();
            }
        } else {
            VideoDelWatActivity.start(activity, adapter.getSelectedItem().path);
        }
        // Reached on every branch after the guard, so this screen closes once a video has been
        // forwarded.
        finish();
    }

    @OnClick(R.id.ivFinish)
    public void onClickFinish() {
        // Unlike confirm, a missing selection shows a toast here and this screen stays open.
        if (adapter == null || adapter.getSelectedItem() == null) {
            DialogHelper.showToast("暂无可预览视频");
            return;
        }
        VideoPreviewActivity.start(activity, adapter.getSelectedItem().path);
    }

    private void readIntentExtras() {
        // With no intent the activity finishes, but the fields keep their defaults, and initViews
        // still goes on to use them.
        if (getIntent() == null) {
            finish();
            return;
        }
        from = getIntent().getIntExtra("extra_from", 65525);
        duration = getIntent().getIntExtra("extra_grtduration", 30 * 60 * 1000);
    }

    private void dismissLoadingDialog() {
        // The null check covers a destroy that happens before the dialog was ever created.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
