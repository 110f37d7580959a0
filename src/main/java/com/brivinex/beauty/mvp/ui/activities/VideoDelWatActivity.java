/*
 * Previews a video whose path comes in as an intent extra and lets the user place up to four
 * rectangles over a still frame. It then scales them to video pixels and passes them to an FFmpeg
 * executor that writes a new MP4. The thumbnail's aspect ratio sizes the overlay and the player
 * once layout is known. A 100 ms Handler tick updates the elapsed time while playing. The playing
 * flag, the ivCenter icon and the queued tick are kept in step by the start, pause and reset
 * helpers. Export runs only for VIP users and shows a progress dialog until FFmpeg finishes or
 * fails.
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
import android.DensityUtil;
import android.BitmapUtils;
import android.Text2VideoLog;
import android.MusicPlayer2;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.Presenter;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.AppConstants;
import android.MediaScanHelper;
import android.DialogHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.crop.CropImageLayout;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.widget.CircleBarView;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.almefen.texttopicture.R;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;

import net.sourceforge.gallarel.wxapi.PayActivity;

public class VideoDelWatActivity extends BaseActivity<Presenter> {
    private static final String TAG = VideoDelWatActivity.class.getSimpleName();
    @BindView(R.id.cropImageLayout)
    CropImageLayout cropImageLayout;
    @BindView(R.id.videoView)
    VideoView mVidioView;

    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;

    @BindView(R.id.ivCenter)
    ImageView ivCenter;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.tvCrop)
    TextView tvCrop;
    @BindView(R.id.tvDelogo)
    TextView tvDelogo;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.ivAddDelogo)
    ImageView ivAddDelogo;

    /**
     * Edit mode: 1 selects the multi-region path and shows the add button, 2 selects the
     * single-region path. It starts at 1, which matches tvDelogo being selected in initViews.
     */
    private int editMode = 1;
    private boolean playing;  //播放状态
    /**
     * Thumbnail with its alpha removed, drawn into cropImageLayout by adjustLayout.
     */
    Bitmap previewBitmap;

    /**
     * Thumbnail width divided by height, e.g. 1920x1080 gives about 1.78; adjustLayout uses it to
     * size the views.
     */
    private float aspectRatio;
    private float videoWidth, videoHeight;
    private int screenWidth;

    /**
     * Filled in by onPrepared. Until then it is 0, so any tick that runs earlier finds position >=
     * duration and resets playback.
     */
    private int duration; //总时长
    /**
     * Built lazily and set back to null on dismiss, so the next export builds a fresh dialog and
     * rebinds circleBarView and progressText.
     */
    private Dialog savingDialog;
    /**
     * Unlike savingDialog, this instance is kept after dismissal and shown again on later calls.
     */
    private Dialog tipsDialog;

    /**
     * Set at the start of each export and read by the FFmpeg callbacks to scan and share the
     * result.
     */
    private String outputPath;

    /**
     * Default only; readIntentMedia overwrites it with the "media" extra, which is null when the
     * extra is absent.
     */
    private String sourcePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "demo.mp4";

    /**
     * Point at views inside the saving dialog and stay null until showSavingDialog first runs,
     * which is why updateProgress checks them.
     */
    CircleBarView circleBarView;
    TextView progressText;

    /**
     * Puts the path under the "media" key, which readIntentMedia reads back.
     */
    public static void start(Context context, String media) {
        Intent intent = new Intent(context, VideoDelWatActivity.class);
        intent.putExtra("media", media);
        context.startActivity(intent);
    }

    @Override
    public void onError2(String error) {

    }

    /**
     * The path must be read before loadVideo, which takes the thumbnail and sets up the player
     * from sourcePath.
     */
    @Override
    public void initViews() {
        readIntentMedia();
        tvDelogo.setSelected(true);
        loadVideo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_videodelwat;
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

    @OnClick(R.id.ivAddDelogo)
    public void onClickAddDelogo() {
        // Caps the overlay at four regions; further taps only show a toast.
        if (cropImageLayout.getCropCount() == 4) {
            DialogHelper.showToast("最多只能增加4个模糊区域");
            return;
        }
        cropImageLayout.addCropView();
    }

    @OnClick(R.id.ivCenter)
    public void onClickCenter() {
        // ivCenter toggles playback. pausePlayback pauses and stops the tick, and startPlayback
        // plays and starts it.
        if (playing) {
            pausePlayback();
        } else {
            startPlayback();
        }

    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        onBackPressed();
    }

    @OnClick(R.id.tvCrop)
    public void onClickCrop() {
        setMode(2);
    }

    @OnClick(R.id.tvDelogo)
    public void onClickDelogo() {
        setMode(1);
    }

    /**
     * Users who are not VIP get the login dialog when logged out, or the upgrade tips dialog
     * otherwise, and no export starts.
     */
    @OnClick(R.id.tvFinish)
    public void onClickFinish() {

        if (!VipManager.isVip()) {
            if (!VipManager.isLoggedIn()) {
                showLoginDialog();
            } else {
                showTipsDialog();
            }

            return;
        }
        // Pausing first stops the time tick and the preview while FFmpeg reads the same file.
        pausePlayback();
        // Mode 1 sends every region to delogoVideo; any other mode sends only the first region to
        // cropVideo.
        if (editMode == 1) {
            exportCropVideo();
        } else {
            exportDelogoVideo();
        }


    }



    @Override
    public void onDestroy() {
        // Releases the player and closes both dialogs before the base class tears down the
        // activity.
        mVidioView.release();
        dismissSavingDialog();
        dismissTipsDialog();
        super.onDestroy();
    }

    /**
     * Does nothing if the mode is unchanged. Otherwise it clears both tab selections and selects
     * one. INVISIBLE in crop mode hides the bottom bar but keeps its space, so the layout does not
     * shift.
     */
    private void setMode(int mode) {
        if (editMode == mode) {
            return;
        }
        editMode = mode;
        tvDelogo.setSelected(false);
        tvCrop.setSelected(false);
        if (editMode == 1) {
            tvDelogo.setSelected(true);
            llBottom.setVisibility(View.VISIBLE);
            cropImageLayout.enterDelogoMode();
        } else {
            tvCrop.setSelected(true);
            llBottom.setVisibility(View.INVISIBLE);
            cropImageLayout.enterCropMode();
        }
    }

    /**
     * Keeps FFmpeg progress within 0..100 for the ring and label, e.g. 105 becomes 100 and -3
     * becomes 0.
     */
    private int clampProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        return progress;
    }

    private void pausePlayback() {
        mVidioView.pause();
        // Removing the queued tick is what stops the time label from advancing.
        cancelTick(MSG_UPDATE_TIME);
        playing = false;
        ivCenter.setImageResource(R.drawable.ic_pre_play);
    }

    private void startPlayback() {
        // Volume goes back to 1 because resetPlayback mutes the player.
        mVidioView.setVolume(1.0F);
        mVidioView.start();
        playing = true;
        ivCenter.setImageResource(R.drawable.ic_pre_pause);
        scheduleTick(MSG_UPDATE_TIME);
    }

    // Rewinds the preview to the start and leaves it paused
    private void resetPlayback() {
        tvTime.setText("00:00");
        ivCenter.setImageResource(R.drawable.ic_pre_play);
        // Muted here; startPlayback raises it again. The queued tick is not cancelled because
        // callers are the tick itself, which then does not reschedule, and the completion and
        // error listeners.
        mVidioView.setVolume(0.0F);
        mVidioView.restart();
        mVidioView.pause();
        playing = false;
    }

    private void scheduleTick(int what) {
        // One delayed message per tick; the handler reposts the next one only while playback
        // continues.
        progressHandler.sendEmptyMessageDelayed(what, 100);
    }

    private void cancelTick(int what) {
        progressHandler.removeMessages(what);
    }

    private int getPlaybackPosition() {
        return (int) mVidioView.getCurrentPosition();
    }

    /**
     * The what codes handled by progressHandler; MSG_UPDATE_TIME drives the elapsed-time label.
     */
    private static final int MSG_UPDATE_TIME = 0x101;
    private static final int MSG_CHANGE_LYRICS = 0x102;

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_TIME: {
                    // Stops ticking once the position reaches the duration, e.g. position 12030
                    // against duration 12000 resets to 00:00 and returns without rescheduling.
                    if (getPlaybackPosition() >= duration) {
                        resetPlayback();
                        return;
                    }
                    tvTime.setText(MusicPlayer2.getInstance().formatTime(getPlaybackPosition()));
                    scheduleTick(MSG_UPDATE_TIME);
                    break;
                }
                case MSG_CHANGE_LYRICS:
                    pausePlayback();
                    break;
            }
        }
    };

    /**
     * Runs in mode 1. It requires at least one region, because the scale comes from the first
     * view's bitmap width. Each row is [x, y, w, h]. With source width 1920 and bitmap width 960
     * the ratio is 2, so rect (100, 50, 300, 150) becomes [200, 100, 400, 200].
     */
    private void exportCropVideo() {
        outputPath = AppConstants.SAVE_DIR + File.separator + "图片文字大师" + "_" + System.currentTimeMillis() + ".mp4";

        int[][] positionList = new int[cropImageLayout.getCropImageViewList().size()][4];
        int srcWidth = cropImageLayout.getSrcVideoWidth();
        int srcHeight = cropImageLayout.getSrcVideoHeight();
        float ratio = (srcWidth * 1f) / cropImageLayout.getCropImageViewList().get(0).getBitmapWidth();

        Text2VideoLog.writeLogLine(TAG, "ratio  =   " + ratio);

        // Scale each region to video pixels and keep it inside the frame
        for (int i = 0; i < cropImageLayout.getCropImageViewList().size(); i++) {
            RectF rectF = cropImageLayout.getCropImageViewList().get(i).getCropRect();
            positionList[i][0] = (int) (rectF.left * ratio);
            positionList[i][1] = (int) (rectF.top * ratio);
            positionList[i][2] = (int) (rectF.right * ratio - rectF.left * ratio);
            positionList[i][3] = (int) (rectF.bottom * ratio - rectF.top * ratio);

            // x and y at or below 0 become 1, and values at or past the frame edge become edge
            // minus 1.
            if (positionList[i][0] <= 0) {
                positionList[i][0] = 1;
            } else {
                if (positionList[i][0] >= srcWidth) {
                    positionList[i][0] = srcWidth - 1;
                }
            }

            if (positionList[i][1] <= 0) {
                positionList[i][1] = 1;
            } else {
                if (positionList[i][1] >= srcHeight) {
                    positionList[i][1] = srcHeight - 1;
                }
            }

            // Trims the size so the region ends inside the frame, e.g. srcWidth 1920, x 1800, w
            // 200 gives w = 1920 - 1800 - 1 = 119.
            if (positionList[i][0] + positionList[i][2] > srcWidth) {
                positionList[i][2] = srcWidth - positionList[i][0] - 1;
            }

            if (positionList[i][1] + positionList[i][3] > srcHeight) {
                positionList[i][3] = srcHeight - positionList[i][1] - 1;
            }
        }
        // The dialog is shown before the job starts so that the first progress callback has a ring
        // and label to update.
        showSavingDialog();
        FfmpegExecutor.getInstance().delogoVideo(sourcePath, outputPath, positionList,
                new RxFFmpegInvoke.IFFmpegListener() {
                    @Override
                    public void onFinish() {
                        // On success the file is added to the media store, the share screen opens
                        // with the output path, and then the dialog closes.
                        Text2VideoLog.writeLogLine(TAG, "ffmpeg onFinish");
                        MediaScanHelper.getInstance(activity).scanFile(new File(
                                outputPath), activity);
                        IMGShareDialogActivity.start(activity, getString(R.string.video_saveto_local), outputPath, 14);
                        dismissSavingDialog();
                    }

                    @Override
                    public void onProgress(int progress) {
                        // updateProgress posts to the UI thread, so the callback thread does not
                        // matter here.
                        Text2VideoLog.writeLogLine(TAG, "progress = " + progress);
                        updateProgress(progress);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the error is logged and a toast shown. The dialog is closed
                        // so the user can edit and try again.
                        Text2VideoLog.writeLogMessage(TAG, message);
                        DialogHelper.showToast("视频处理失败！");
                        dismissSavingDialog();
                    }

                });
    }

    /**
     * Runs in mode 2. It uses the first region only, with the same scaling and edge clamping as
     * the multi-region export, and passes one [x, y, w, h] array to cropVideo.
     */
    private void exportDelogoVideo() {
        outputPath = AppConstants.SAVE_DIR + File.separator + "图片文字大师" + "_" + System.currentTimeMillis() + ".mp4";
        int[] position = new int[4];
        int srcWidth = cropImageLayout.getSrcVideoWidth();
        int srcHeight = cropImageLayout.getSrcVideoHeight();
        float ratio = (srcWidth * 1f) / cropImageLayout.getCropImageViewList().get(0).getBitmapWidth();

        Text2VideoLog.writeLogLine(TAG, "ratio = " + ratio);
        RectF rectF = cropImageLayout.getCropImageViewList().get(0).getCropRect();
        position[0] = (int) (rectF.left * ratio);
        position[1] = (int) (rectF.top * ratio);
        position[2] = (int) (rectF.right * ratio - rectF.left * ratio);
        position[3] = (int) (rectF.bottom * ratio - rectF.top * ratio);

        if (position[0] <= 0) {
            position[0] = 1;
        } else {
            if (position[0] >= srcWidth) {
                position[0] = srcWidth - 1;
            }
        }

        if (position[1] <= 0) {
            position[1] = 1;
        } else {
            if (position[1] >= srcHeight) {
                position[1] = srcHeight - 1;
            }
        }

        // Same trimming as the multi-region path: the size is cut so x + w and y + h stay at most
        // one pixel inside the frame.
        if (position[0] + position[2] > srcWidth) {
            position[2] = srcWidth - position[0] - 1;
        }

        if (position[1] + position[3] > srcHeight) {
            position[3] = srcHeight - position[1] - 1;
        }
        showSavingDialog();
        // The callbacks behave like those of the multi-region export: scan, share and close on
        // finish, toast and close on error.
        FfmpegExecutor.getInstance().cropVideo(sourcePath, outputPath, position,
                new RxFFmpegInvoke.IFFmpegListener() {
                    @Override
                    public void onFinish() {
                        Text2VideoLog.writeLogLine(TAG, "ffmpeg onFinish");
                        MediaScanHelper.getInstance(activity).scanFile(new File(
                                outputPath), activity);
                        IMGShareDialogActivity.start(activity, getString(R.string.video_saveto_local), outputPath, 14);
                        dismissSavingDialog();
                    }

                    @Override
                    public void onProgress(int progress) {
                        Text2VideoLog.writeLogLine(TAG, "progress --- " + progress);
                        updateProgress(progress);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String message) {
                        Text2VideoLog.writeLogMessage(TAG, message);
                        DialogHelper.showToast("视频处理失败！");
                        dismissSavingDialog();
                    }

                });
    }

    private void updateProgress(int progress) {
        // Clamps and applies the value on the UI thread; views that are still null are skipped, so
        // a call before the dialog exists is harmless.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int curProgress = clampProgress(progress);

                if (null != circleBarView) {
                    circleBarView.setProgressNum(curProgress, 0);
                }

                if (null != progressText) {
                    progressText.setText(curProgress + "%");
                }
            }
        });

    }

    /**
     * A null intent finishes the activity; otherwise sourcePath takes the "media" extra as given.
     */
    private void readIntentMedia() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }


        sourcePath = intent.getStringExtra("media");

    }

    /**
     * Any failure returns early without a message for a missing thumbnail and with a toast for a
     * decode error. In both cases no player listeners or layout pass are set up.
     */
    private void loadVideo() {
        screenWidth = DensityUtil.getScreenWidth(this.activity);

        Bitmap thumbBitmap = ThumbnailUtils.createVideoThumbnail(sourcePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        if (thumbBitmap == null) {

            return;
        }
        videoWidth = thumbBitmap.getWidth();
        videoHeight = thumbBitmap.getHeight();
        // Taken from the thumbnail rather than the player, so it is known before the video is
        // prepared.
        aspectRatio = videoWidth / videoHeight;
        previewBitmap = BitmapUtils.removeAlpha(thumbBitmap);

        if (!cropImageLayout.initVideo(sourcePath)) {
            DialogHelper.showToast("视频解码出错!!!");
            return;
        }
        setupVideoListeners();
        // Sizes depend on the measured player, so adjustment waits for the first layout pass. The
        // listener removes itself so it runs only once.
        mVidioView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayout();
                mVidioView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

    }


    /**
     * Fits the overlay to the video shape inside the player's measured box. Portrait 0.5625 with
     * height 1600 gives width 900. Landscape 1.78 with width 1080 gives height 606. Width is then
     * capped at the screen width.
     */
    private void adjustLayout() {
        int width = 0;
        int height = 0;
        ViewGroup.LayoutParams lp = mVidioView.getLayoutParams();
        ImageView imageView = mVidioView.getPreviewImageView();

        Text2VideoLog.writeLogLine(TAG, "width2 = height2 = " + imageView.getWidth() + " " + imageView.getHeight());

        height = mVidioView.getHeight();
        width = mVidioView.getWidth();

        if (aspectRatio < 1) {
            width = (int) (aspectRatio * height);
        } else {
            height = (int) (width / aspectRatio);
        }

        if (width > DensityUtil.getScreenWidth(activity)) {
            width = DensityUtil.getScreenWidth(activity);
        }

        ViewGroup.LayoutParams cropParams = cropImageLayout.getLayoutParams();
        Text2VideoLog.writeLogLine(TAG, "width = height = " + width + " " + height);

        // The overlay gets the fitted size and draws the thumbnail in delogo mode.
        cropParams.width = width;
        cropParams.height = height;
        cropImageLayout.setLayoutParams(cropParams);

        cropImageLayout.setBitmapDrawable(previewBitmap);
        cropImageLayout.enterDelogoMode();

        // The player is made 23dp smaller each way than the overlay.
        lp.width = width - DensityUtil.dp2px(activity, 23);
        lp.height = height - DensityUtil.dp2px(activity, 23);
        mVidioView.setLayoutParams(lp);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback and the tick whenever the activity leaves the foreground.
        pausePlayback();
    }

    @Override
    public void onStop() {
        super.onStop();
        // In mode 1 the overlay is put back into delogo mode when the activity stops.
        if (editMode == 1) {
            cropImageLayout.enterDelogoMode();
        }

    }

    private void setupVideoListeners() {
        mVidioView.setVideoPath(sourcePath);
        // Repeat mode is passed through as the raw value 2.
        mVidioView.setRepeatMode(2);
        mVidioView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Records the length used by the tick's end check and shows it as the total time.
                // start followed at once by pause leaves the player paused, matching playing ==
                // false.
                duration = (int) mVidioView.getDuration();
                tvTotalTime.setText(MusicPlayer2.getInstance().formatTime(duration));
                mVidioView.start();
                mVidioView.pause();
            }
        });

        mVidioView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                Text2VideoLog.writeLogLine(TAG, "onCompletion");
                // Reaching the end rewinds to 00:00 and leaves the preview paused.
                resetPlayback();
            }
        });

        mVidioView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(Exception e) {
                Text2VideoLog.writeLogMessage(TAG, "mediaPlayer error =  extra = " + e.getMessage());
                DialogHelper.showToast("视频解码错误");
                resetPlayback();
                // Returning true reports the error as handled after logging, a toast and a rewind.
                return true;
            }
        });
    }

    /**
     * The first call builds the dialog at full width and 150dp high and wires its two buttons.
     * Later calls show the same instance again.
     */
    private void showTipsDialog() {
        if (tipsDialog == null) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_dewat_tips, null);
            tipsDialog = DialogHelper.createDialog(activity, dialogView).build();
            WindowManager.LayoutParams params = tipsDialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DensityUtil.dp2px(activity, 150);
            tipsDialog.getWindow().setAttributes(params);
            dialogView.findViewById(R.id.tvLater).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissTipsDialog();
                }
            });
            dialogView.findViewById(R.id.tvImmediate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the payment screen with fixed arguments, then closes the tips dialog.
                    PayActivity.launch(activity, "1016", "");
                    dismissTipsDialog();
                }
            });
        } else {
            tipsDialog.show();
        }
    }

    /**
     * Nulling the field makes the next showSavingDialog build a new dialog and rebind its progress
     * views.
     */
    private void dismissSavingDialog() {
        if (savingDialog != null) {
            savingDialog.dismiss();
            savingDialog = null;
        }
    }

    /**
     * Keeps the instance so showTipsDialog can show it again.
     */
    private void dismissTipsDialog() {
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
    }

    /**
     * Both branches reset the ring and label to 0 before the next job. The dialog is built with a
     * transparent window background and the flags DialogHelper takes.
     */
    private void showSavingDialog() {
        if (savingDialog == null) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_dewat_save, null);
            circleBarView = (CircleBarView) dialogView.findViewById(R.id.circleBarView);
            progressText = (TextView) dialogView.findViewById(R.id.tvProgress);
            circleBarView.setMaxNum(100);
            progressText.setText("0%");
            circleBarView.setProgressNum(0, 0);
            savingDialog = DialogHelper.createDialog(activity, dialogView, 17, false, false).build();
            savingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } else {
            circleBarView.setMaxNum(100);
            progressText.setText("0%");
            circleBarView.setProgressNum(0, 0);
            savingDialog.show();
        }
    }


}
