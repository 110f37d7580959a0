package android;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import com.cokus.wavelibrary.utils.SoundFile;

import java.nio.ShortBuffer;

/**
 * Plays the decoded 16-bit samples of a SoundFile through an AudioTrack, from a position in ms.
 * The completion listener is called on the main thread when the end of the samples is heard.
 */
public class PlaybackController {

    public interface OnPlaybackCompleteListener {
        void onPlaybackComplete();
    }

    private final ShortBuffer samples;
    private final int sampleRate;
    private final int channels;
    /**
     * Counted per channel: the buffer holds numSamples * channels shorts.
     */
    private final int numSamples;
    private final AudioTrack audioTrack;
    private final short[] buffer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Where the next play starts, in samples per channel.
     */
    private int playbackStart;
    private Thread playThread;
    /**
     * Volatile because it is written by the calling threads and read in the writer thread's loops.
     */
    private volatile boolean keepPlaying;
    private OnPlaybackCompleteListener listener;

    public PlaybackController(SoundFile soundFile) {
        samples = soundFile.getSamples();
        sampleRate = soundFile.getSampleRate();
        channels = soundFile.getChannels();
        numSamples = soundFile.getNumSamples();
        // Any channel count other than 1 is played as stereo.
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // At least half a second of sound is buffered.
        int bufferBytes = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT),
                sampleRate * channels);
        // Bytes to shorts. For example, 44100 Hz stereo gives 88200 bytes, which is 44100 shorts,
        // or half a second.
        buffer = new short[bufferBytes / 2];
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, buffer.length * 2, AudioTrack.MODE_STREAM);
    }

    public void setOnCompletionListener(OnPlaybackCompleteListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    /**
     * Plays from the current position; does nothing when already playing.
     */
    public synchronized void play() {
        // At the end there is nothing to play; seekTo must move the position back first.
        if (isPlaying() || playbackStart >= numSamples) {
            return;
        }
        keepPlaying = true;
        // Drops any data still queued from an earlier play.
        audioTrack.flush();
        audioTrack.play();
        // Copied so the thread starts from the position as it was at this call.
        final int start = playbackStart;
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeSamples(start);
            }
        }, "sound-playback");
        playThread.start();
    }

    /**
     * Stops the sound and keeps the position heard so far for the next play.
     */
    public synchronized void pause() {
        // Nothing has been started since the last halt, so the kept position is already right.
        if (playThread == null) {
            return;
        }
        // Read before halt, because flush and stop reset the head position to zero.
        int heard = audioTrack.getPlaybackHeadPosition();
        halt();
        // The head counts frames since this play began, so adding it to the start gives the
        // position heard.
        playbackStart = Math.min(numSamples, playbackStart + heard);
    }

    /**
     * Moves to msec; playback that is running goes on from there.
     */
    public synchronized void seekTo(int msec) {
        // Read before halt, which leaves the track stopped.
        boolean wasPlaying = isPlaying();
        halt();
        // Milliseconds to samples per channel, worked in long so msec * sampleRate cannot
        // overflow. For example, 1500 ms at 44100 Hz gives 66150, clamped to 0..numSamples.
        playbackStart = (int) Math.min(numSamples, Math.max(0, (long) msec * sampleRate / 1000));
        if (wasPlaying) {
            play();
        }
    }

    /**
     * Stops the sound and frees the AudioTrack; the controller cannot play afterwards.
     */
    public synchronized void release() {
        halt();
        // halt has already joined the writer thread, so nothing writes to the track once it is
        // released.
        audioTrack.release();
    }

    public int getCurrentPosition() {
        int position = playbackStart;
        // The head counts only while playing; after a pause, playbackStart already holds the
        // position heard.
        if (isPlaying()) {
            position += audioTrack.getPlaybackHeadPosition();
        }
        // Times 1000 in long: 66150 samples at 44100 Hz gives 1500 ms.
        return (int) ((long) Math.min(position, numSamples) * 1000 / sampleRate);
    }

    private void halt() {
        // Cleared before stopping so the writer thread leaves its loops without reporting
        // completion.
        keepPlaying = false;
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.stop();
        }
        Thread thread = playThread;
        playThread = null;
        // The writer thread is not joined from itself, since a thread joining itself never
        // returns.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Keeps the interrupt status for the caller.
                Thread.currentThread().interrupt();
            }
        }
    }

    private void writeSamples(int start) {
        // The duplicate has its own position, so the shared buffer's position stays untouched.
        ShortBuffer source = samples.duplicate();
        source.position(start * channels);
        // Frames still to be heard, compared with the head, which counts from this play's start.
        int total = numSamples - start;
        while (keepPlaying && source.hasRemaining()) {
            int count = Math.min(buffer.length, source.remaining());
            source.get(buffer, 0, count);
            // A negative result is an error code; the thread ends without reporting completion.
            if (audioTrack.write(buffer, 0, count) < 0) {
                return;
            }
        }
        // Waits until the last written sample has been heard.
        while (keepPlaying && audioTrack.getPlaybackHeadPosition() < total
                && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        // Stopped by halt, so completion is not reported.
        if (!keepPlaying) {
            return;
        }
        keepPlaying = false;
        audioTrack.stop();
        // Left at the end, so play does nothing until seekTo moves the position.
        playbackStart = numSamples;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlaybackComplete();
                }
            }
        });
    }
}
