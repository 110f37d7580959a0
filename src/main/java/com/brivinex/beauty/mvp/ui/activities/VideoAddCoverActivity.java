/*
 * Previews a video and lets the user put a still-image clip before it, after it, or both, rendered
 * through ffmpeg commands into a shared output file. Covers are chosen from the recommended strip,
 * a local photo or the cover library. A CoverEvent arriving on the RxBus is stored as the top or
 * bottom cover according to the selected tab, and then generateCoverVideo runs. That method builds
 * a weighted command list over the fixed Cover paths, and onVideoGenerated then switches the
 * preview to the output, which Finish copies into the save directory. The selected tab
 * (coverPosition), the two durations and videoGenerated are the state these steps share.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.AppConstants;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import android.annotation.SuppressLint;
import android.app.Dialog;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import android.VipManager;
import android.AndroidUtils;
import android.content.Context;
import android.content.Intent;
import android.ProgressListener;
import android.FfmpegExecutor;
import android.VideoEditor;
import android.DensityUtil;
import android.FileUtils;
import android.Text2VideoLog;
import android.MusicPlayer2;
import android.CoverPresenter;
import android.CoverAdapter2;
import android.DataListCallback;
import android.MediaScanHelper;
import android.BaseListAdapter;
import com.bumptech.glide.Glide;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.DialogHelper;
import android.ItemDecorationHelper;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.bean.CoverBean;
import com.brivinex.beauty.mvp.eventbus.CoverEvent;
import com.brivinex.beauty.mvp.eventbus.RxBus;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.photo.data.Cover;
import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.almefen.texttopicture.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.gallarel.wxapi.PayActivity;

/**
 * As a DataListCallback, the activity receives the cover groups in showDataList, which builds and
 * fills the recommended strip.
 */
public class VideoAddCoverActivity extends BaseActivity<CoverPresenter> implements DataListCallback {

    private static final String TAG = VideoAddCoverActivity.class.getSimpleName();

    @BindView(R.id.vvVidioView)
    VideoView mVidioView;
    @BindView(R.id.ivCenter)
    ImageView ivCenter;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llLocakPic)
    LinearLayout llLocakPic;
    @BindView(R.id.llsucaiBase)
    LinearLayout llsucaiBase;
    @BindView(R.id.llCoverSucaiku)
    LinearLayout llCoverSucaiku;
    @BindView(R.id.llCoverDura)
    LinearLayout llCoverDura;
    @BindView(R.id.tvTop)
    TextView tvTop;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.rlbottom)
    RelativeLayout rlbottom;
    @BindView(R.id.recyclerCRec)
    RecyclerView recyclerCRec;
    @BindView(R.id.tvCoverSucaiku)
    TextView tvCoverSucaiku;
    @BindView(R.id.tvCoverDura)
    TextView tvCoverDura;
    @BindView(R.id.tvDurTime)
    TextView tvDurTime;
    @BindView(R.id.sbDuration)
    SeekBar sbDuration;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private CoverAdapter2 coverAdapter;

    private int lastPanel = -1;
    /**
     * Values follow switchPanel: 1 is the main panel, 2 the cover strip panel and 3 the duration
     * panel. Back and close return to 1 before they leave the screen.
     */
    private int panelState = 1; //标识当前面板
    private LinearLayout panelMain;
    private LinearLayout panelCoRec;
    private LinearLayout panelDura;

    /**
     * True from startPlayback until the next pause or finish; onClickCenter reads it to decide
     * whether to pause or play.
     */
    private boolean playing;
    /**
     * 1 means the front-cover tab and any other value the back cover. It starts at 0, so the first
     * selectTab(1) in initViews is not skipped by its early return.
     */
    private int coverPosition;  //标识当前为封面还是封底

    private String mediaPath;
    /**
     * Length of the loaded video in milliseconds, set in onPrepared; the 257 tick ends playback
     * once the position reaches it.
     */
    private int videoDuration;
    /**
     * Milliseconds in the seek bar's 0..2000 range; the default 1000 shows as "1.0s".
     */
    private int topDuration = 1000;      //封面时长
    private int bottomDuration = 1000;   //封底时长
    private Dialog tipsDialog;
    /**
     * Once true, generateCoverVideo leaves out the conversion of mediaPath into MOVIE_PATH. Only
     * onVideoGenerated sets it, and nothing shown clears it.
     */
    private boolean videoGenerated = false;
    /**
     * Set from a CoverEvent according to the tab. While both covers are null, generateCoverVideo
     * returns early and Finish refuses to save.
     */
    private Cover topCover;
    private Cover bottomCover;
    private String savePath;
    private Disposable coverSubscription;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 257 is the playback tick. 258 pauses. 260 is the fallback "generation finished" path
            // armed in generateCoverVideo. 259 is ignored.
            switch (msg.what) {
                case 257:
                    Text2VideoLog.writeLogLine(TAG, "playing");
                    // Once the position reaches videoDuration the loop ends here, and
                    // onPlaybackFinished rewinds and cancels pending ticks.
                    if (getPlaybackPosition() >= videoDuration) {
                        onPlaybackFinished();
                        return;
                    }
                    tvTime.setText(MusicPlayer2.getInstance().formatTime(getPlaybackPosition()));
                    // Re-posting keeps a 100 ms refresh of the time label while playback runs;
                    // pausePlayback and onPlaybackFinished break the chain by removing 257.
                    scheduleMessage(257);
                    break;
                case 258:
                    pausePlayback();
                    break;
                case 260:
                    onVideoGenerated();
                    break;
                case 259:
                    break;
            }
        }
    };

    /**
     * All three panels are hidden only when the target differs, and then the target is shown; an
     * unknown id falls back to the main panel. Example: from 1, switchPanel(3) hides all, sets
     * panelState to 3 and shows the duration panel, while switchPanel(1) at 1 just makes the main
     * panel visible again. bindPanels must have run first, since the panel fields start null.
     */
    private void switchPanel(int panelId) {
        if (panelState != panelId) {
            hidePanels();
        }
        panelState = panelId;
        switch (panelState) {
            case 2:
                showCoverPanel();
                break;
            case 3:
                showDurationPanel();
                break;
            case 1:
            default:
                showMainPanel();
                break;
        }
    }


    /**
     * The extra key written here must match the one readIntent reads.
     */
    public static void start(Context c, String mediaPath) {
        Intent starter = new Intent(c, VideoAddCoverActivity.class);
        starter.putExtra("extra_midia_path", mediaPath);
        c.startActivity(starter);
    }

    /**
     * The cover carries the source path, and the edit screen is told whether it is the front
     * cover. The progress dialog opened by downloadAndApplyCover is closed here.
     */
    private void applyCover(Cover cover) {
        cover.setMediaPath(mediaPath);
        VACImageEditActivity.start(activity, cover, coverPosition == 1);
        dismissMessageDialog();
    }

    /**
     * Images are cached under TEMP_DIR by cover title plus the URL's extension, so a cover whose
     * file already exists is applied at once without a download. Two covers with the same title
     * and extension share one file.
     */
    private void downloadAndApplyCover(final String title, final String url, final String bgColorStr, final String textColorStr) {
        showMessageDialog("正在下载图片，请稍后");
        //设置不同封底封面的文件路径
        final String filePath = AppConstants.TEMP_DIR + "/" + title + "." + FileUtils.getExtension(url);
        Text2VideoLog.writeLogLine(TAG, "returnBgStyle imgfile path = " + filePath);
        if (FileUtils.fileExists(filePath)) {
            applyCover(new Cover(title, filePath, bgColorStr, textColorStr, 256));
        } else {
            //开始下载图片
            Glide.with(activity)
                    .asFile()
                    .load(url)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File>
                                target, boolean isFirstResource) {
                            DialogHelper.showToast(getString(R.string.tips_getbg_fail));
                            dismissMessageDialog();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            if (resource != null) {
                                // Copying to the title-keyed path lets the next pick of this cover
                                // hit the exists check above.
                                FileUtils.copyFile(resource.getAbsolutePath(), filePath);
                                applyCover(new Cover(title, filePath, bgColorStr, textColorStr, 256));
                            } else {
                                DialogHelper.showToast(getString(R.string.tips_getbg_fail));
                                dismissMessageDialog();
                            }
                            return false;
                        }
                    })
                    .submit();
        }
    }

    /**
     * Every message sent this way is delayed 100 ms; for 257 this sets how often the time label
     * refreshes.
     */
    private void scheduleMessage(int i) {
        handler.sendEmptyMessageDelayed(i, 100);
    }

    private void loadVideo(String videoPath) {
        mVidioView.setVideoPath(videoPath);
    }

    /**
     * Stores the full group list in the shared AppConstants.DATA_LIST, then flattens only the
     * recommended covers, in group order, into the strip. Example: groups holding [recommended,
     * not] and [recommended] give a strip of two, and an empty list empties the strip.
     */
    private void updateCovers(List<CoverBean.ResultBean.DataListBean> dataList) {
        AppConstants.DATA_LIST = dataList;
        List<CoverBean.ResultBean.DataListBean.CoverListBean> coverModels = new ArrayList<CoverBean.ResultBean.DataListBean.CoverListBean>();
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getCoverList().size(); j++) {
                if (dataList.get(i).getCoverList().get(j).isIsRecommend()) {
                    coverModels.add(dataList.get(i).getCoverList().get(j));
                }
            }
        }
        coverAdapter.setData(coverModels);
        coverAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing changes when the tab is already selected. Tab 1 selects the front-cover label and
     * texts, and any other value selects the back. The seek bar is moved to that tab's stored
     * duration, so dragging it edits the right one.
     */
    private void selectTab(int coverPostion) {
        if (this.coverPosition == coverPostion) return;
        this.coverPosition = coverPostion;
        tvTop.setSelected(false);
        tvBottom.setSelected(false);
        if(this.coverPosition==1){
            tvTop.setSelected(true);
            tvCoverDura.setText("封面时长");
            tvCoverSucaiku.setText("封面素材库");
        }else{
            tvBottom.setSelected(true);
            tvCoverDura.setText("封底时长");
            tvCoverSucaiku.setText("封底素材库");
        }
        sbDuration.setProgress(this.coverPosition == 1 ? topDuration : bottomDuration);
    }

    private void cancelMessage(int msg) {
        handler.removeMessages(msg);
    }

    private void showMainPanel() {
        panelMain.setVisibility(View.VISIBLE);
    }

    /**
     * Builds every possible command up front, then picks and orders them by which covers exist,
     * whether the source was already converted, and whether the source is rotated 90 degrees. Each
     * cover becomes three steps: image to video for its duration, a matching cut of the audio
     * source, and a merge into one clip. Weights are paired with commands index for index in every
     * branch and go to FfmpegExecutor.execute along with the listener below.
     */
    private void generateCoverVideo() {
        // The seek bar also calls this method, so changing a duration before any cover exists only
        // logs and returns here.
        if (topCover == null && bottomCover == null) {
            Text2VideoLog.writeLogLine(TAG, "Topcover not yet");
            return;
        }
        String[][] cmds = null;
        Float[] weights;
        String[] topCoverRun = FfmpegExecutor.getInstance().imageToVideo(Cover.TOP_IMAGE_PATH, Cover.TOP_VIDEO_PATH, 0, topDuration);
        String[] topCoverAudio = FfmpegExecutor.getInstance().cutAudio(Cover.AUDIO_SOURCE_PATH, Cover.TOP_AUDIO_PATH, 0, topDuration);
        String[] topCoverMove = FfmpegExecutor.getInstance().mergeAudioVideo(Cover.TOP_VIDEO_PATH, Cover.TOP_AUDIO_PATH, Cover.TOP_CLIP_PATH);
        String[] bottomCoverRun = FfmpegExecutor.getInstance().imageToVideo(Cover.BOTTOM_IMAGE_PATH, Cover.BOTTOM_VIDEO_PATH, 0, bottomDuration);
        String[] bottomCoverAudio = FfmpegExecutor.getInstance().cutAudio(Cover.AUDIO_SOURCE_PATH, Cover.BOTTOM_AUDIO_PATH, 0, bottomDuration);
        String[] bottomCoverMove = FfmpegExecutor.getInstance().mergeAudioVideo(Cover.BOTTOM_VIDEO_PATH, Cover.BOTTOM_AUDIO_PATH, Cover.BOTTOM_CLIP_PATH);
        // Only a rotation of exactly 90 takes the extra step: the concat writes
        // UNROTATED_VIDEO_PATH, which is then rotated by 360 - 90 = 270 into OUTPUT_VIDEO_PATH.
        // Any other value, including the 0 fallback, concatenates straight into OUTPUT_VIDEO_PATH.
        int videoRotation = getVideoRotation();
        String[] movieScale;
        String[] cutRotation = null;
        if (videoRotation == 90) {
            movieScale = FfmpegExecutor.getInstance().concatVideo(Cover.CONCAT_LIST_PATH, Cover.UNROTATED_VIDEO_PATH);
            //处理旋转90度的视频
            cutRotation = FfmpegExecutor.getInstance().rotateVideo(Cover.UNROTATED_VIDEO_PATH, Cover.OUTPUT_VIDEO_PATH, 360 - videoRotation);
        } else {
            movieScale = FfmpegExecutor.getInstance().concatVideo(Cover.CONCAT_LIST_PATH, Cover.OUTPUT_VIDEO_PATH);
        }
        String[] movie = FfmpegExecutor.getInstance().convertVideo(mediaPath, Cover.MOVIE_PATH);

        if (topCover != null && bottomCover != null) {
            // The list is written before execute because the concat command takes CONCAT_LIST_PATH
            // as its input; a missing clip is passed as null.
            FfmpegExecutor.getInstance().writeConcatList(Cover.CONCAT_LIST_PATH, Cover.MOVIE_PATH, Cover.TOP_CLIP_PATH, Cover.BOTTOM_CLIP_PATH);
            if (videoGenerated) {
                // In every layout, here and below, the concat slot carries weight 0.0. Example:
                // both covers, already converted, rotation 90 gives 8 slots, with the concat into
                // UNROTATED_VIDEO_PATH at 6 and the rotation at 7.
                cmds = new String[cutRotation == null ? 7 : 8][];
                weights = cutRotation == null
                        ? new Float[]{0.1f, 0.2f, 0.2f, 0.1f, 0.2f, 0.2f, 0.0f}
                        : new Float[]{0.1f, 0.2f, 0.2f, 0.1f, 0.2f, 0.1f, 0.0f, 0.1f};
                // With videoGenerated set, slots 0..5 are the cover steps and slot 6 is the
                // concat, so there are 7 commands, plus the rotation in slot 7 when needed.
                // Without it, the conversion takes slot 6 and the concat moves to 7, and the
                // rotation goes to 8 when needed.
                cmds[6] = movieScale;
                if (cutRotation != null) {
                    cmds[7] = cutRotation;
                }
            } else if (cutRotation == null) {
                cmds = new String[8][];
                cmds[6] = movie;
                cmds[cmds.length - 1] = movieScale;
                weights = new Float[]{0.1f, 0.1f, 0.2f, 0.1f, 0.1f, 0.2f, 0.3f, 0.0f};
            } else {
                cmds = new String[9][];
                cmds[6] = movie;
                cmds[7] = movieScale;
                cmds[cmds.length - 1] = cutRotation;
                weights = new Float[]{0.1f, 0.1f, 0.2f, 0.1f, 0.1f, 0.2f, 0.2f, 0.0f, 0.1f};
            }
            cmds[0] = topCoverRun;
            cmds[1] = topCoverAudio;
            cmds[2] = topCoverMove;
            cmds[3] = bottomCoverRun;
            cmds[4] = bottomCoverAudio;
            cmds[5] = bottomCoverMove;

        } else if (topCover != null) {
            FfmpegExecutor.getInstance().writeConcatList(Cover.CONCAT_LIST_PATH, Cover.MOVIE_PATH, Cover.TOP_CLIP_PATH, null);
            if (videoGenerated) {
                cmds = new String[cutRotation == null ? 4 : 5][];
                weights = cutRotation == null
                        ? new Float[]{0.2f, 0.4f, 0.4f, 0.0f}
                        : new Float[]{0.2f, 0.4f, 0.3f, 0.0f, 0.1f};
                cmds[3] = movieScale;
                if (cutRotation != null) {
                    cmds[4] = cutRotation;
                }
            } else if (cutRotation == null) {
                cmds = new String[5][];
                cmds[3] = movie;
                cmds[cmds.length - 1] = movieScale;
                weights = new Float[]{0.2f, 0.2f, 0.3f, 0.3f, 0.0f};
            } else {
                cmds = new String[6][];
                cmds[3] = movie;
                cmds[4] = movieScale;
                cmds[cmds.length - 1] = cutRotation;
                weights = new Float[]{0.2f, 0.2f, 0.3f, 0.2f, 0.0f, 0.1f};
            }
            cmds[0] = topCoverRun;
            cmds[1] = topCoverAudio;
            cmds[2] = topCoverMove;

        } else {
            // The back cover alone uses the same slots and weights as the front cover alone,
            // filled with the bottom steps and a concat list with null for the top clip.
            FfmpegExecutor.getInstance().writeConcatList(Cover.CONCAT_LIST_PATH, Cover.MOVIE_PATH, null, Cover.BOTTOM_CLIP_PATH);
            if (videoGenerated) {
                cmds = new String[cutRotation == null ? 4 : 5][];
                weights = cutRotation == null
                        ? new Float[]{0.2f, 0.4f, 0.4f, 0.0f}
                        : new Float[]{0.2f, 0.4f, 0.3f, 0.0f, 0.1f};
                cmds[3] = movieScale;
                if (cutRotation != null) {
                    cmds[4] = cutRotation;
                }
            } else if (cutRotation == null) {
                cmds = new String[5][];
                cmds[3] = movie;
                cmds[cmds.length - 1] = movieScale;
                weights = new Float[]{0.2f, 0.2f, 0.3f, 0.3f, 0.0f};
            } else {
                cmds = new String[6][];
                cmds[3] = movie;
                cmds[4] = movieScale;
                cmds[cmds.length - 1] = cutRotation;
                weights = new Float[]{0.2f, 0.2f, 0.3f, 0.2f, 0.0f, 0.1f};
            }
            cmds[0] = bottomCoverRun;
            cmds[1] = bottomCoverAudio;
            cmds[2] = bottomCoverMove;
        }

        // The dialog is closed by onVideoGenerated on success or by onFrame on failure.
        showMessageDialog("正在生成视频...");
        FfmpegExecutor.execute(this, cmds, weights, new ProgressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress) {
                Text2VideoLog.writeLogLine(TAG, "move onProgress " + progress);
                // Removing before re-posting keeps a single pending 260 even if progress 100 is
                // reported more than once.
                if (progress == 100) {
                    //防止万一直接无法执行onFinish
                    handler.removeMessages(260);
                    handler.sendEmptyMessageDelayed(260, 1500);
                }
            }

            @Override
            public void onFrame(int frame) {
                // This callback is treated as the failure path: it logs, shows an error toast and
                // closes the progress dialog, leaving videoGenerated and the preview unchanged.
                Text2VideoLog.writeLogMessage(TAG, "move onFail" + frame);
                DialogHelper.showToast("生成视频出错");
                dismissMessageDialog();
            }

            @Override
            public void onFileProgress(File outFile, float progress) {
                // This callback is treated as completion and hands off to onVideoGenerated, which
                // posts its work to the UI thread.
                Text2VideoLog.writeLogLine(TAG, "move onFinish");
                onVideoGenerated();
            }
        });
    }


    /**
     * The bar runs from 0 to 2000 milliseconds. While the user drags, only the label follows; for
     * example, 1500 shows "1.5s". On release, the value is stored in the selected tab's duration
     * and generateCoverVideo runs again.
     */
    private void initDurationSeekBar() {
        sbDuration.setMax(2000);
        sbDuration.setProgress(coverPosition == 1 ? topDuration : bottomDuration);
        sbDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvDurTime.setText(String.format("%.1f", progress / 1000f) + "s");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (coverPosition == 1) {
                    topDuration = seekBar.getProgress();
                    tvDurTime.setText(String.format("%.1f", topDuration / 1000f) + "s");
                } else {
                    bottomDuration = seekBar.getProgress();
                    tvDurTime.setText(String.format("%.1f", bottomDuration / 1000f) + "s");
                }

                generateCoverVideo();
            }
        });
    }

    /**
     * Marks that the source has been converted, so later generateCoverVideo runs skip the conversion. It
     * then reloads the preview from the fresh output. The work is posted to the UI thread so it
     * can be called from the ffmpeg listener or from the handler.
     */
    private void onVideoGenerated() {
        videoGenerated = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPreview();
                dismissMessageDialog();
            }
        });
    }

    /***
     * 分别绑定窗口
     */
    private void bindPanels() {
        // These ids are looked up directly rather than through @BindView. switchPanel and
        // hidePanels dereference these fields, so initViews calls this before any panel switch.
        this.panelMain = ((LinearLayout) findViewById(R.id.pannelMain));
        this.panelDura = ((LinearLayout) findViewById(R.id.pannelDura));
        this.panelCoRec = ((LinearLayout) findViewById(R.id.pannelCoRec));
    }

    private void showDurationPanel() {
        this.panelDura.setVisibility(View.VISIBLE);
    }

    private void hidePanels() {
        this.panelMain.setVisibility(View.GONE);
        this.panelCoRec.setVisibility(View.GONE);
        this.panelDura.setVisibility(View.GONE);
    }

    /**
     * initViews calls this before loadVideo, so the listeners are in place when the first source
     * loads.
     */
    private void setupVideoListeners() {
        mVidioView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Refreshed on every prepare, so after resetPreview it becomes the length of the
                // generated output, cover clips included.
                videoDuration = (int) mVidioView.getDuration();
                tvTotalTime.setText(MusicPlayer2.getInstance().formatTime(videoDuration));
                // Seeking to zero, then starting and pausing, leaves the player paused at the
                // beginning with playing still false.
                mVidioView.seekTo(0L);
                mVidioView.start();
                mVidioView.pause();
            }
        });

        mVidioView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                Text2VideoLog.writeLogLine(TAG, "onCompletion");
                onPlaybackFinished();
            }
        });

        mVidioView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(Exception e) {
                Text2VideoLog.writeLogMessage(TAG, "mediaPlayer error =  extra = " + Log.getStackTraceString(e));
                DialogHelper.showToast("视频解码错误");
                onPlaybackFinished();
                // Returning true marks the error as handled; the screen shows a toast and rewinds
                // as on a normal finish.
                return true;
            }
        });
    }


    /**
     * Shared by the 257 tick, completion and errors. Volume drops to 0 before the restart so the
     * rewind stays silent until the pause, and startPlayback raises it back to 1.0.
     */
    private void onPlaybackFinished() {
        Text2VideoLog.writeLogLine(TAG, "playfinish");
        playing = false;
        cancelMessage(257);
        tvTime.setText("00:00");
        ivCenter.setImageResource(R.drawable.ic_pre_play);
        mVidioView.setVolume(0.0F);
        mVidioView.restart();
        mVidioView.pause();
    }

    /**
     * Also called from onPause and before saving, and it cancels the 257 tick each time.
     */
    private void pausePlayback() {
        Text2VideoLog.writeLogLine(TAG, "pause");
        mVidioView.pause();
        cancelMessage(257);
        playing = false;
        ivCenter.setImageResource(R.drawable.ic_pre_play);
    }

    /**
     * Stops the current source and loads OUTPUT_VIDEO_PATH, so from the first generation on, the
     * preview shows the result rather than mediaPath. Playback starts 500 ms later through
     * startPlayback.
     */
    private void resetPreview() {
        tvTime.setText("00:00");
        mVidioView.stopPlayback();
        loadVideo(Cover.OUTPUT_VIDEO_PATH);
        mVidioView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlayback();
            }
        }, 500);
    }

    /**
     * Casts the player's position in milliseconds to int to compare with videoDuration.
     */
    private int getPlaybackPosition() {
        return (int) mVidioView.getCurrentPosition();
    }

    /**
     * The dialog is built once, full width and 150 dp high, and kept in tipsDialog; later calls
     * show that same instance. tvLater only dismisses, and tvImmediate opens PayActivity and then
     * dismisses.
     */
    private void showLocalPicTips() {
        if (tipsDialog == null) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_vac_locpic_tips, null);
            tipsDialog = DialogHelper.createDialog(activity, view).build();
            WindowManager.LayoutParams params = tipsDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = DensityUtil.dp2px(activity, 150f);
            tipsDialog.getWindow().setAttributes(params);
            View tvLater = view.findViewById(R.id.tvLater);
            View tvImmediate = view.findViewById(R.id.tvImmediate);
            tvLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTips();
                }
            });
            tvImmediate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayActivity.launch(activity, "1017", "");
                    dismissTips();
                }
            });
        } else {
            tipsDialog.show();
        }
    }

    /**
     * Ends the screen when there is no intent; otherwise mediaPath comes from the extra set by
     * start.
     */
    private void readIntent() {
        if (getIntent() == null) {
            finish();
            return;
        }
        mediaPath = getIntent().getStringExtra("extra_midia_path");
    }

    /**
     * Built only once; later showDataList calls reuse the adapter and only swap its data.
     */
    private void setupRecycler() {
        if (coverAdapter == null) {
            coverAdapter = new CoverAdapter2(activity, new ArrayList<CoverBean.ResultBean.DataListBean.CoverListBean>());
            LinearLayoutManager linearLayoutManager = new InconsistencyLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerCRec.setLayoutManager(linearLayoutManager);
            int horizontal = 8;
            ItemDecorationHelper.addDecoration(recyclerCRec, activity, horizontal, 0, horizontal, 0);
            recyclerCRec.setAdapter(coverAdapter);
            coverAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    final CoverBean.ResultBean.DataListBean.CoverListBean item =
                            (CoverBean.ResultBean.DataListBean.CoverListBean) coverAdapter.getData().get(position);
                    // Covers not marked VIP, or any cover for a VIP user, are downloaded and
                    // applied. A logged-in non-VIP user is sent to PayActivity, and a logged-out
                    // user gets the login dialog.
                    if (!item.isIsVip() || VipManager.isVip()) {
                        //下载图片并应用为封面
                        downloadAndApplyCover(item.getName(), item.getImage(), item.getColor(), item.getFont());
                    } else {
                        if (VipManager.isLoggedIn()) {
                            PayActivity.launch(activity, "1013", "");
                        } else {
                            showLoginDialog();
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
        }
    }


    /**
     * 获取视频旋转角度
     */
    private int getVideoRotation() {
        // Falls back to 0 when the file or rotation tag can't be read: a missing tag yields null,
        // which Integer.valueOf rejects with a NumberFormatException caught below. The retriever
        // is released in finally on both paths, and any exception from release is swallowed.
        MediaMetadataRetriever srcRetriever = new MediaMetadataRetriever();
        try {
            srcRetriever.setDataSource(mediaPath);
            String rotationStr = srcRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            int rotation = Integer.valueOf(rotationStr);
            Text2VideoLog.writeLogLine(TAG, "srcVideio rotation = " + rotation);
            return rotation;
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
        } finally {
            try {
            srcRetriever.release();
            } catch (Exception e) {
            }
        }
        return 0;
    }

    private void dismissTips() {
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
    }


    /**
     * Restores the full volume that onPlaybackFinished muted and starts the 257 tick, which drives
     * the time label and the end check.
     */
    private void startPlayback() {
        Text2VideoLog.writeLogLine(TAG, "play");
        mVidioView.setVolume(1.0F);
        mVidioView.start();
        playing = true;
        ivCenter.setImageResource(R.drawable.ic_pre_pause);
        scheduleMessage(257);
    }

    private void showCoverPanel() {
        panelCoRec.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError2(String cause) {

    }

    /**
     * Builds the strip on first use, then fills it with the recommended covers from the groups.
     */
    @Override
    public void showDataList(List<CoverBean.ResultBean.DataListBean> dataList) {
        setupRecycler();
        updateCovers(dataList);
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().injectVideoAddCoverActivity(this);
    }

    /**
     * Order matters: mediaPath is read before it is loaded, panels are bound before any switch,
     * selectTab(1) sets coverPosition before initDurationSeekBar reads it, and listeners are set
     * before loadVideo. The cover list request goes to the presenter last.
     */
    @Override
    public void initViews() {
        readIntent();
        // generateCoverVideo cuts each cover's sound from this copy of the app's vdr.aac asset.
        VideoEditor.getInstance().saveAudioFile(Cover.AUDIO_SOURCE_PATH);
        bindPanels();
        selectTab(1);
        initDurationSeekBar();
        setupVideoListeners();
        loadVideo(mediaPath);
        presenter.loadCovers();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_addcover;
    }

    @Override
    public void initData() {
        // A touch going down anywhere on the content area returns to the main panel and consumes
        // the gesture.
        llContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backToMainPanel();
                    return true;
                }
                return false;
            }
        });

        // Events are observed on the main thread, so the consumer can update the cover fields and
        // start generation directly.
        coverSubscription = RxBus.getDefault()
                .toObservable(CoverEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CoverEvent>() {
                    @Override
                    public void accept(CoverEvent coverEvent) throws Exception {
                        // The cover goes to whichever tab is selected when the event arrives;
                        // either way the whole cover video is rebuilt with both stored covers.
                        if (coverPosition == 1) {
                            topCover = coverEvent.cover;
                        } else {
                            bottomCover = coverEvent.cover;
                        }
                        generateCoverVideo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(throwable));
                    }
                });
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onFinish2() {

    }

    public void backToMainPanel() {
        if (panelState != 1) {
            switchPanel(1);
        }
    }


    @OnClick(R.id.tvBottom)
    public void onClickBottom() {
        selectTab(2);
    }

    @OnClick(R.id.ivCenter)
    public void onClickCenter() {
        // The center button toggles on the playing flag, so it shows the play icon while paused
        // and the pause icon while playing.
        if (playing) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        // Close follows the back-key rule: from a sub-panel it returns to the main panel, and only
        // from the main panel does it leave the screen.
        if (panelState == 1) {
            onBackPressed();
        } else {
            switchPanel(1);
        }
    }

    @OnClick(R.id.llCoverDura)
    public void onClickCoverDura() {
        switchPanel(3);
    }

    @OnClick(R.id.llCoverSucaiku)
    public void onClickCoverSucaiku() {
        switchPanel(2);
    }

    /**
     * Saving needs at least one cover and copies whatever OUTPUT_VIDEO_PATH currently holds, under
     * a millisecond-timestamp name in SAVE_DIR, on the io scheduler. On success the file is
     * media-scanned and the share screen opens; a false copy result shows a toast. The dialog
     * closes on success, on failure and on error.
     */
    @OnClick(R.id.tvFinish)
    public void onClickFinish() {
        if (topCover == null && bottomCover == null) {
            DialogHelper.showToast("您尚未设置封面");
            return;
        }
        pausePlayback();
        showMessageDialog("正在保存,请稍后");
        savePath = AppConstants.SAVE_DIR + File.separator + System.currentTimeMillis() + ".mp4";
        compositeSubscription = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(FileUtils.copyFile(Cover.OUTPUT_VIDEO_PATH, savePath));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (b) {
                            MediaScanHelper.getInstance(activity).scanFile(new File(savePath), activity);
                            IMGShareDialogActivity.start(activity, getString(R.string.video_saveto_local), savePath, 13);
                        } else {
                            DialogHelper.showToast("保存失败");
                        }
                        dismissMessageDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(throwable));
                        dismissMessageDialog();
                    }
                });
    }

    @OnClick(R.id.llLocakPic)
    public void onClickLocalPic() {
        //显示本地图片提示
        if (VipManager.isVip()) {
            PhotoDirChoiceActivity.start(activity, 4, false, mediaPath, coverPosition == 1);
            return;
        }
        if (VipManager.isLoggedIn()) {
            showLocalPicTips();
        } else {
            showLoginDialog();
        }
    }

    @OnClick(R.id.llsucaiBase)
    public void onClickSucaiBase() {
        // Opens the library for the current tab, passing the source path along.
        CoverBaseActivity.start(activity, mediaPath, coverPosition == 1);
    }

    @OnClick(R.id.tvTop)
    public void onClickTop() {
        selectTab(1);
    }




    @Override
    public void onDestroy() {
        mVidioView.release();
        dismissTips();
        // Kept apart from compositeSubscription, which the save reuses: a closed screen must not
        // redo its covers over the temp files at a later screen's cover event.
        AndroidUtils.disposeQuietly(coverSubscription);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and leaves the screen only from the main panel; any
        // sub-panel returns to panel 1 first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (panelState == 1) {
                onBackPressed();
            } else {
                switchPanel(1);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the video and the 257 tick whenever the activity leaves the foreground.
        pausePlayback();
    }
}
