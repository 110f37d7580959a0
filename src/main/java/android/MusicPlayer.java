/*
 * Wraps an Android MediaPlayer to play one audio file from a start offset. Volume and mute are
 * kept as state and applied again after each start, seek or resume. setSource only records the
 * path and offset, and play prepares the source synchronously, seeks to the offset and starts.
 * release stops and frees the player and sets it to null, after which play and resume build a new
 * one.
 */
package android;

import android.media.MediaPlayer;

import java.io.IOException;

public class MusicPlayer {

    private MediaPlayer player;
    private String dataPath;
    /**
     * Held in milliseconds, while setSource takes seconds, so 12 becomes 12000.
     */
    private int startMs = 0;
    private int durationMs = 0;
    private float volume = 1.0f;
    private boolean muted = false;

    public MusicPlayer() {
        player = new MediaPlayer();
        player.setVolume(volume, volume);
        muted = false;
    }

    public void seekTo(int ms) {
        if (player != null) {
            int duration = player.getDuration();
            // The target wraps around the track length: start 12000 plus ms 5000 on a 10000 ms
            // track seeks to 7000. A zero duration skips the seek.
            if (duration != 0)
                player.seekTo((startMs + ms) % duration);
            applyVolume();
        }
    }

    private void applyVolume() {
        if (muted)
            player.setVolume(0.0f, 0.0f);
        else
            player.setVolume(volume, volume);
    }

    private void prepareSource() {
        if (player != null) {
            try {
                // reset returns the player to idle, so a new data source can be set even after an
                // earlier prepare.
                player.reset();
                player.setDataSource(dataPath);
                // prepare blocks until the file is ready. Failures are only printed, which leaves
                // the player unprepared.
                player.prepare();
                durationMs = player.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void setSource(String path, int start) {
        this.startMs = start * 1000;
        this.dataPath = path;
    }

    public int getStartMs() {
        return startMs;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setVolume(float v) {
        this.volume = v;
        if (player != null) {
            try {
                player.setVolume(v, v);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Returns false when there is no player or setting the volume throws. The mute flag is stored
     * either way, so a player built later picks it up.
     */
    public boolean setMuted(boolean m) {
        muted = m;
        if (player == null)
            return false;
        try {
            float v = muted ? 0.0f : this.volume;
            player.setVolume(v, v);
        } catch (Exception e) {

            return false;
        }
        return true;
    }


    public void play() {
        if (player == null) {
            player = new MediaPlayer();
            if (muted)
                player.setVolume(0.0f, 0.0f);
            else
                player.setVolume(volume, volume);
        }

        if (player.isPlaying())
            return;
        // The source is prepared again on every play, so playback restarts from the offset instead
        // of continuing.
        prepareSource();

        try {
            // seekTo also applies the volume again.
            if (startMs > 0)
                seekTo(0);
            player.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }

        MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        };

        player.setOnCompletionListener(completionListener);
        applyVolume();
    }

    public void pause() {
        try {
            if (player == null || !player.isPlaying())
                return;
            player.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        if (player == null) {
            player = new MediaPlayer();
            // A player rebuilt here clears the mute flag and does not seek to the start offset.
            muted = false;
            prepareSource();
        }
        if (player.isPlaying())
            return;

        try {
            player.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }

        applyVolume();
    }

    public void release() {

        if (player != null) {
            try {
                // stop throws IllegalStateException in some player states; the finally block still
                // drops the reference.
                player.stop();
                player.release();
            } catch (IllegalStateException e) {
            } finally {
                player = null;
            }
        }

    }


}
