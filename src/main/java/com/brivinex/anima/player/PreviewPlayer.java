/*
 * Hosts a preview of an image sequence with music, drawn into a SurfaceView, plus a play/pause
 * button and elapsed/total time labels. Callers must call load() first: it builds the ShotPlayer,
 * installs a listener that feeds updateTime and onFinished, and rewinds. The button then moves
 * through the state field via onClick: stopped goes to startPreview, playing goes to
 * setStatePause, and paused goes to replay. Player work runs on background threads or in player
 * callbacks, while view changes are posted to the handler or to the button. Every public entry
 * point (play, seek, restart, startPreview) installs its own listener before driving the player.
 */
package com.brivinex.anima.player;

import android.content.Context;
import android.content.SharedPreferences;
import com.almefen.texttopicture.R;
import android.SizePresets;
import android.MovieParams;
import android.FinishCallback;
import android.ShotPlayer;
import android.BaseSceneLayer;
import android.ImageSequence;
import android.DensityUtil;
import android.Logger;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class PreviewPlayer extends LinearLayout implements View.OnClickListener {
    private static final String TAG = PreviewPlayer.class.getSimpleName();
    private ShotPlayer player;
    private TextView timeText;
    private TextView totalTimeText;
    private ImageView centerImage;
    private int state = 2; // 0 paused, 1 playing, 2 stopped
    private Context context;
    /**
     * Milliseconds shown as the total time. It starts from the "fake_total_time" preference, which
     * defaults to 0, and load() replaces it with the player's music position when that position is
     * not -1.
     */
    private long fakeTotalTime;
    private SurfaceView surfaceView;
    private PlayerCallback playerCallback;
    /**
     * Uses the no-argument Handler constructor, so it binds to the looper of the thread that
     * builds this view. Messages and posted runnables therefore run on that thread, which is where
     * the view updates must happen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.logWarn(TAG, msg.what + "");
            switch (msg.what) {
                case 133: // playback started
                    onPlaying();
                    break;
                case 137: // seek to the given progress
                    // msg.obj must be a Float, because the cast unboxes it; any other type throws
                    // ClassCastException, and null throws NullPointerException.
                    float progress = (float) msg.obj;
                    seek(progress);
                    break;
                case 136: // resume playback
                    restart();
                    break;
            }
        }
    };
    /**
     * -1 means no preset, and onMeasure then defers entirely to LinearLayout. width and height
     * stay -1 until a preset measure fills them in, and getAspect and setRatio read them.
     */
    private int screenSize = -1;
    private int height = -1;
    private int width = -1;
    private float volume = 1f;
    private ImageSequence playList;
    private boolean playable = true;
    private int waterPrintType = -1;
    private String waterPrintText;
    private Thread playThread;
    /**
     * Width divided by height. The default 0.5625 is 9/16, the portrait case that onMeasure checks
     * for preset 8.
     */
    private float ratio = 0.5625F;

    public PreviewPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.preview_player_layout, this);
        initViews();
    }

    /**
     * Always returns a BaseSceneLayer that renders into surfaceView, so initViews must already
     * have run.
     */
    private ShotPlayer createPlayer(Context context, ImageSequence scene, int playId, FinishCallback finishCallback) {
        return new BaseSceneLayer(context, scene, surfaceView, finishCallback);
    }

    /**
     * Converts a frame index to milliseconds at 30 frames per second. For example, frame 45 gives
     * 45 × 33.33 = 1500 ms, which displays as "00:01". The total label always shows fakeTotalTime,
     * not totalFrame.
     */
    private void updateTime(final int currFrame, final int totalFrame) {
        // Progress callbacks may arrive off the UI thread, so the text updates are posted to the
        // handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // frames are played at 30 per second
                int time = (int) (currFrame * (1000f / 30));
                timeText.setText(formatTime(time));
                totalTimeText.setText(getFakeTotalTime());
            }
        });
    }

    private void initViews() {
        playList = new ImageSequence(context);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        // A translucent format combined with on-top z-ordering puts the surface above the window,
        // and transparent pixels in the frames let the layout behind show through.
        surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        timeText = (TextView) findViewById(R.id.tvTime);
        totalTimeText = (TextView) findViewById(R.id.tvTotalTime);
        centerImage = (ImageView) findViewById(R.id.ivCenter);

        // Uses the default SharedPreferences of the context.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        fakeTotalTime = sp.getLong("fake_total_time", 0);

        centerImage.setOnClickListener(this);
    }

    /**
     * Posts to the button so callers on any thread can use it. It reads state when the runnable
     * runs, not when it is posted.
     */
    private void updateIcon() {
        centerImage.post(new Runnable() {
            @Override
            public void run() {
                if (state == 1) {
                    centerImage.setImageResource(R.drawable.ic_pre_pause);
                } else if (state == 0 || state == 2) {
                    centerImage.setImageResource(R.drawable.ic_pre_play);
                }
            }
        });
    }


    /**
     * Reached through message 133, so it always runs on the handler's thread.
     */
    private void onPlaying() {
        state = 1;
        updateIcon();
    }

    /**
     * Used when the view is paused: it marks the view as playing and then resumes the player from
     * where it stopped.
     */
    private void replay() {
        onPlaying();
        restart();
    }

    /**
     * Resets only the elapsed label, not the total. Listeners post this call because it touches
     * views.
     */
    private void onFinished() {
        state = 2;
        updateIcon();
        timeText.setText("00:00");
    }

    /**
     * Truncates to whole seconds, and the hour field appears only when the value is nonzero. For
     * example, 3,725,000 ms is 3725 s, which gives "01:02:05". 65,000 ms gives "01:05".
     */
    public String formatTime(int timeMs) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Prepares the player silently on a new thread. The music is halted and muted, the player is
     * rewound through onPlayStart, and once playback reports a start the listener pauses it and
     * unmutes it. The net result is a rewound, paused player ready to resume with sound.
     */
    public void play() {
        playThread = new Thread() {
            @Override
            public void run() {
                if (player != null) {
                    player.haltMusic();
                    player.setMusicMuted(true);

                    player.setProgressListener(new ShotPlayer.PlaybackListener() {
                        @Override
                        public void onStart() {
                            if (playerCallback != null) {
                                playerCallback.onStart();
                            }
                            // The pause and unmute are posted, so setStatePause, with its state
                            // change and icon update, runs on the handler's thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setStatePause();
                                    player.setMusicMuted(false);
                                }
                            });
                        }

                        @Override
                        public void onProgress(int current, int total) {
                            updateTime(current, total);
                        }

                        @Override
                        public void onEnd() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onFinished();
                                }
                            });
                            if (playerCallback != null) {
                                playerCallback.onStop();
                            }
                        }
                    });
                    // Sends message 133 before the rewind, so the icon briefly shows playing until
                    // onStart pauses playback.
                    onPlayStart();
                } else {
                    Logger.logWarn(TAG, "mScene is null ,what?");
                }
            }
        };
        playThread.start();
    }

    public void seek(float progress) {
        // Seeks only when player.isActive() is false; otherwise the call does nothing.
        if (player != null && !player.isActive()) {
            // This listener's onStart only forwards to the callback. Unlike play(), it does not
            // pause or unmute.
            player.setProgressListener(new ShotPlayer.PlaybackListener() {
                @Override
                public void onStart() {
                    if (playerCallback != null) {
                        playerCallback.onStart();
                    }
                }

                @Override
                public void onProgress(int current, int total) {
                    updateTime(current, total);
                }

                @Override
                public void onEnd() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinished();
                        }
                    });
                    if (playerCallback != null) {
                        playerCallback.onStop();
                    }
                }
            });
            player.seekToProgress(progress);
        }
    }

    /**
     * Releases any previous player and loads the image paths into playList. Only a non-null
     * finishCallback creates a new player, configures it and starts it; with a null callback
     * nothing runs after setPaths.
     */
    public void load(MovieParams data, FinishCallback finishCallback) {
        if (player != null) {
            player.release();
        }
        int sceneId = data.getStyleId();
        String sceneColor = data.getTextColor();
        int totalFrame = data.getFrameCount();
        int duration = data.getDuration();
        ArrayList<String> imagePaths = data.getImagePaths();
        if (playList == null) {
            playList = new ImageSequence(context);
        }
        playList.setPaths(imagePaths, duration);
        if (finishCallback != null) {
            player = createPlayer(context, playList, sceneId, finishCallback);
            // The watermark and volume stored by the setters are applied here, so values set
            // before load() take effect on the new player.
            player.setMark(waterPrintType, waterPrintText);
            player.setVolume(volume);
            player.setProgressListener(new ShotPlayer.PlaybackListener() {
                @Override
                public void onStart() {
                    Logger.logDebug(TAG, "onPreviewStart");
                    if (playerCallback != null) {
                        playerCallback.onStart();
                    }
                }

                @Override
                public void onProgress(int current, int total) {
                    updateTime(current, total);
                }

                @Override
                public void onEnd() {
                    Logger.logDebug(TAG, "onPreviewEnd");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinished();
                        }
                    });
                    if (playerCallback != null) {
                        playerCallback.onStop();
                    }
                }
            });
            player.setMusicAt(sceneColor, totalFrame);
            player.setMusic(data.getAudioPath());
            // When the music position is not -1, it replaces the stored total time, which
            // updateTime then displays.
            if (player.getMusicPosition() != -1) {
                fakeTotalTime = player.getMusicPosition();
            }
            player.setMusicMuted(false);
            // Starts from the beginning right away. The load listener does not pause on start, so
            // the preview plays through.
            onPlayStart();
        }
    }

    /**
     * Like play(), but without muting on halt and without pausing on start, so playback continues
     * with sound. It is the path taken when the button is pressed in the stopped state.
     */
    public void startPreview() {
        playThread = new Thread() {
            @Override
            public void run() {
                if (player != null) {
                    player.haltMusic();
                    player.setProgressListener(new ShotPlayer.PlaybackListener() {
                        @Override
                        public void onStart() {
                            if (playerCallback != null) {
                                playerCallback.onStart();
                            }
                            player.setMusicMuted(false);
                        }

                        @Override
                        public void onProgress(int current, int total) {
                            updateTime(current, total);
                        }

                        @Override
                        public void onEnd() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onFinished();
                                }
                            });
                            if (playerCallback != null) {
                                playerCallback.onStop();
                            }
                        }
                    });
                    player.setMusicMuted(false);
                    onPlayStart();
                } else {
                    Logger.logWarn(TAG, "mScene is null ,what?");
                }
            }
        };
        playThread.start();
    }

    /**
     * Leaves state and the icon as they are; setStateStop also updates both.
     */
    public void stop() {
        if (player != null) {
            player.haltMusic();
        }
        if (playerCallback != null) {
            playerCallback.onStop();
        }
    }

    /**
     * Dereferences player without a null check, so a player must exist. Callers reach it only
     * after load() created one or inside a null check.
     */
    public void onPlayStart() {
        handler.sendEmptyMessage(133);
        player.rewindPlayback();
    }

    /**
     * Does not change state; setStatePause sets state and the icon before calling it.
     */
    public void pause() {
        if (player != null) {
            player.pausePlayback();
        }
        if (playerCallback != null) {
            playerCallback.onPause();
        }
    }

    /**
     * Resumes rather than rewinds, and fires onPlay only when a player exists. It is reached from
     * replay() and from message 136.
     */
    public void restart() {
        if (player != null) {
            player.setProgressListener(new ShotPlayer.PlaybackListener() {
                @Override
                public void onStart() {
                    if (playerCallback != null) {
                        playerCallback.onStart();
                    }
                }

                @Override
                public void onProgress(int current, int total) {
                    updateTime(current, total);
                }

                @Override
                public void onEnd() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinished();
                        }
                    });
                    if (playerCallback != null) {
                        playerCallback.onStop();
                    }
                }
            });
            player.resumePlayback();
            if (playerCallback != null) {
                playerCallback.onPlay();
            }
        }
    }

    /**
     * Returns "-1x-1" until onMeasure has run with a preset size.
     */
    public String getAspect() {
        return width + "x" + height;
    }

    public String getFakeTotalTime() {

        return formatTime((int) fakeTotalTime);
    }

    /**
     * The frame count at 30 frames per second: 90 frames gives 3.0 seconds. Requires a loaded
     * player.
     */
    public float getSceneTotalTimeS() {
        return 1f * player.getFrameCount() / 30f;
    }

    @Override
    public void onClick(View v) {
        v.getId();
        Logger.logDebug(TAG, "State = " + state);
        // Picks the action from the current state, so the same button toggles between resume,
        // pause and a fresh start.
        if (state == 0) {
            replay();
        } else if (state == 1) {
            setStatePause();
        } else if (state == 2) {
            startPreview();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a preset, the view is sized to the preset's aspect; preset 8 instead uses fixed dp
        // sizes.
        if (screenSize != -1) {
            SizePresets.Size presetSize = SizePresets.getPresetSize(screenSize);
            if (screenSize == 8) {
                int originWidth = MeasureSpec.getSize(widthMeasureSpec);
                int originHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (height != originHeight) {
                    height = originHeight;
                    width = originWidth;
                }
                // Preset 8 ignores the incoming specs for the stored size: 300 dp wide, and 533 dp
                // tall for a 9:16 ratio (300 / 0.5625 ≈ 533), otherwise square. The specs passed
                // to super are left unchanged.
                width = DensityUtil.dp2px(context, 300);
                height = ratio == 0.5625f ? DensityUtil.dp2px(context, 533) : width;
            } else {
                float sceneSizeRatio = (presetSize.getWidth() * 1.0f) / (presetSize.getHeight());
                int originWidth = MeasureSpec.getSize(widthMeasureSpec);
                int originHeight = MeasureSpec.getSize(heightMeasureSpec);
                float originRatio = (originWidth * 1.0f) / (originHeight);
                // Shrinks whichever side is too long to fit the preset ratio. For example, a
                // 720×1280 preset (0.5625) in a 1080×1200 box has a ratio of 0.9, so the width
                // becomes 1200 × 0.5625 = 675. In a 600×1200 box the ratio is 0.5, so the height
                // becomes 600 / 0.5625 = 1066.
                if (originRatio > sceneSizeRatio) {
                    originWidth = (int) ((float) originHeight * sceneSizeRatio);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(originWidth, MeasureSpec.EXACTLY);
                } else if (originRatio < sceneSizeRatio) {
                    originHeight = (int) ((float) originWidth / sceneSizeRatio);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(originHeight, MeasureSpec.EXACTLY);
                }
                // The stored size changes only when the height differs, and only as a width and
                // height pair.
                if (screenSize != -1) {
                    if (height != originHeight) {
                        height = originHeight;
                        width = originWidth;
                    }
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setPlayerCallBack(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    /**
     * 当选择的比例发生改变的时候会调用该函数
     *
     * @param ratio
     */
    public void setRatio(float ratio) {
        // Keeps the measured width and derives the height from it. For example, width 900 at ratio
        // 0.5625 gives 900 / 0.5625 = 1600, and at ratio 1 gives 900. Nothing changes if the
        // surface has no layout params yet.
        this.ratio = ratio;
        int width2 = width;// 改变SurfaceView的宽高比例
        int height2 = (int) (width2 / ratio);
        Logger.logDebug(TAG, "setRatio : width:" + width2 + " height: " + height2);

        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height2;
            layoutParams.width = width2;
            surfaceView.setLayoutParams(layoutParams);
        }
    }


    public void setScreenSize(int screenSize) {
        this.screenSize = screenSize;
    }

    /**
     * Sets the state before pausing, so an icon post queued here already shows the play image.
     */
    public void setStatePause() {
        state = 0;
        updateIcon();
        pause();
    }

    public void setStateStop(){
        state = 2;
        updateIcon();
        stop();
    }

    public void setVolume(float volume) {
        // Values outside [0, 1], and NaN, are ignored without notice. An accepted value applies to
        // the current player and is kept for the next load().
        if (volume >= 0 && volume <= 1) {
            this.volume = volume;
            if (player != null) {
                player.setVolume(volume);
            }
        }
    }

    public void setWaterPrintType(int type, String text) {
        waterPrintType = type;
        waterPrintText = text;
        // the mark is applied to the player when it is created in load()
    }

    /**
     * 播放过程中的一些事件回调抽象类,给调用者实现
     */
    public static abstract class PlayerCallback {
        /**
         * The methods are empty so subclasses override only what they need. onStop fires both from
         * stop() and when a listener sees the end, and onPlay fires only from restart().
         */
        public void onStart() {

        }

        public void onPlay() {
        }

        public void onPause() {
        }

        public void onStop() {
        }
    }
}
