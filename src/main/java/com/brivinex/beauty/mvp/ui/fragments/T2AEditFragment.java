/*
 * Plays a text-to-animation preview through the shared CartoonManager and lists the host's
 * subtitle sections. Taps on the centre icon and lifecycle callbacks drive a three-value state.
 * While playing, a Timer task runs every 50 ms: it updates the seek bar and time label, and it
 * stops playback when the audio ends. It also stops playback at a position of 4000 if the host
 * says the current item cannot be played. The subtitle list is rebuilt from the host
 * T2APreviewActivity each time the fragment becomes visible after its views exist.
 */
package com.brivinex.beauty.mvp.ui.fragments;

import android.CartoonManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.MusicPlayer2;
import android.Presenter;
import android.SubtitleAdapter;
import android.SubtitleItem;
import android.Logger;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.mvp.ui.activities.T2APreviewActivity;
import com.brivinex.beauty.mvp.ui.fragments.base.BaseFragment;
import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.almefen.texttopicture.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class T2AEditFragment extends BaseFragment<Presenter> {
    @BindView(R.id.ivCenter)
    ImageView ivCenter;
    @BindView(R.id.pbVideo)
    SeekBar pbVideo;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.TextRecyler)
    RecyclerView TextRecyler;
    @BindView(R.id.nstScroll)
    NestedScrollView nstScroll;

    /**
     * Created in initPlayer, replaced on every startPlayback and cancelled in onDestroy.
     */
    Timer timer;
    TimerTask progressTask;
    /**
     * Scaled by 1000 into the seek bar max in initRecycler, so 12.5 becomes 12500; it is also
     * passed to SubtitleAdapter.
     */
    float duration;


    // 0 = playing, 1 = paused, 2 = stopped
    int state = 2;
    CartoonManager player;
    MusicPlayer2 timeFormatter;

    List<SubtitleItem> items;
    SubtitleAdapter adapter;
    String totalTime;
    /**
     * True while the user drags the seek bar, so the timer task stops overwriting the progress
     * under the finger.
     */
    boolean tracking;
    String textColor = "#ffffff";
    private static final String TAG = "T2AEditFragment";

    // initRecycler

    private void initRecycler() {

        Logger.logDebug(TAG, "initRecycler()  ");

        // One SubtitleItem per section of the host, which must be a T2APreviewActivity.
        items = new ArrayList<>();
        for (int i = 0; i < (((T2APreviewActivity) activity)).getSections().size(); i++) {

            items.add(new SubtitleItem((((T2APreviewActivity) activity)).getSections().get(i)));
        }

        pbVideo.setMax((int) (duration * 1000.0f));
        // Resets to stopped at position 0 before the list is rebuilt, so each rebuild starts
        // playback from the beginning.
        stopPlayback();

        // Adapter setup failures are logged as warnings instead of being thrown.
        try {
            adapter = new SubtitleAdapter(activity, items, duration);
            adapter.setDefaultColor(textColor);
            TextRecyler.setLayoutManager(new InconsistencyLayoutManager(activity));
            TextRecyler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.logWarn(TAG, Log.getStackTraceString(e));
        }

    }

    @Inject
    public T2AEditFragment() {
        // The CartoonManager singleton comes from the application instance, so it exists before
        // any views are bound.
        player = CartoonManager.getInstance(APPApplication.getInstance());

    }

    /**
     * Must run before initRecycler, because stopPlayback uses timeFormatter; setUserVisibleHint
     * checks timeFormatter for exactly this reason.
     */
    private void initPlayer() {
        timeFormatter = MusicPlayer2.getInstance();
        timer = new Timer();
        pbVideo.setProgress(0);
        pbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the player seeks to the chosen progress and the label refreshes at
                // once instead of waiting for the next tick.
                tracking = false;
                Logger.logDebug(TAG, "seekBar Progress + " + seekBar.getProgress());
                player.seekTo(seekBar.getProgress());
                tvTime.setText(timeFormatter.formatTime(player.getPosition()) + "/" + totalTime);

            }
        });
        // The total-time text comes from pageHelper's getFakeTotalTime, not from the player's
        // audio length, and it is computed once here.
        totalTime = timeFormatter.formatTime((int) pageHelper.getFakeTotalTime());
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_t2a_edit;
    }

    @Override
    public void onStart2() {


    }

    @Override
    public void initViews(View v) {
        initPlayer();
        if (getUserVisibleHint()) {
            initRecycler();
        }
    }

    @Override
    public void onError2(String desc) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onFinish2() {

    }

    @OnClick(R.id.ivCenter)
    public void onClickCenter() {

        // Tapping moves stopped to playing, playing to paused, and paused to playing.
        if (state == 2) {
            play();
        } else if (state == 0) {
            pause();
        } else if (state == 1) {
            resume();
        }
    }

    /**
     * Any earlier Timer is cancelled so that only one progress task runs. The player then starts
     * and seeks to the seek bar progress, which is 0 after stopPlayback.
     */
    private void startPlayback() {
        state = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        ivCenter.setImageResource(R.drawable.ic_pre_pause);
        // Replaces the seconds-based max from initRecycler with the player's own length.
        pbVideo.setMax(player.getAudioLength());
        // polls the playback position every 50 ms
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick from the timer thread is wrapped in an Observable subscribed on the
                // main thread, so the view updates run on the UI thread.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) {
                        if (state == 0) {
                            if (!tracking) {
                                pbVideo.setProgress(player.getPosition());
                            }
                            tvTime.setText(timeFormatter.formatTime(player.getPosition()) + "/" + totalTime);
                            // Once the audio stops, stopPlayback sets state 2, and later ticks
                            // skip all updates.
                            if (!player.isAudioPlaying()) {
                                stopPlayback();
                            }
                           // For an item the host rejects, playback stops once the position
                           // reaches 4000; buyCurrent is called first only if pageHelper's
                           // is4PreTips is true.
                           if (!(((T2APreviewActivity) activity)).canPlayCurrent()){
                               if (player.getPosition()>=4000){
                                   if (pageHelper.is4PreTips())
                                       (((T2APreviewActivity) activity)).buyCurrent();
                                   stopPlayback();
                               }
                            }

                            }


                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            }
        };
        // The first tick runs at once and the rest follow every 50 ms until the timer is
        // cancelled.
        timer.schedule(progressTask, 0, 50);
        player.startCartoon();
        player.seekTo(pbVideo.getProgress());
    }

    private void pausePlayer() {
        if (player != null) {
            player.pauseAll();
        }
    }


    private void play() {
        startPlayback();
    }

    /**
     * The timer keeps running after this, but its ticks do nothing while state is not 0.
     */
    private void stopPlayback() {
        ivCenter.setImageResource(R.drawable.ic_pre_play);
        state = 2;
        timeFormatter.stop();
        pbVideo.setProgress(0);
        player.stopCartoon();
    }

    private void pause() {
        ivCenter.setImageResource(R.drawable.ic_pre_play);
        state = 1;
        pausePlayer();
    }

    /**
     * Seeks to the seek bar position, so a seek made while paused takes effect when playback
     * resumes.
     */
    private void resume() {
        state = 0;
        ivCenter.setImageResource(R.drawable.ic_pre_pause);
        player.startCartoon();
        player.resumeDrawing();
        player.seekTo(pbVideo.getProgress());
    }

    /**
     * A playing fragment becomes paused, so the icon shows play and the next tap resumes rather
     * than pausing again.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
        if (state == 0) {
            state = 1;
            ivCenter.setImageResource(R.drawable.ic_pre_play);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (state == 0) {
            pausePlayer();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling ends the progress task, so no ticks touch the views after the fragment is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

            // The null checks skip the rebuild when the hint arrives before initViews; initViews
            // then builds the list itself if the fragment is visible.
            if (isVisibleToUser && pbVideo != null && timeFormatter != null) {
                initRecycler();
            }

    }
}
