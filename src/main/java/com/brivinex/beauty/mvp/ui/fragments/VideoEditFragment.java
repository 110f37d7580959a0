/*
 * Plays back the current AV's narration and keeps a waveform view, a timed text-style editor and a
 * time label in step with it. The audio player is used unless the theme has a title name, in which
 * case the video player is used. initViews sets up the players, the total time and the edit data
 * read from the current AV, while onResume starts a background decode of the audio file, and
 * playback is enabled only once that decode finishes. The centre button moves through the
 * playState values, a 50 ms timer pushes progress to the views while playing, and pausing the
 * fragment, hiding it or reaching the end stops playback. Positions are converted between the
 * waveform's audio milliseconds and the video timeline by the ratio of the two durations.
 */
package com.brivinex.beauty.mvp.ui.fragments;

import android.AppLog;
import io.reactivex.ObservableEmitter;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import android.AudioEffectPlayer;
import android.MusicPlayer2;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.Presenter;
import android.PreviewGuidePage;
import android.DialogHelper;
import android.PlaybackController;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.anima.bg.BgStyle;
import com.brivinex.anima.core.AVFileEditor;
import com.brivinex.anima.model.AV;
import com.brivinex.anima.model.ShotImage;
import com.brivinex.anima.model.ShotImageTextStyle;
import com.brivinex.beauty.edit.EditTextStyleView;
import com.brivinex.beauty.edit.EditTimeBean;
import com.brivinex.beauty.mvp.ui.activities.PreViewActivity;
import com.brivinex.beauty.mvp.ui.fragments.base.BaseFragment;
import com.brivinex.beauty.txstyle.TxStyle;
import com.cokus.wavelibrary.utils.SoundFile;
import com.cokus.wavelibrary.view.WaveformProgressView;
import com.almefen.texttopicture.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class VideoEditFragment extends BaseFragment<Presenter> {

    private static final String TAG = "VideoEditFragment";
    @BindView(R.id.ivBackground) ImageView ivBackgroud;
    String audioPath;
    @BindView(R.id.ivCenter) ImageView ivCenter;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.edtView) EditTextStyleView editTextStyleView;
    @BindView(R.id.wavesfv) WaveformProgressView waveformProgressView;
    MusicPlayer2 audioPlayer;
    AudioEffectPlayer videoPlayer;
    Timer timer;
    TimerTask progressTask;
    List<EditTimeBean> editTimeBeans;
    List<ShotImage> shotImages;
    List<ShotImageTextStyle> shotImageTextStyles;
    String totalTimeText;
    /**
     * Both durations are in seconds. videoDuration starts as the audio length and is replaced by
     * the stored total in text-to-video mode. Their ratio converts positions between the two
     * timelines.
     */
    float videoDuration;
    float audioDuration;
    boolean seeking;
    File audioFile;
    /**
     * Set before each decode starts. The background thread posts onSoundFileLoaded only while this
     * is true.
     */
    boolean soundLoadRequested;
    Thread loadThread;
    float screenDensity;
    /**
     * Stays false until onSoundFileLoaded runs, and onClickCenter refuses to play until then.
     */
    private boolean soundReady;
    String textColor = "#ffffff";
    String highlightColor = "#ff1038";
    /**
     * Rebuilt from each decoded SoundFile. The previous instance is released first, and the last
     * one is released in onDestroy.
     */
    PlaybackController waveformData;
    SoundFile soundFile;
    // 0 = playing, 1 = paused, 2 = stopped
    int playState = 2;
    /**
     * Set only in initEditData, and only ever to true. It selects the video player in every
     * playback helper.
     */
    private boolean isT2V;
    private boolean userVisible;

    @Inject
    public VideoEditFragment() {
    }

    /**
     * Returns the active player's position in ms. With fix set in text-to-video mode, the video
     * position is mapped into audio time: with 30 s of audio, 60 s of video and a position of
     * 20000, it returns 0.5 × 20000 = 10000 for the waveform.
     */
    private int getPlaybackMs(boolean fix) {
        if (isT2V) {
            if (fix) {
                float ratio = audioDuration / videoDuration;
                return (int) (ratio * videoPlayer.getPosition());
            }
            return videoPlayer.getPosition();
        } else {
            return audioPlayer.getCurrentPosition();
        }
    }

    /**
     * Inverse of getPlaybackMs(true). A waveform position in audio ms is scaled onto the video
     * timeline, so with the same durations 10000 seeks the video to 20000. Audio-only mode seeks
     * directly.
     */
    private void seekTo(int playbackMs) {
        if (isT2V) {
            float ratio = videoDuration / audioDuration;
            videoPlayer.seekTo((int) (ratio * playbackMs));
        } else {
            audioPlayer.seekTo(playbackMs);
        }
    }

    private void startPlayer() {
        if (isT2V) {
            videoPlayer.resume();
        } else {
            audioPlayer.play();
        }

    }

    private void pausePlayer() {
        if (isT2V) {
            videoPlayer.pause();
        } else {
            audioPlayer.pause();
        }

    }

    /**
     * Resumes from a pause. Setting state back to 0 lets the still-running timer task update the
     * views again.
     */
    private void setPlaying() {
        AppLog.d(TAG, "setPlaying");
        playState = 0;
        ivCenter.setImageResource(R.drawable.ic_pre_pause);
        startPlayer();
    }

    /**
     * Starts the chosen player from scratch, installs its end listener and seeks to the position
     * the waveform view reports. The video player's end callback is posted through ivCenter so
     * that stopPlaying runs on the UI thread.
     */
    private void startPlayback() {
        if (isT2V) {
            videoPlayer.startPlayback();
            videoPlayer.setFinishedListener(new AudioEffectPlayer.OnFinishedListener() {
                @Override
                public void onFinished() {
                    ivCenter.post(new Runnable() {
                        @Override
                        public void run() {
                            AppLog.d(TAG, "onCompelete");
                            stopPlaying();
                        }
                    });

                }
            });
            seekTo(waveformProgressView.getPlaybackPos());

        } else {
            audioPlayer.playFile(audioPath);
            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    AppLog.d(TAG, "onCompletion");
                    stopPlaying();
                }
            });
            audioPlayer.seekTo(waveformProgressView.getPlaybackPos());
        }


    }

    /**
     * Clearing the video end listener keeps a finish from the stopped player from calling
     * stopPlaying again.
     */
    private void stopPlayback() {
        if (isT2V) {
            videoPlayer.stop();
            videoPlayer.setFinishedListener(null);
        } else {
            audioPlayer.stop();
        }
    }

    /**
     * Elapsed-time text, formatted by whichever player is active.
     */
    private String getPlayerSource() {
        if (isT2V) {
            return videoPlayer.getPositionText();
        } else {
            return audioPlayer.getFormattedPosition();
        }
    }

    /**
     * Runs from state 2. Any earlier progress task was already cancelled when stopPlaying set that
     * state, so a fresh task is scheduled on the shared timer.
     */
    private void playFromStart() {
        AppLog.d(TAG, "setFirstPlay");
        ivCenter.setImageResource(R.drawable.ic_pre_pause);
        startPlayback();
        playState = 0;
        waveformProgressView.resetPlayback();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on the timer's own thread, and subscribing on the main thread
                // moves the view updates onto the UI thread.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) {
                        // Ticks keep firing while paused, but only state 0 updates the views.
                        if (playState == 0) {
                            waveformProgressView
                                    .setPlayback(
                                            waveformProgressView.convertTimeToPos(getPlaybackMs(true)));
                            // The editor gets raw player time in seconds rather than the
                            // audio-mapped value, so in text-to-video mode it follows the video
                            // timeline.
                            editTextStyleView
                                    .setMuiscProgress(getPlaybackMs(false) / 1000f);
                            tvTime.setText(getPlayerSource() + "/" + totalTimeText);
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }
        };
        // The first tick comes after 50 ms, then one every 50 ms until the task is cancelled.
        timer.schedule(progressTask, 50L, 50L);

    }

    private void pausePlaying() {
        AppLog.d(TAG, "setPause");
        ivCenter.setImageResource(R.drawable.ic_pre_play);
        playState = 1;
        pausePlayer();

    }

    /**
     * Runs only while the stored guide flag is set and the editor has a first item. The flag is
     * cleared just before the popup, so later calls return early.
     */
    private void restoreEditView() {
        if (!pageHelper.isT2vPreviewEditGuide()) {
            return;
        }
        if (editTextStyleView.getFirstView()!=null){
            editTextStyleView.getFirstView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageHelper.setT2vPreviewEditGuide(false);
                    showPopup();
                }
            }, 200);
        }
    }

    private void stopPlaying() {
        AppLog.d(TAG, "setStop");
        // Failures are ignored because this also runs from onPause, visibility changes and end
        // callbacks, where views or players may not exist yet.
        try {

            ivCenter.setImageResource(R.drawable.ic_pre_play);
            playState = 2;
            if (progressTask != null) {
                progressTask.cancel();
            }
            stopPlayback();
            // Resets the waveform, editor and label to zero, which matches a stopped player.
            waveformProgressView.setPlayback(0);
            editTextStyleView.setMuiscProgress(0);
            tvTime.setText("00:00/" + totalTimeText);
        } catch (Exception e) {
        }
    }

    /**
     * Builds an overlay that highlights the editor's first item with rounded corners and padding,
     * dims the rest at alpha 150 and dismisses itself.
     */
    private void showPopup() {
        if (editTextStyleView.getFirstView() == null) {
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(editTextStyleView.getFirstView())
                .setHighTargetCorner(12)
                .setHighTargetPadding(4)
                .setAutoDismiss(true)
                .setAlpha(150)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new PreviewGuidePage());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);

    }

    /**
     * Each call starts a new decode, and onResume calls it, so every resume reloads the waveform.
     */
    private void setupWaveform() {

        waveformProgressView.setLine_offset(42);
        loadSoundFile();
    }

    private void updateTotalTime() {
        // The total time stored by the preview player (SettingsPrefs fake total time).
        totalTimeText = audioPlayer.formatTime((int) pageHelper.getFakeTotalTime());
    }

    /**
     * Reads durations, colours, shot images and text styles from the current AV and pairs images
     * and styles by index into EditTimeBeans. There must be at least as many text styles as
     * images, otherwise get throws and the rest of the editor setup is skipped. The background and
     * icons are still applied either way.
     */
    private void initEditData() {
        AppLog.d(TAG, "initRecycler()  ");
        AV av = AVFileEditor.getInstance().getCurrentAV();
        audioPath = av.getTheme().getAudioPath();
        videoDuration = audioPlayer.loadDuration(audioPath) / 1000f;
        // Both durations start equal, so the ratio is 1 unless the text-to-video total replaces
        // videoDuration below.
        audioDuration = videoDuration;
        if (!TextUtils.isEmpty(av.getTheme().getTitleName())) {
            videoDuration = Float.valueOf(av.getParam("key_t2v_total_time"));
            totalTimeText = audioPlayer.formatTime((int) videoDuration * 1000);
            isT2V = true;
        }
        AppLog.d(TAG, "totalDuration   === " + videoDuration);
        // Stops any playback before the editor is rebuilt, because this method also runs each time
        // the page becomes visible.
        stopPlaying();
        try {
            textColor = av.getTextColor();
            highlightColor = av.getHighlightColor();
            shotImages = new ArrayList<>();
            shotImageTextStyles = new ArrayList<>();
            // Element 0 is skipped, and new objects are built from the remaining shot images and
            // styles.
            for (ShotImage image : av.getShotImages()
                    .subList(1, av.getShotImages().size())) {
                shotImages.add(new ShotImage(image));
            }
            for (ShotImageTextStyle shotImageTextStyle : av.getTextStyles()
                    .subList(1, av.getTextStyles().size())) {
                shotImageTextStyles.add(new ShotImageTextStyle(shotImageTextStyle));
            }
            editTimeBeans = new ArrayList<>();
            for (int i = 0; i < shotImages.size(); i++) {
                EditTimeBean timeBean = new EditTimeBean();
                timeBean.
                        setText(shotImageTextStyles.get(i).getText());
                timeBean.setStartTime(shotImageTextStyles.get(i).getStartTime());
                timeBean.setShotImage(shotImages.get
                        (i));
                timeBean.setTextStyle(shotImageTextStyles.get(i));
                editTimeBeans.add(timeBean);
            }
            editTextStyleView.setTextBeans(editTimeBeans, videoDuration);
            editTextStyleView.setEventListener(new EditTextStyleView.EditEventListener() {
                @Override
                public void onClick(int type, int position, EditTimeBean timeBean) {

                }

                // Any touch on the editor returns the activity to edit mode. The other callbacks
                // do nothing.
                @Override
                public void onTouchDown() {
                    AppLog.d(TAG, "editTextStyleView onOutClick");
                    ((PreViewActivity) activity).backToEditMode();
                }

                @Override
                public void onPositionChanged(boolean start, float delta, int position,
                        EditTimeBean timeBean) {

                }

                @Override
                public void onEditFinished() {

                }
            });
            editTextStyleView.setCurrentHightColor(highlightColor);
            editTextStyleView.setCurrentColor(textColor);
        } catch (Exception e) {
            AppLog.e(TAG, Log.getStackTraceString(e));
        }
        // Whether or not the edit data loaded, the page takes the activity's background and the
        // activity redraws its colour icons.
        setBackgroundStyle(((PreViewActivity) activity).getBgStyle());
        ((PreViewActivity) activity).refreshTextColorIcons();
    }

    /**
     * Both players are singletons. The timer created here is reused by every playFromStart and
     * cancelled in onDestroy.
     */
    private void initPlayers() {
        audioPlayer = MusicPlayer2.getInstance();
        videoPlayer = AudioEffectPlayer.getInstance();
        timer = new Timer();
        waveformProgressView.setPlayback(0);
        waveformProgressView
                .setOnDragSeekListener(new WaveformProgressView.OnDragSeekListener() {
                    @Override
                    public void onSeekStart() {
                        seeking = true;
                    }

                    // Progress is in audio ms. It goes through seekTo for mapping, and the editor
                    // gets video seconds: 10000 with 30 s of audio and 60 s of video gives 20.0.
                    @Override
                    public void onSeekProgress(int progress) {

                        seeking = false;
                        AppLog.d(TAG, "seekBar Progress + " + progress);
                        VideoEditFragment.this.seekTo(progress);
                        editTextStyleView.setMuiscProgress(videoDuration / audioDuration * progress / 1000f);
                    }
                });
    }

    /** 加载语音eq  */
    private void loadSoundFile() {

        // The path is read again from the current AV, so the decode follows the present theme.
        audioPath = AVFileEditor.getInstance().getCurrentAV().getTheme().getAudioPath();
        audioFile = new File(audioPath);
        soundLoadRequested = true;
        loadThread = new Thread() {
            @Override
            public void run() {
                try {
                    soundFile = SoundFile.create(audioFile.getAbsolutePath(),
                            new SoundFile.ProgressListener() {
                                @Override
                                public boolean reportProgress(double fractionComplete) {
                                    AppLog.d(TAG, "reportProgress = " + fractionComplete);
                                    return true;
                                }
                            });
                    // A null result leaves soundReady false, so the play button keeps showing the
                    // wait message.
                    if (soundFile == null) {
                        AppLog.d(TAG, "mSoundFile == null");
                        return;
                    }
                    if (waveformData != null) waveformData.release();
                    waveformData = new PlaybackController(soundFile);
                } catch (final Exception e) {
                    AppLog.e(TAG, Log.getStackTraceString(e));
                    return;
                }

                if (soundLoadRequested) {
                    // The view work is posted to the UI thread.
                    waveformProgressView.post(new Runnable() {
                        public void run() {
                            onSoundFileLoaded();
                        }
                    });
                }
            }
        };
        loadThread.start();
    }

    /**
     * Runs on the UI thread. It hands the decoded file to the waveform, gives it the screen
     * density and enables the play button.
     */
    private void onSoundFileLoaded() {
        AppLog.d(TAG, "finishOpeningSoundFile");
        waveformProgressView.setSoundFile(soundFile);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenDensity = metrics.density;
        waveformProgressView.setDensity(screenDensity);
        soundReady = true;
    }

    /**
     * Reads the colour from the editor, so it reflects what the view holds rather than the
     * textColor field.
     */
    public String getTextColor() {
        return editTextStyleView.getCurrentColor();
    }

    @Override
    public void initViews(View rootView) {
        soundReady = false;
        // initPlayers must come before updateTotalTime and initEditData, because both use
        // audioPlayer.
        initPlayers();
        updateTotalTime();
        initEditData();
        // The guide is shown here only if the page is already visible. Otherwise
        // setUserVisibleHint shows it later.
        if (userVisible) {
            restoreEditView();
        }
    }

    public void setBackgroundStyle(BgStyle style) {
        AppLog.d(TAG, "setIvBackgroud");
        if (style == null || ivBackgroud == null) {
            return;
        }
        // Size 256 is a plain colour held in the image path; the "#010101" value maps to the app's
        // own background colour. Sizes 1080, 720 and 480 load the image file named by the label;
        // any other size leaves the background unchanged.
        if (style.getSize() == 256) {
            ivBackgroud.setImageDrawable(null);
            if (TextUtils.equals("#010101", style.getImagePath())) {
                ivBackgroud.setBackgroundColor(getResources().getColor(R.color.background));
            } else {
                ivBackgroud.setBackgroundColor(Color.parseColor(style.getImagePath()));
            }
        } else if (style.getSize() == 1080 || style.getSize() == 720 || style.getSize() == 480) {
            ivBackgroud.setImageDrawable(Drawable.createFromPath(style.getLabel()));
        }
    }


    public void setTextStyle(TxStyle style) {
        editTextStyleView.setTextTypeFace(style);
    }

    public String getHighlightColor() {
        return editTextStyleView.getCurrentHightColor();
    }

    public void setTextColor(String color) {
        textColor = color;
        applyTextColor(color);
    }

    public void applyHighlightColor(String color) {
        editTextStyleView.setCurrentHightColor(color);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_videoedit;
    }

    public void setHighlightColor(String color) {
        highlightColor = color;

        applyHighlightColor(color);
    }

    public List<ShotImageTextStyle> getShotImageTextStyles() {
        return editTextStyleView.getShotImageTextStyles();
    }

    /**
     * Before the decode finishes, this shows a wait toast. After that, state 2 starts from the
     * beginning, 0 pauses and 1 resumes.
     */
    @OnClick(R.id.ivCenter) public void onClickCenter() {
        if (!soundReady) {
            DialogHelper.showToast("正在加载音频文件，请稍后...");
            return;
        }
        if (playState == 2) {
            //设置播放状态
            playFromStart();
        } else if (playState == 0) {
            pausePlaying();
        } else if (playState == 1) {
            setPlaying();
        }

    }

    public void applyTextColor(String color) {
        editTextStyleView.setCurrentColor(color);
    }

    public List<ShotImage> getShotImages() {
        return editTextStyleView.getShotImages();
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onError2(String text) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onFinish2() {
    }

    @Override public void onPause() {
        super.onPause();
        stopPlaying();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a new decode on every resume. soundReady is not cleared here, so an earlier
        // decode keeps the button enabled meanwhile.
        setupWaveform();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer also drops any scheduled progress task.
        if (timer != null) timer.cancel();
        if (waveformData != null) waveformData.release();
        super.onDestroy();
    }

    /**
     * Becoming visible reloads the edit data and may show the guide, with any failure ignored.
     * Becoming hidden stops playback.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog.d(TAG, "setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            try {
                userVisible = true;
                initEditData();
                // Becoming visible marks the sound ready once the background load has produced a
                // sound file, even if its posted callback has not run yet.
                if (!soundReady && soundFile != null) {
                    onSoundFileLoaded();
                }
                restoreEditView();
            } catch (Exception e) {
            }
        } else {
            stopPlaying();
        }
    }
}
