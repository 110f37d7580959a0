/*
 * Shows a video preview in a PreviewPlayer driven by the shared VideoComposer instance. initViews
 * and play both restore background music and attach the player; play then hands a caller's
 * callback to the composer's saveProject, and setRatio changes the ratio before calling play. The
 * first onResume sets the volume and asks the composer to save the video, and later resumes replay
 * the player. onPause stops the export helper's preview. setUserVisibleHint refreshes the
 * watermark setting and sets the composer's player volume from visibility.
 */
package com.brivinex.beauty.mvp.ui.fragments;

import android.VideoExportHelper;
import android.ValueCallback;
import android.VideoComposer;
import android.Logger;
import android.Presenter;
import android.SettingsPrefs;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.brivinex.anima.player.PreviewPlayer;
import com.brivinex.beauty.mvp.ui.activities.PreViewActivity;
import com.brivinex.beauty.mvp.ui.fragments.base.BaseFragment;
import com.almefen.texttopicture.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PreviewFrament extends BaseFragment<Presenter> {

    @BindView(R.id.previewPlayer)
    PreviewPlayer previewPlayer;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    ArrayList<String> paths;
    ArrayList<Float> durations;
    /**
     * Starts true; setUserVisibleHint overwrites it with the stored preference, and setupPlayer
     * and play pass it on to setMuted.
     */
    boolean autoPlay = true;
    private String aspect;
    private float ratio;
    /**
     * Holds the last visibility passed to setUserVisibleHint; onDestroy resets it to true.
     */
    private boolean volumeOn = true;
    /**
     * True until the first onResume after initViews, and it decides which onResume branch runs;
     * onDestroy sets it back to true.
     */
    private boolean firstLaunch = true;
    private static final String TAG = "PreviewFrament";

    /**
     * play calls this only after attaching the player, so saveProject works with a player that is
     * already attached.
     */
    private void registerCallback(final ValueCallback callback) {
        VideoComposer.getInstance(activity).saveProject(callback);
    }


    /**
     * The save callback ignores its argument; startPlayback runs this only on the first resume.
     */
    private void realPlay() {
        Logger.logDebug(TAG, "realPlay()");
        VideoComposer.getInstance(activity).saveVideo(new ValueCallback() {
            @Override
            public void accept(Object o) {

            }
        });
    }

    /**
     * Music is restored before the player is attached; play repeats these same steps and then
     * registers its callback.
     */
    private void setupPlayer() {
        VideoComposer.getInstance(activity).restoreBgMusic(activity, false);
        VideoComposer.getInstance(activity).attachPlayer(previewPlayer, new PreviewPlayer.PlayerCallback() {
        });
        // setMuted sets the watermark: autoPlay holds the watermark setting (setUserVisibleHint).
        setMuted(autoPlay);
    }

    @Override
    public void initData() {
        // A touch-down anywhere on the layout is consumed only when the host's backToParentMode
        // returns true, and the host must be a PreViewActivity for the cast to succeed.
        constraintLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return ((PreViewActivity) activity).backToParentMode();
                }

                return false;
            }
        });
    }

    public String getAspect() {
        return previewPlayer.getAspect();
    }

    /**
     * Applies the ratio, then goes through play, which reattaches the player and passes the
     * callback on to saveProject.
     */
    public void setRatio(float ratio, ValueCallback callback) {
        previewPlayer.setRatio(ratio);
        play(callback);
    }


    @Inject
    public PreviewFrament() {

    }


    public void play(final ValueCallback callback) {
        VideoComposer.getInstance(activity).restoreBgMusic(activity, false);
        VideoComposer.getInstance(activity).attachPlayer(previewPlayer, new PreviewPlayer.PlayerCallback() {
        });
        setMuted(autoPlay);
        registerCallback(callback);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview;
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void initViews(View v) {
        // Reset so that the next onResume takes the first-launch branch even when the views are
        // recreated.
        firstLaunch = true;
        setupPlayer();
    }

    @Override
    public void onError2(String desc) {

    }

    public void setData(List<String> paths, List<Float> durations, String aspect, float ratio) {
        // Both casts need ArrayList instances; any other List implementation throws
        // ClassCastException.
        this.durations = (ArrayList<Float>) durations;
        this.paths = (ArrayList<String>) paths;
        this.aspect = aspect;
        this.ratio = ratio;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void startPlayback() {
        realPlay();
    }


    @Override
    public void onFinish2() {

    }

    /**
     * Sends the flag straight to the composer's watermark switch; the volume is not touched here.
     */
    public void setMuted(boolean muted) {
        VideoComposer.getInstance(activity).setWatermarkEnabled(muted);
    }

    @Override
    public void onDestroy() {
        // Restores the launch flags so that a reused instance behaves like a new one on its next
        // resume.
        volumeOn = true;
        firstLaunch = true;
        started = false;
        super.onDestroy();
    }

    private boolean started = false;

    @Override
    public void onPause() {
        super.onPause();
        // Stops the export helper's preview whenever the fragment leaves the foreground.
        VideoExportHelper.getInstance().stopPreview();

    }


    @Override
    public void onResume() {
        super.onResume();

        // On later resumes, the player restarts after 200 ms unless the export helper is parsing.
        // On the first resume, the volume is set to 1.0 if the last visibility hint was true and
        // to 0.0 if it was false, and the video save starts.
        if (!firstLaunch) {
            if (!VideoExportHelper.getInstance().isParsing())
                previewPlayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        previewPlayer.play();
                    }
                }, 200);
        } else {
            (volumeOn ? previewPlayer : previewPlayer).setVolume(volumeOn ? 1.0f : 0.0f);
            // The flag is cleared after either branch, so only one resume per lifecycle takes the
            // first-launch path.
            startPlayback();
        }
        firstLaunch = false;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // Read on every visibility change, but it takes effect only at the next setupPlayer or
        // play call.
        setAutoPlay(SettingsPrefs.getInstance(activity).isWaterMark());
        Logger.logDebug(TAG, "setUserVisibleHint   " + isVisibleToUser);
        // The composer volume follows visibility: hidden gives 0.0f and visible gives 1.0f.
        volumeOn = isVisibleToUser;
        (VideoComposer.getInstance(activity)).setPlayerVolume(volumeOn ? 1.0f : 0.0f);


    }
}
