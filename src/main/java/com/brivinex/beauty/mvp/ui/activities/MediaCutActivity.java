/*
 * Lets the user choose a time range in a video or audio file, preview it, and cut it out with
 * FFmpeg. initViews reads the path, type and duration from the Intent, prepares the matching
 * player, and then configures the cut view with its maximum length and frames. While playback
 * runs, progressHandler posts a position update every 100 ms and rewinds to the cut start once
 * playback reaches the cut end. Dragging the range pauses playback, and releasing the drag starts
 * it again. Finishing runs the cut, posts a MediaEvent over RxBus and closes the screen. isActive
 * blocks resets after the player is released or the cut has finished.
 */
package com.brivinex.beauty.mvp.ui.activities;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.VipManager;
import android.content.Context;
import android.content.Intent;
import android.FfmpegExecutor;
import android.FileUtils;
import android.Text2VideoLog;
import android.MusicPlayer2;
import android.Presenter;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.AppConstants;
import android.DialogHelper;
import android.ConfirmListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.media.video.MediaCutView;
import com.brivinex.beauty.mvp.eventbus.MediaEvent;
import com.brivinex.beauty.mvp.eventbus.RxBus;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.almefen.texttopicture.R;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import net.sourceforge.gallarel.wxapi.PayActivity;

public class MediaCutActivity extends BaseActivity<Presenter> {
    private static final String TAG = "MediaCutActivity";

    @BindView(R.id.ivCancle)
    ImageView ivCancle;
    @BindView(R.id.ivFinish)
    TextView ivFinish;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.vvVidioView)
    VideoView mVidioView;
    @BindView(R.id.ivMusicView)
    ImageView mMusicView;
    @BindView(R.id.ivPlayOrPause)
    ImageView ivPlayOrPause;
    @BindView(R.id.mediaCutView)
    MediaCutView mediaCutView;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tvUprageVip)
    TextView tvUprageVip;

    /**
     * Default path, replaced in readIntentExtras by the "media_path" extra.
     */
    private String mediaPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/demo.mp4";
    // 1927 plays through the video view, 1926 through the music player
    private int mediaType = 1927;
    /**
     * 60070 ms, kept only when the Intent carries no "media_duration" extra.
     */
    private int mediaDuration = 60000 + 70;

    /**
     * One dialog is shared by frame loading and cutting, and the field is null whenever no dialog
     * exists.
     */
    private Dialog progressDialog;
    private String outputPath;
    /**
     * True between startPlayback and pausePlayback, and read by the play/pause toggle and by
     * onDragMove.
     */
    private boolean isPlaying;
    /**
     * Set in initViews and cleared when the player is released or the cut finishes;
     * resetToCutStart does nothing while it is false.
     */
    private boolean isActive;
    /**
     * Assigned only in audio mode and stays null for video.
     */
    private MusicPlayer2 musicPlayer;
    private static final int MSG_PROGRESS_UPDATE = 0x101;
    /**
     * Sent once, 100 ms after the video is prepared, to pause the auto-started video.
     */
    private static final int MSG_PAUSE_CHECK = 0x102;
    private static final int MSG_COMPLETE_CHECK = 0x103;

    /**
     * Repeatedly scheduling MSG_PROGRESS_UPDATE this way gives about ten position checks per
     * second.
     */
    private void scheduleProgress(int msgWhat) {
        progressHandler.sendEmptyMessageDelayed(msgWhat, 100);
    }

    private void cancelProgress(int msgWhat) {
        progressHandler.removeMessages(msgWhat);
    }

    /**
     * Starts the screen without requesting a result, so the cut result reaches other screens
     * through the RxBus MediaEvent instead.
     */
    public static void start(Context context, int mode, String url, int duration) {

        Intent intent = new Intent(context, MediaCutActivity.class);
        intent.putExtra("media_type", mode);
        intent.putExtra("media_path", url);
        intent.putExtra("media_duration", duration);


        context.startActivity(intent);
    }

    private void showProgressDialog(String message) {

        // If a dialog already exists, it is kept and the new message is ignored.
        if (progressDialog == null) {

            progressDialog = DialogHelper.create(activity, message, true, false, false, true).build();
        }
    }


    private void resetToCutStart() {

        // Checking isActive keeps late completion or pause callbacks from touching a player that
        // has already been released.
        if (isActive) {
            pausePlayback();

            mediaCutView.resetStart();
        }
    }


    private void readIntentExtras() {

        mediaPath = getIntent().getStringExtra("media_path");
        // A missing "media_type" extra means video, and any value other than 1927 takes the music
        // player branch below.
        mediaType = getIntent().getIntExtra("media_type", 1927);
        mediaDuration = getIntent().getIntExtra("media_duration", this.mediaDuration);

        // The player must be set up before initCutView, which hands musicPlayer to the cut
        // view.
        if (mediaType == 1927) {
            setupVideoPlayer();
        } else {
            setupMusicPlayer();
        }

        Text2VideoLog.writeLogLine(TAG, "mediaPaht = " + mediaPath);

    }

    private void applyMaxCutTime() {
        // VIP users may cut up to 60 s, others up to 30 s
        if (VipManager.isVip()) {
            // Example: a 45000 ms file gets a 45000 limit for a VIP user but a 30000 limit for
            // other users, and a 90000 ms file is capped at 60000 or 30000.
            mediaCutView.setMaxTime(mediaDuration >= 60000 ? 60000.0F : mediaDuration);
            // INVISIBLE hides the upgrade button but keeps its layout space.
            tvUprageVip.setVisibility(View.INVISIBLE);
        } else {
            tvUprageVip.setVisibility(View.VISIBLE);
            mediaCutView.setMaxTime(mediaDuration >= 30000 ? 30000.0F : mediaDuration);
        }
    }

    private int getPlaybackPosition() {

        if (mediaType == 1927) {
            // The video position is a long and is narrowed to int, which holds positions up to
            // about 24 days in milliseconds.
            return (int) mVidioView.getCurrentPosition();
        } else {

            // Requires setupMusicPlayer to have run, because musicPlayer is null in video mode.
            return musicPlayer.getCurrentPosition();
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_PAUSE_CHECK: {
                    // Stops the video that onPrepared started, so a frame is shown and playback
                    // then waits until the user presses play.
                    pausePlayback();
                }
                return;
                // This message is accepted and ignored.
                case MSG_COMPLETE_CHECK: {

                }

                return;
                case MSG_PROGRESS_UPDATE: {

                    mediaCutView.updatePlayPosition();

                    // Only check Real Playing time
                    if (getPlaybackPosition() >= mediaCutView.getCutEndTime()) {
                        // The loop ends here because resetToCutStart pauses, pausePlayback removes
                        // any pending update, and no new update is scheduled. Example: with a cut
                        // end of 15000, a position of 15020 resets, while 14900 schedules another
                        // check.
                        resetToCutStart();
                    } else {
                        scheduleProgress(MSG_PROGRESS_UPDATE);
                    }
                }
                return;
            }
        }
    };


    private void initCutView() {


        // The maximum time is set and the player is attached before frames load, and cutListener
        // shows the loading dialog and hides it when loading ends.
        applyMaxCutTime();
        setupPlayerView();
        mediaCutView.loadFrames(mediaType, mediaPath, cutListener);

        mediaCutView.setOnDragListener(new MediaCutView.DragListener() {
            @Override
            public void onDragEnd() {
                // Playback restarts after every drag, even if it was paused before the drag began.
                startPlayback();
            }

            @Override
            public void onDragMove() {

                if (isPlaying) {
                    pausePlayback();
                }
            }
        });
    }

    private void setupPlayerView() {
        if (mediaType == 1927) {
            mVidioView.setVisibility(View.VISIBLE);
            mMusicView.setVisibility(View.GONE);

            mediaCutView.setVideoView(mVidioView);
        } else {
            mVidioView.setVisibility(View.GONE);
            mMusicView.setVisibility(View.VISIBLE);

            mediaCutView.setMusicPlayer(musicPlayer);
        }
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
            // If the frames fail to load, the screen closes.
            dismissProgressDialog();
            finish();
        }
    };

    private void setupVideoPlayer() {

        mVidioView.setVideoPath(mediaPath);
        mVidioView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {

                // The video starts by itself once it is ready, and MSG_PAUSE_CHECK pauses it 100
                // ms later.
                mVidioView.start();
                scheduleProgress(MSG_PAUSE_CHECK);
            }
        });

        mVidioView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                Text2VideoLog.writeLogLine(TAG, "onCompletion");
                // When the whole file finishes playing, playback returns to the cut start.
                resetToCutStart();
            }
        });

        mVidioView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(Exception e) {
                Text2VideoLog.writeLogMessage(TAG, "mediaPlayer error =  extra = " + e.getMessage());
                // Returning true marks the error as handled, so it is only logged.
                return true;
            }
        });

    }

    private void startPlayback() {

        if (mediaType == 1927) {
            mVidioView.start();
        } else {
            musicPlayer.play();
        }

        isPlaying = true;
        // Image level 2 is set while playing and level 1 in pausePlayback, which switches the
        // toggle's drawable state.
        ivPlayOrPause.setImageLevel(2);
        mediaCutView.enterDragMode();
        // Starts the 100 ms position loop that handleMessage keeps going until the cut end.
        scheduleProgress(MSG_PROGRESS_UPDATE);
    }

    private void pausePlayback() {

        if (mediaType == 1927) {
            mVidioView.pause();
        } else {
            musicPlayer.pause();
        }

        // Removing pending updates stops the loop, so a pause is never followed by an end-of-cut
        // reset.
        cancelProgress(MSG_PROGRESS_UPDATE);


        isPlaying = false;
        ivPlayOrPause.setImageLevel(1);
        mediaCutView.releaseDragMode();
    }


    private void releasePlayer() {

        // Cleared first so later completion or pause callbacks skip resetToCutStart.
        isActive = false;

        if (mediaType == 1926) {
            musicPlayer.release();
        } else {
            mVidioView.release();
        }
    }

    private void dismissProgressDialog() {

        // Setting the field to null lets the next showProgressDialog build a new dialog with its
        // own message.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void setupMusicPlayer() {


        // getInstance returns a shared player, and prepare gets the path before the listeners are
        // set.
        musicPlayer = MusicPlayer2.getInstance();
        musicPlayer.prepare(mediaPath);
        musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                              @Override
                                              public void onPrepared(MediaPlayer mp) {

                                              }
                                          }

        );

        musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Text2VideoLog.writeLogLine(TAG, "onCompletion");
                // As in video mode, reaching the end of the file returns playback to the cut
                // start.
                resetToCutStart();
            }
        });


        musicPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                Text2VideoLog.writeLogMessage(TAG, "musicPlayer error = " + what + " extra = " + extra);
                return true;
            }

        });

    }

    private RxFFmpegInvoke.IFFmpegListener ffmpegListener = new RxFFmpegInvoke.IFFmpegListener() {

        @Override
        public void onFinish() {

            dismissProgressDialog();

            // Posts the cut length with the "temp" tag to RxBus subscribers, which is how the
            // result leaves this screen.
            RxBus.getDefault().post(new MediaEvent("temp", mediaCutView.getCutTime()));

            // Cleared before finish, so the onPause call that follows does not try to pause or
            // rewind.
            isActive = false;
            MediaCutActivity.this.finish();
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(String message) {

            Text2VideoLog.writeLogMessage(TAG, "" + message);
            // On error, only the dialog closes and the screen stays open, so the user can try the
            // cut again.
            dismissProgressDialog();
        }
    };

    @Override
    public void onError2(String error) {

    }

    @Override
    public void initViews() {
        // Must be true before the players are set up, so their completion callbacks can reset
        // playback.
        isActive = true;
        readIntentExtras();
        initCutView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mediacut;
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
    public void updateView() {
        super.updateView();

        // Reapplies the VIP-dependent cut limit and upgrade button visibility, then reloads the
        // frames.
        applyMaxCutTime();
        mediaCutView.loadFrames(mediaType, mediaPath, cutListener);
    }


    @OnClick(R.id.ivCancle)
    public void onClickBack() {

        // Asks for confirmation, and only onConfirm leaves the screen.
        DialogHelper.createDialog(activity, "提示", "确定要放弃本次操作吗?", new ConfirmListener() {
            @Override
            public void onConfirm() {
                onBackPressed();
            }

            @Override
            public void onCancel() {

            }
        }).build();
    }

    @OnClick(R.id.ivFinish)
    public void onClickFinish() {

        // The output always goes to temp.wav in TEMP_DIR, while the intermediate file keeps the
        // source file's extension.
        outputPath = AppConstants.TEMP_DIR + "/temp.wav";

        String middlePath = AppConstants.TEMP_DIR + "/middle." + FileUtils.getExtension(mediaPath);

        // Removes files left by an earlier cut before the new one runs.
        FileUtils.deleteFile(outputPath);
        FileUtils.deleteFile(middlePath);

        // Reads the selected range from the cut view and passes it unchanged to the executor.
        int start = mediaCutView.getCutStartTime();
        int end = mediaCutView.getCutEndTime();

        if (mediaType == 1927) {
            showProgressDialog(getString(R.string.tips_media_excuting));
            FfmpegExecutor.getInstance().cutVideo(mediaPath, middlePath, outputPath, start, end, ffmpegListener);
        } else {
            showProgressDialog(getString(R.string.tips_media_excuting));
            FfmpegExecutor.getInstance().cutAudio(mediaPath, middlePath, outputPath, start, end, ffmpegListener);
        }
    }

    @OnClick(R.id.ivPlayOrPause)
    public void onClickPlayOrPause() {

        if (isPlaying) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }


    @OnClick(R.id.tvUprageVip)
    public void onClickUpgrade() {

        if (VipManager.isLoggedIn()) {
            // Logged-in users go to the payment screen, and everyone else gets the login dialog
            // first.
            PayActivity.launch(activity, "1012", "");
        } else {
            showLoginDialog();
        }
    }

    @Override
    public void onDestroy() {

        dismissProgressDialog();
        // The null token removes every pending message, so no queued update runs against the
        // player released on the next line.
        progressHandler.removeCallbacksAndMessages(null);
        releasePlayer();

        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key gets the same confirmation as the cancel button, and returning true
        // consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.createDialog(activity, "提示", "确定要放弃本次操作吗?", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    onBackPressed();
                }

                @Override
                public void onCancel() {

                }
            }).build();


            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops playback and rewinds to the cut start while the screen is still
        // active.
        resetToCutStart();
    }
}
