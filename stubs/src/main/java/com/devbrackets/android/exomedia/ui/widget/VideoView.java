// Stand-in for ExoMedia VideoView (com.devbrackets.android.exomedia.ui.widget, not served here):
// plays a file through the framework VideoView/MediaPlayer, with a preview image above it.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends RelativeLayout {
    private final android.widget.VideoView video;
    private final ImageView previewImageView;
    private MediaPlayer player;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private int repeatMode;
    private float volume = 1f;
    private ScaleType scaleType;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new android.widget.VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(video, videoParams);
        previewImageView = new ImageView(context);
        addView(previewImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                mp.setLooping(repeatMode != 0);
                mp.setVolume(volume, volume);
                applyScaleType();
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Listeners get a plain Exception whose message carries the MediaPlayer what and
                // extra codes, where ExoMedia passes the exception that ExoPlayer raised.
                return errorListener != null
                        && errorListener.onError(new Exception("MediaPlayer error " + what + ", extra " + extra));
            }
        });
    }

    public void setVideoPath(String path) {
        player = null;
        previewImageView.setVisibility(VISIBLE);
        video.setVideoPath(path);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /** 0 plays once; any other mode repeats the video. */
    public void setRepeatMode(int mode) {
        repeatMode = mode;
        if (player != null) {
            player.setLooping(mode != 0);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        applyScaleType();
    }

    public ImageView getPreviewImageView() {
        return previewImageView;
    }

    public void start() {
        previewImageView.setVisibility(GONE);
        video.start();
    }

    public void pause() {
        video.pause();
    }

    /** Plays again from the beginning. */
    public void restart() {
        video.seekTo(0);
        start();
    }

    public void seekTo(long position) {
        // The position is cast to int for the framework player, so values past Integer.MAX_VALUE
        // milliseconds wrap, whereas ExoMedia seeks with the full long.
        video.seekTo((int) position);
    }

    public boolean isPlaying() {
        return video.isPlaying();
    }

    public long getDuration() {
        return video.getDuration();
    }

    public long getCurrentPosition() {
        return video.getCurrentPosition();
    }

    public void stopPlayback() {
        player = null;
        video.stopPlayback();
    }

    public void release() {
        stopPlayback();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyScaleType();
    }

    /** CENTER_CROP sizes the video to cover this view, keeping its aspect; the overflow is clipped. */
    private void applyScaleType() {
        LayoutParams params = (LayoutParams) video.getLayoutParams();
        int width = LayoutParams.MATCH_PARENT;
        int height = LayoutParams.MATCH_PARENT;
        // CENTER_CROP is the only scale type this stub handles, where ExoMedia offers several;
        // without it the framework VideoView keeps the video fitted inside this view.
        if (scaleType == ScaleType.CENTER_CROP && player != null && getWidth() > 0 && getHeight() > 0
                && player.getVideoWidth() > 0 && player.getVideoHeight() > 0) {
            float scale = Math.max((float) getWidth() / player.getVideoWidth(),
                    (float) getHeight() / player.getVideoHeight());
            width = Math.round(player.getVideoWidth() * scale);
            height = Math.round(player.getVideoHeight() * scale);
        }
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            video.setLayoutParams(params);
        }
    }
}
