/*
 * Lets the user pick an audio track or a video to import, then hands the choice to
 * MediaCutActivity and closes. initViews draws the default audio tab and asks the presenter for
 * media; the presenter answers through the VideoMusicView callbacks showMusic and showVideos,
 * which build each list's adapter on first use and swap in the data. Tab clicks update
 * selectedTypeId and reverb redraws from it. The videosLoaded flag and loadingDialog tie the video
 * tab to loading: opening that tab before showVideos has run shows the dialog, and showVideos
 * dismisses it.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.AudioAdapter;
import android.BaseListAdapter;
import android.DialogHelper;
import android.MusicListPresenter;
import android.ItemDecorationHelper;
import android.StatsHelper;
import android.VideoAdapter;
import android.VideoMusicView;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.brivinex.beauty.widget.fastscroll.views.FastScrollRecyclerView;
import com.brivinex.dialog.dialog.InconsistencyGridManager;
import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.almefen.texttopicture.R;

import java.util.ArrayList;
import java.util.List;

public class MediaImportActivity extends BaseActivity<MusicListPresenter> implements VideoMusicView {


    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvAudio)
    TextView tvAudio;
    @BindView(R.id.tvVideo)
    TextView tvVideo;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.recyclerAudio)
    FastScrollRecyclerView recyclerAudio;
    @BindView(R.id.recyclerVideo)
    RecyclerView recyclerVideo;
    private AudioAdapter musicAdapter;
    private VideoAdapter videoAdapter;

    /**
     * Holds the view id of the chosen tab and starts on the audio tab. onClickType compares it
     * with the clicked view's id, and reverb reads it to decide which list is visible.
     */
    private int selectedTypeId = R.id.tvAudio;


    /**
     * Only showVideos sets this to true. While it is false, switching to the video tab brings up
     * the loading dialog.
     */
    private boolean videosLoaded;


    public static void start(Context context) {
        Intent starter = new Intent(context, MediaImportActivity.class);
        context.startActivity(starter);
    }

    /**
     * Applies selectedTypeId to the screen: the chosen tab turns blue and the other white, and
     * only the matching list stays visible. The other list is GONE, so it takes no layout space.
     * Any id other than the audio tab is treated as the video tab.
     */
    private void reverb() {
        if (selectedTypeId == R.id.tvAudio) {
            tvAudio.setTextColor(activity.getResources().getColor(R.color.blue_01));
            tvVideo.setTextColor(getResources().getColor(R.color.white));
            recyclerAudio.setVisibility(View.VISIBLE);
            recyclerVideo.setVisibility(View.GONE);
        } else {
            tvVideo.setTextColor(getResources().getColor(R.color.blue_01));
            tvAudio.setTextColor(getResources().getColor(R.color.white));
            recyclerVideo.setVisibility(View.VISIBLE);
            recyclerAudio.setVisibility(View.GONE);
            // For example, if the user taps Video before the presenter has called showVideos, the
            // dialog appears. If the user taps it after showVideos, the list shows with no dialog.
            if (!videosLoaded) {
                showLoadingVideosView();
            }
        }
    }

    @Override
    public void onError2(String errorMessage) {

    }

    /**
     * Builds the audio list only once. The null check means later showMusic calls reuse the same
     * adapter, layout manager and click listener and only replace the data.
     */
    private void initAudioList() {
        if (musicAdapter == null) {
            musicAdapter = new AudioAdapter(activity, new ArrayList<>());
            InconsistencyLayoutManager gridLayoutManager = new InconsistencyLayoutManager(activity);
            recyclerAudio.setLayoutManager(gridLayoutManager);
            recyclerAudio.setAdapter(musicAdapter);
            // 监听事件
            musicAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                    // Looks up the tapped item by position in the adapter's current data and
                    // passes its data path and duration with the fixed code 1926. finish() then
                    // removes this screen, so going back from the cut screen does not land here.
                    MediaCutActivity.start(activity, 1926,
                            musicAdapter.getData().get(position).data, musicAdapter.getData().get(position).duration);
                    StatsHelper.onEvent("100325");
                    finish();
                }

                @Override
                public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * The dialog is built on the first call, and later calls re-show the stored instance.
     */
    private void showLoadingVideosView() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.create(activity, "媒体加载中...", true, false, false, true)
                    .build();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Shared by showLoadingVideosView, dismissLoadingDialog and onDestroy. It stays null until the
     * video tab is first opened before videos have arrived.
     */
    private Dialog loadingDialog;

    /**
     * Uses the same once-only setup as initAudioList, but lays items out in a four-column grid
     * with a decoration of 3 on every side.
     */
    private void initVideoList() {
        if (videoAdapter == null) {
            videoAdapter = new VideoAdapter(activity, new ArrayList<>());
            InconsistencyGridManager gridLayoutManager = new InconsistencyGridManager(activity, 4);
            recyclerVideo.setLayoutManager(gridLayoutManager);
            ItemDecorationHelper.addDecoration(recyclerVideo, activity, 3, 3, 3, 3);
            recyclerVideo.setAdapter(videoAdapter);
            // 监听事件
            videoAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                    // The video branch passes the item's path and size instead of a duration, with
                    // the fixed code 1927.
                    MediaCutActivity.start(activity, 1927,
                            videoAdapter.getData().get(position).path, videoAdapter.getData().get(position).size);
                    StatsHelper.onEvent("100324");
                    finish();
                }

                @Override
                public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * The order matters: the adapter is ensured, the data replaced and the list refreshed, then
     * the dialog is dismissed. Only then is the flag set, so later switches to the video tab skip
     * the dialog.
     */
    @Override
    public void showVideos(List<VideoInfo> videoList) {
        initVideoList();
        videoAdapter.setData(videoList);
        videoAdapter.notifyDataSetChanged();
        dismissLoadingDialog();
        videosLoaded = true;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectMediaImportActivity(this);
    }

    @Override
    public void showMusic(List<MusicInfo> musicList) {
        // Creates the adapter first, because musicAdapter is null until initAudioList runs.
        initAudioList();
        musicAdapter.setData(musicList);
        musicAdapter.notifyDataSetChanged();
    }

    /**
     * Startup path: draws the default audio tab, marks videos as not yet loaded and asks the
     * presenter to refresh and load. Results arrive later through showMusic and showVideos.
     */
    @Override
    public void initViews() {
        reverb();

        presenter.refreshMusic();
        videosLoaded = false;
        // The argument works out to 1000 × 60 × 30 = 1,800,000 and is handed to the presenter as
        // is.
        presenter.loadMusic(1000 * 60 * 30);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_import;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart2() {

    }

    @OnClick(R.id.ivClose)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onFinish2() {

    }

    /**
     * Both tabs route here. Tapping the tab that is already selected does nothing, so reverb and
     * the loading dialog run only on a real switch.
     */
    @OnClick({R.id.tvAudio, R.id.tvVideo})
    public void onClickType(View view) {
        if (view.getId() != selectedTypeId) {
            selectedTypeId = view.getId();
            reverb();
        }
    }

    /**
     * Dismisses any loading dialog before the base teardown, so the dialog does not outlive the
     * activity's window.
     */
    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
