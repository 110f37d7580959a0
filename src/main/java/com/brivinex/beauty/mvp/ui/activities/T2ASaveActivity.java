/*
 * Drives VideoSaver to write a chosen effect and audio file into a new MP4, shows the progress,
 * and then opens a share screen for the result. launch packs the paths, effect and volumes into
 * the Intent. initViews reads them back, lifts the surface to the top and initializes the saver.
 * The saver's onCreated callback sets the volumes and starts the save. Tapping the progress
 * control or pressing Back opens a quit dialog that pauses the export. Three flags, cancelled,
 * dialogShowing and saveFinished, are shared by the save callback, the dialog and the lifecycle
 * methods. Together they decide whether a finished file is shared at once, shared when the dialog
 * closes, or deleted.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.AppConstants;
import android.AppLog;
import android.CartoonConfig;
import android.VideoSaver;
import android.DensityUtil;
import android.DialogHelper;
import android.EffectParser;
import android.FileUtils;
import android.MediaScanHelper;
import android.AnimationListener;
import android.Presenter;
import android.SaveCallback;
import android.ScaleUtils2;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.TopicBean;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.widget.CircularProgressView;
import com.brivinex.beauty.widget.Frame169Layout;
import com.example.cartoon.SaveSurfaceView;
import com.almefen.texttopicture.R;

import java.io.File;
import java.util.Timer;

public class T2ASaveActivity extends BaseActivity<Presenter> {
    private static final String TAG = "T2ASaveActivity";
    String outputPath;
    /**
     * These initial values are replaced in readIntentExtras, which falls back to 50 for either
     * extra when it is missing.
     */
    float bgmVolume = 7.0f;
    float volume = 20.0f;
    String audioPath;
    String srtPath;
    TopicBean.EffBean effBean;
    @BindView(R.id.frame169)
    Frame169Layout frame169;
    @BindView(R.id.tvSaveTips)
    TextView tvSaveTips;
    @BindView(R.id.circularCancle)
    CircularProgressView circularCancle;
    @BindView(R.id.llSaveProgress)
    LinearLayout llSaveProgress;
    @BindView(R.id.surfaceView)
    SaveSurfaceView surfaceView;
    /**
     * Built on the first call to showQuitSaveDialog and reused on later calls.
     */
    Dialog dialog;
    Timer timer;
    VideoSaver cartoonManager = VideoSaver.getInstance(APPApplication.getInstance());
    /**
     * Set only by the quit button; it makes a later onFinish delete the output instead of sharing
     * it.
     */
    private boolean cancelled;
    /**
     * True while the quit dialog is up; onFinish then leaves sharing to the dismiss listener, and
     * onResume does not resume the export.
     */
    private boolean dialogShowing;
    /**
     * Records completion so that closing the dialog can share a file that finished while the
     * dialog was open; the quit button clears it.
     */
    private boolean saveFinished;

    /**
     * percent is stored under "volum" and percent_bgm under "bgm_volum", matching the keys
     * readIntentExtras reads; the effect bean is read back with getSerializableExtra.
     */
    public static void launch(Activity activity, String audioPath, String srtPath, TopicBean.EffBean mmid, float percent_bgm, float percent) {
        Intent intent = new Intent(activity, T2ASaveActivity.class);
        intent.putExtra("audio_path", audioPath);
        intent.putExtra("srt_path", srtPath);
        intent.putExtra("mmid", mmid);
        intent.putExtra("volum", percent);
        intent.putExtra("bgm_volum", percent_bgm);
        activity.startActivity(intent);
    }

    private void shareVideo(String tips) {
        IMGShareDialogActivity.start(activity, tips, outputPath, 12);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Runs once per screen, from initViews; onResume only resumes the export.
     */
    private void startCartoonSave() {
        // The config is handed to init, and the save itself starts only once the listener's
        // onCreated fires.
        CartoonConfig config = EffectParser.getInstance().buildEffect(audioPath, outputPath, effBean);
        cartoonManager.init(surfaceView, config, new AnimationListener() {
            @Override
            public void onCreated() {
                AppLog.d(TAG, "cartoonManager onCreated");
                // The progress scale is 0 to 100 and is reset to 0 before the save starts.
                circularCancle.setTotal(100);
                circularCancle.setProcess(0);
                // With a voice volume of 50, an effect for which hasReducedVoice is true ends at
                // 15 for id 9, 30 for id 15 and 25 for any other id; otherwise it stays 50. Both
                // volumes then pass through ScaleUtils2 converters before setVolume.
                float voiceVolume = volume;
                if (cartoonManager != null) {
                    if (ScaleUtils2.hasReducedVoice(effBean.getCartoon_id())) {
                        if (effBean.getCartoon_id() == 9) {
                            // This scales a local copy, so the field keeps its value across
                            // repeated onCreated calls.
                            voiceVolume = (float) (voiceVolume * 0.3);
                        } else {
                            if (effBean.getCartoon_id() == 15) {
                                voiceVolume = (float) (voiceVolume * 0.6);
                            } else {
                                voiceVolume = (float) (voiceVolume * 0.5);
                            }
                        }
                    }
                }
                cartoonManager.setVolume(ScaleUtils2.toBgmVolume(bgmVolume), ScaleUtils2.toVoiceVolume(voiceVolume));
                cartoonManager.startSave(3, outputPath, new SaveCallback() {
                    @Override
                    public void onFinish() {
                        // Set before posting, so that if the dialog is open its dismiss listener
                        // sees the save as complete and shares the file then.
                        saveFinished = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A quit already chosen wins, so the file is deleted; while the
                                // dialog is showing, sharing is skipped here and left to
                                // onDismiss.
                                if (cancelled) {
                                    FileUtils.deleteFile(outputPath);
                                } else {
                                    if (!dialogShowing) {
                                        shareSavedVideo();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                        circularCancle.setProcess(progress);
                    }

                    @Override
                    public void onError(String status) {
                        // Only logs the status; no flag changes, and the screen is not closed
                        // here.
                        Log.e(TAG, "error=" + status);
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
            }
        });
    }

    private void setSurfaceOnTop() {
        // Places the save surface above the window, so its frames show over the rest of the
        // layout.
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
    }

    private void shareSavedVideo() {
        // 通知系统扫描新添加的视频文件
        MediaScanHelper.getInstance(activity).scanFile(new File(outputPath), activity);
        String tips = getString(R.string.video_saveto_local);
        shareVideo(tips);
        // Finishing right after starting the share screen removes this screen from the back stack.
        finish();
    }

    private void readIntentExtras() {
        // Each launch gets a new file name made of a fixed prefix plus the current time in
        // milliseconds, so successive exports do not overwrite each other.
        outputPath = AppConstants.CAMERA_DIR + "/图片文字大师_" + System.currentTimeMillis() + ".mp4";
        audioPath = getIntent().getStringExtra("audio_path");
        srtPath = getIntent().getStringExtra("srt_path");
        effBean = (TopicBean.EffBean) getIntent().getSerializableExtra("mmid");
        bgmVolume = getIntent().getFloatExtra("bgm_volum", 50);
        volume = getIntent().getFloatExtra("volum", 50);
        timer = new Timer();
        cancelled = false;
        dialogShowing = false;
        saveFinished = false;
    }

    @Override
    public void onError2(String message) {

    }

    @Override
    public void initViews() {
        // Order matters: startCartoonSave uses audioPath, outputPath, effBean and the volumes, so
        // the extras must be read first.
        readIntentExtras();
        setSurfaceOnTop();
        startCartoonSave();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_t2a_save;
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

    /**
     * Pauses the export and marks the dialog as showing on every call; the dialog and its
     * listeners are set up only once.
     */
    public void showQuitSaveDialog() {
        if (dialog == null) {
            View viewb = LayoutInflater.from(activity).inflate(R.layout.dialog_t2a_quitsave, null);
            viewb.findViewById(R.id.tvQuit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stop and delete come before finish so a partial file does not remain;
                    // setting cancelled makes a late onFinish delete the file as well.
                    cancelled = true;
                    dialogShowing = false;
                    cartoonManager.cancelSave();
                    // Cleared before dismissDialog because dismissing runs the dismiss listener,
                    // which would otherwise share the file just deleted.
                    saveFinished = false;
                    FileUtils.deleteFile(outputPath);
                    dismissDialog();
                    finish();
                }
            });
            viewb.findViewById(R.id.tvContinue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue only closes the dialog; the dismiss listener then resumes the
                    // export and shares the file if it finished meanwhile.
                    dialogShowing = false;
                    dismissDialog();
                }
            });
            dialog = DialogHelper.createDialog(activity, viewb, Gravity.CENTER, true, true).build();
            final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The height is fixed at 259 dp converted to pixels and the width matches the parent;
            // the colour value 0 makes the window background transparent, so only the inflated
            // layout shows.
            params.height = DensityUtil.dp2px(activity, 259.0f);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000000));
            dialog.getWindow().setAttributes(params);
            // Runs on every dismissal, whether from either button or otherwise.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface di) {
                    dialogShowing = false;
                    cartoonManager.resumeSave();
                    if (saveFinished) {
                        shareSavedVideo();
                    }
                }
            });
        } else {
            // Later calls show the same dialog again.
            dialog.show();
        }
        dialogShowing = true;
        cartoonManager.pauseSave();
    }

    @OnClick(R.id.circularCancle)
    public void onClickCancle() {
        showQuitSaveDialog();
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; Back is consumed and opens the quit dialog instead
        // of closing the screen.
        if (keyCode == 4) {
            showQuitSaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The export pauses whenever the screen leaves the foreground; onResume resumes it unless
        // the dialog is up.
        cartoonManager.pauseSave();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The quit dialog keeps the export paused until it closes.
        if (!dialogShowing) {
            cartoonManager.resumeSave();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses again on stop as well as in onPause.
        cartoonManager.pauseSave();
    }
}
