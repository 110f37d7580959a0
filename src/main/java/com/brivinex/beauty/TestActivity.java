/*
 * A test screen that runs an FFmpeg audio extraction again and again. preCreate sets the login
 * check state before the screen is built. initViews posts the first run through MediaScanHelper.
 * Each finish then posts the next run the same way, as long as the screen still exists. The
 * presenter callbacks and initData do nothing here.
 */
package com.brivinex.beauty;

import android.VideoEditor;
import android.Text2VideoLog;
import android.VipLoginChecker;
import android.Presenter;
import android.MediaScanHelper;

import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.photo.data.Cover;
import com.almefen.texttopicture.R;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class TestActivity extends BaseActivity<Presenter> {
    private static final String TAG = TestActivity.class.getSimpleName();
    @Override
    public void preCreate() {
        super.preCreate();
        // Set in preCreate so that it applies before the views are built.
        VipLoginChecker.getInstance().setCheckState(1);
    }

    @Override
    public void injectDependencies() {
        // Injection goes through the activity component.
        getActivityComponent().injectTestActivity(this);
    }

    @Override
    public void initViews() {
        MediaScanHelper.getInstance(this).post(new Runnable() {
            @Override
            public void run() {
                runExtractAudio();
            }
        });
    }

    /**
     * This extracts audio between fixed Cover paths. Each finish posts this method again, so the
     * command repeats until a cancel, an error or the screen's destruction, none of which
     * reschedules.
     */
    private void runExtractAudio() {
        // The start and length values 0 and 1000 are passed to buildExtractAudioCmd as given.
        String[] commands = VideoEditor.getInstance().buildExtractAudioCmd(Cover.AUDIO_SOURCE_PATH, Cover.TOP_AUDIO_PATH, 0, 1000);
       // The command runs asynchronously, and the listener gets the progress and end events.
       RxFFmpegInvoke.getInstance().runCommandAsync(commands, new RxFFmpegInvoke.IFFmpegListener() {
           @Override
           public void onFinish() {
               Text2VideoLog.writeLogLine(TAG, "onFinish");
               MediaScanHelper.getInstance(activity).post(new Runnable() {
                   @Override
                   public void run() {
                       // Checking isDestroyed stops the chain once the screen is gone, because a
                       // posted run can arrive after destruction.
                       if (!isDestroyed())
                           runExtractAudio();
                   }
               });
           }

           @Override
           public void onProgress(int progress) {
               // Progress is only logged.
               Text2VideoLog.writeLogLine(TAG, "onProgress "+progress);
           }

           @Override
           public void onCancel() {

           }

           @Override
           public void onError(String message) {

           }
       });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onError2(String msg) {

    }

    @Override
    public void onFinish2() {

    }

    private Runnable noopTask=new Runnable() {
        @Override
        public void run() {

        }
    };
}
