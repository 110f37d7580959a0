/*
 * Plays the one video whose path arrives in the extra_path extra, repeating and scaled with center
 * crop. initViews reads the path and then configures the ExoMedia VideoView, which starts playback
 * from its prepared callback. Completion and errors are only logged. Playback follows the
 * lifecycle: onPause pauses, onResume calls restart, and onDestroy releases the player.
 */
package com.brivinex.beauty.mvp.ui.activities;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import android.Presenter;
import android.Text2VideoLog;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.almefen.texttopicture.R;

public class VideoPreviewActivity extends BaseActivity<Presenter> {

    final private static String TAG = VideoPreviewActivity.class.getSimpleName();
    /**
     * Null if the intent lacks extra_path. It is set before setupVideoView reads it.
     */
    private String path;

    @BindView(R.id.videoView)
    VideoView mVidioView;

    public static void start(Context context, String path) {
        Intent starter = new Intent(context, VideoPreviewActivity.class);
        starter.putExtra("extra_path", path);
        context.startActivity(starter);
    }

    @Override
    public void onError2(String text) {

    }

    private void setupVideoView() {
        // The path is set before the listeners, and starting playback is left to onPrepared.
        mVidioView.setVideoPath(path);
        mVidioView.setRepeatMode(2);
        mVidioView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The scale type is applied once the video is prepared, and only then does
                // playback begin.
                mVidioView.setScaleType(ScaleType.CENTER_CROP);
                mVidioView.start();
            }
        });
        mVidioView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                Text2VideoLog.writeLogLine(TAG, "onCompletion");
            }
        });
        mVidioView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(Exception e) {
                Text2VideoLog.writeLogMessage(TAG, "mediaPlayer error =  extra = " + e.getMessage());
                // Returning true marks the error as handled by this listener.
                return true;
            }
        });
    }

    @Override
    public void initViews() {
        readIntentExtras();
        setupVideoView();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void onDestroy() {
        // The player is released before the base class teardown runs.
        mVidioView.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses after the base call; onResume resumes playback through restart.
        mVidioView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVidioView.restart();
    }

    private void readIntentExtras() {
        if (getIntent() == null) {
            finish();
            return;
        }
        path = getIntent().getStringExtra("extra_path");
    }
}
