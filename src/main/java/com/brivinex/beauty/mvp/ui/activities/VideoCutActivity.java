/*
 * Lets the user pick a cut length and drag a window over the video's frame strip, plays only that
 * window, then cuts it to a temp file and opens the cover editor. initViews reads the path and
 * millisecond duration from the intent, sets up the player, applies the VIP gate to the length and
 * loads the strip. Later length changes go through applyCutLength. Playback is driven by
 * startPlayback and pausePlayback, with progressHandler polling every 100 ms to stop at the
 * window's end. isActive gates rewind, so callbacks that arrive during teardown leave the released
 * player alone.
 */
package com.brivinex.beauty.mvp.ui.activities;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.AppConstants;
import android.ConfirmListener;
import android.DialogHelper;
import android.FileUtils;
import android.Logger;
import android.Presenter;
import android.VideoEditor;
import android.VipManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.media.video.MediaCutView;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.almefen.texttopicture.R;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import net.sourceforge.gallarel.wxapi.PayActivity;

/**
 * Cuts a video that is too long for a cover to 10, 15, 30 or 60 s (60 s for VIPs only), plays the
 * selection, and hands the cut file to VideoAddCoverActivity.
 */
public class VideoCutActivity extends BaseActivity<Presenter> {
    private static final String TAG = "VideoCutActivity";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.tvSec10)
    TextView tvSec10;
    @BindView(R.id.tvSec15)
    TextView tvSec15;
    @BindView(R.id.tvSec30)
    TextView tvSec30;
    @BindView(R.id.ivSecVip)
    ImageView ivSecVip;
    @BindView(R.id.tvSec60)
    LinearLayout tvSec60;
    @BindView(R.id.vvVidioView)
    VideoView mVidioView;
    @BindView(R.id.ivPlayOrPause)
    ImageView ivPlayOrPause;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.mediaCutView)
    MediaCutView mediaCutView;

    /**
     * Source video path from the "media_path" extra; it is also the input of the cut.
     */
    private String mediaPath;
    /**
     * Video length in ms from the "media_duration" extra.
     */
    private int mediaDuration;
    /**
     * The chosen cut length in seconds: 10, 15, 30 or 60.
     */
    private int cutSeconds;

    /**
     * Non-null only while a dialog exists. dismissProgressDialog nulls it, which lets
     * showProgressDialog build a fresh one later.
     */
    private Dialog progressDialog;
    /**
     * Set by onClickFinish and read by ffmpegListener.onFinish to hand the file on.
     */
    private String outputPath;
    /**
     * Tracks this screen's own play state rather than asking the player; startPlayback and
     * pausePlayback are its only writers.
     */
    private boolean isPlaying;
    /**
     * True from initViews until the cut finishes or the activity is destroyed; rewind does nothing
     * while it is false.
     */
    private boolean isActive;
    /**
     * Message codes for progressHandler: a repeating position poll, and a one-shot pause scheduled
     * after the player first starts.
     */
    private static final int MSG_PROGRESS_UPDATE = 0x101;
    private static final int MSG_PAUSE_CHECK = 0x102;

    /**
     * The duration is the video length in milliseconds and caps the strip's span in
     * applyCutLength.
     */
    public static void start(Activity activity, String path, int duration) {
        Intent intent = new Intent(activity, VideoCutActivity.class);
        intent.putExtra("media_path", path);
        intent.putExtra("media_duration", duration);
        activity.startActivity(intent);
    }

    /**
     * Queues msgWhat 100 ms ahead. MSG_PROGRESS_UPDATE re-queues itself from handleMessage,
     * forming a polling loop until cancelProgress removes it.
     */
    private void scheduleProgress(int msgWhat) {
        progressHandler.sendEmptyMessageDelayed(msgWhat, 100);
    }

    private void cancelProgress(int msgWhat) {
        progressHandler.removeMessages(msgWhat);
    }

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAUSE_CHECK:
                    pausePlayback();
                    return;
                case MSG_PROGRESS_UPDATE:
                    mediaCutView.updatePlayPosition();
                    // Example: with the window ending at 20000 ms, a poll reading 20040 ms
                    // rewinds, while one reading 19950 ms queues the next poll. The stop can
                    // therefore overshoot by up to about 100 ms.
                    if (mVidioView.getCurrentPosition() >= mediaCutView.getCutEndTime()) {
                        rewind();
                    } else {
                        scheduleProgress(MSG_PROGRESS_UPDATE);
                    }
                    return;
            }
        }
    };

    /**
     * Pauses playback and moves the window back to its start.
     */
    private void rewind() {
        if (isActive) {
            pausePlayback();
            mediaCutView.resetStart();
        }
    }

    private void readIntentExtras() {
        mediaPath = getIntent().getStringExtra("media_path");
        mediaDuration = getIntent().getIntExtra("media_duration", 0);
        Logger.logDebug(TAG, "mediaPath = " + mediaPath);

        mVidioView.setVideoPath(mediaPath);
        mVidioView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The first prepare starts playback and schedules MSG_PAUSE_CHECK, which calls
                // pausePlayback 100 ms later. This leaves the player paused with the play icon at
                // level 1.
                mVidioView.start();
                scheduleProgress(MSG_PAUSE_CHECK);
            }
        });
        mVidioView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                rewind();
            }
        });
        mVidioView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(Exception e) {
                Logger.logWarn(TAG, "video error = " + e.getMessage());
                // Returning true marks the error as handled; it is only logged and the screen
                // stays open.
                return true;
            }
        });
    }

    /**
     * The 60 s length is for VIPs: others see the VIP mark and fall back to 30 s if 60 s was
     * chosen before, e.g. before a logout.
     */
    private void applyVipState() {
        ivSecVip.setVisibility(VipManager.isVip() ? View.GONE : View.VISIBLE);
        // Zero means no length has been chosen yet, as on the first call from initViews: a non-VIP
        // starts at 30 s and a VIP at 60 s.
        if (cutSeconds == 0) {
            cutSeconds = VipManager.isVip() ? 60 : 30;
        } else if (cutSeconds == 60 && !VipManager.isVip()) {
            cutSeconds = 30;
        }
    }

    /**
     * The strip spans the cut length, capped by the video length, e.g. a 45 s video cut to 60 s
     * spans 45 s. Frames are reloaded for the new span.
     */
    private void applyCutLength() {
        tvSec10.setSelected(cutSeconds == 10);
        tvSec15.setSelected(cutSeconds == 15);
        tvSec30.setSelected(cutSeconds == 30);
        tvSec60.setSelected(cutSeconds == 60);
        // Example: 15 s gives 15000 ms, and a 9000 ms video then spans 9000 ms. If the duration
        // extra was missing, mediaDuration is 0 and the span is 0.
        int maxTime = cutSeconds * 1000;
        mediaCutView.setMaxTime(mediaDuration >= maxTime ? maxTime : mediaDuration);
        // Loading reports through cutListener, and a load failure closes the activity.
        mediaCutView.loadFrames(1927, mediaPath, cutListener);
    }

    private MediaCutView.LoadListener cutListener = new MediaCutView.LoadListener() {
        @Override
        public void onLoadStart() {
            showProgressDialog(getString(R.string.tips_media_loading));
        }

        @Override
        public void onLoadSuccess() {
            dismissProgressDialog();
        }

        @Override
        public void onLoadFailed() {
            dismissProgressDialog();
            finish();
        }
    };

    private void showProgressDialog(String message) {
        if (progressDialog == null) {
            // The message is only used when a new dialog is built; while one exists, a later call
            // keeps the first message.
            progressDialog = DialogHelper.create(activity, message, true, false, false, true).build();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void startPlayback() {
        mVidioView.start();
        isPlaying = true;
        // Image level 2 is the playing look and level 1 the paused look set in pausePlayback.
        ivPlayOrPause.setImageLevel(2);
        mediaCutView.enterDragMode();
        scheduleProgress(MSG_PROGRESS_UPDATE);
    }

    private void pausePlayback() {
        mVidioView.pause();
        // Cancelling the poll stops end-of-window checks while paused; they resume with the next
        // startPlayback.
        cancelProgress(MSG_PROGRESS_UPDATE);
        isPlaying = false;
        ivPlayOrPause.setImageLevel(1);
        mediaCutView.releaseDragMode();
    }

    private RxFFmpegInvoke.IFFmpegListener ffmpegListener = new RxFFmpegInvoke.IFFmpegListener() {

        @Override
        public void onFinish() {
            dismissProgressDialog();
            // outputPath still holds the path set by onClickFinish.
            VideoAddCoverActivity.start(activity, outputPath);
            // Cleared before finish so onPause does not touch the released player.
            isActive = false;
            VideoCutActivity.this.finish();
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(String message) {
            Logger.logWarn(TAG, "" + message);
            // On failure the dialog closes but the screen stays, so the user can try the cut
            // again.
            dismissProgressDialog();
        }
    };

    @Override
    public void initViews() {
        // Set first so rewind works from the first player callback.
        isActive = true;
        readIntentExtras();
        applyVipState();
        // The strip is given the player before applyCutLength loads frames.
        mediaCutView.setVideoView(mVidioView);
        mediaCutView.setOnDragListener(new MediaCutView.DragListener() {
            @Override
            public void onDragEnd() {
                // Releasing the window always starts playback from the new position, even if the
                // video was paused before the drag.
                startPlayback();
            }

            @Override
            public void onDragMove() {
                if (isPlaying) {
                    pausePlayback();
                }
            }
        });
        applyCutLength();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_cut;
    }

    @Override
    public void initData() {
    }

    /**
     * Re-applies the VIP gate after a login or payment.
     */
    @Override
    public void updateView() {
        super.updateView();
        // Comparing before and after avoids reloading frames when the gate left the length
        // unchanged. For example, a user who loses VIP status at 60 s falls back to 30 s and
        // reloads.
        int before = cutSeconds;
        applyVipState();
        if (before != cutSeconds) {
            applyCutLength();
        }
    }

    private void confirmQuit() {
        DialogHelper.createDialog(activity, "提示", "确定要放弃本次操作吗?", new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Calling onBackPressed directly skips onKeyDown, so the dialog does not open
                // again and the activity closes.
                onBackPressed();
            }

            @Override
            public void onCancel() {
            }
        }).build();
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        confirmQuit();
    }

    /**
     * The cut goes to TEMP_DIR/videocut.mp4 (streams copied, not re-encoded) and from there to
     * the cover editor.
     */
    @OnClick(R.id.tvFinish)
    public void onClickFinish() {
        // The fixed name means each cut replaces the previous file, which is deleted first.
        outputPath = AppConstants.TEMP_DIR + "/videocut.mp4";
        FileUtils.deleteFile(outputPath);
        // The bounds are read before pausing and use the same milliseconds that progressHandler
        // compares with getCurrentPosition.
        int start = mediaCutView.getCutStartTime();
        int end = mediaCutView.getCutEndTime();
        if (isPlaying) {
            pausePlayback();
        }
        showProgressDialog(getString(R.string.tips_media_excuting));
        // The cut runs asynchronously. ffmpegListener closes the dialog and then either opens the
        // cover editor or stays on this screen.
        VideoEditor.getInstance().cutVideo(mediaPath, outputPath, start, end, ffmpegListener);
    }

    @OnClick({R.id.tvSec10, R.id.tvSec15, R.id.tvSec30, R.id.tvSec60})
    public void onClickSec(View view) {
        int seconds;
        switch (view.getId()) {
            case R.id.tvSec10:
                seconds = 10;
                break;
            case R.id.tvSec15:
                seconds = 15;
                break;
            case R.id.tvSec60:
                // 60 s is for VIPs; others are sent to payment if logged in, or to login.
                if (!VipManager.isVip()) {
                    if (VipManager.isLoggedIn()) {
                        PayActivity.launch(activity, "1012", "");
                    } else {
                        showLoginDialog();
                    }
                    return;
                }
                seconds = 60;
                break;
            case R.id.tvSec30:
            default:
                // Any other id falls back to 30 s.
                seconds = 30;
                break;
        }
        // Tapping the active length returns here before pausing, so nothing reloads.
        if (seconds == cutSeconds) {
            return;
        }
        if (isPlaying) {
            pausePlayback();
        }
        cutSeconds = seconds;
        applyCutLength();
    }

    @OnClick(R.id.ivPlayOrPause)
    public void onClickPlayOrPause() {
        if (isPlaying) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the confirmation appears instead of the activity closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmQuit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses and resets the window, unless the cut has already finished.
        rewind();
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        // Cleared first so later completion or pause callbacks skip rewind.
        isActive = false;
        // Drops any pending poll or pause check, so neither touches the player after release.
        progressHandler.removeCallbacksAndMessages(null);
        mVidioView.release();
        super.onDestroy();
    }
}
