/*
 * Wraps one native effect-playback handle and drives it through the static Effect calls. The
 * handle comes from PtrManager once, when the lazily created singleton is built. Callers set the
 * source path, title and mute flag first. startPlayback or restart then hands them to
 * Effect.playMM, and restart also passes the cache file chosen in setSource as an output path.
 * Most control calls return early when the handle is not positive and run their Effect call under
 * one lock object. startPlayback starts a thread that polls Effect.isPlaying every 100 ms and
 * calls the finished listener after playback has started and stopped again.
 */
package android;

import android.util.Log;

import com.android.media.handler.Effect;
import com.android.media.handler.PtrManager;

import java.util.Formatter;
import java.util.Locale;

public class AudioEffectPlayer {

    private static final String TAG = "el";
    /**
     * Ten -1 entries, passed unchanged as the last argument of every playMM call here; being
     * static, one array is shared by all of them.
     */
    private static final int[] effectParams = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AudioEffectPlayer instance;
    /**
     * Guards the Effect calls made by getPosition, seekTo, setMuted, restart, startPlayback, stop,
     * pause and resume.
     */
    private final Object lock = new Object();
    /**
     * Assigned once in the constructor; seekTo, restart, startPlayback, stop, pause and resume
     * skip their work when it is <= 0, getPosition when it is < 0.
     */
    private long handle;
    private OnFinishedListener finishedListener;
    private String sourcePath;
    private String outputPath;
    private String sourceTitle;
    private long duration;
    /**
     * Remembered so startPlayback can reapply MuteOn or MuteOff after playMM restarts the handle.
     */
    private boolean muted;

    private AudioEffectPlayer() {
        handle = PtrManager.getInstance().getPtr();
    }

    /**
     * Builds the first effect argument for playMM. mm takes the given string, or stays empty for
     * null, and p1 to p3 are set to -1 only in the non-null case. play passes its e argument here;
     * restart and startPlayback pass sourcePath.
     */
    private Effect.EFFECT buildEffect(String e) {
        Effect.EFFECT effect = new Effect.EFFECT();
        effect.mm = "";
        if (e != null) {
            effect.mm = e;
            effect.p1 = -1;
            effect.p2 = -1;
            effect.p3 = -1;
        }
        return effect;
    }

    public static AudioEffectPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioEffectPlayer.class) {
                if (instance == null)
                    instance = new AudioEffectPlayer();
            }
        }
        return instance;
    }

    /**
     * Second effect argument for playMM, with only mm set, to an empty string.
     */
    private Effect.EFFECT newEmptyEffect() {
        Effect.EFFECT effect = new Effect.EFFECT();
        effect.mm = "";
        return effect;
    }

    /**
     * Returns 0 for a negative handle; otherwise reads the position under lock, which formatTime
     * treats as milliseconds.
     */
    public int getPosition() {
        if (handle < 0) {
            return 0;
        }
        synchronized (lock) {
            return Effect.getPosition(handle);
        }
    }

    /**
     * Stops and pauses the handle, then starts path with effect e. It turns mute on and caches,
     * logs and returns the length from Effect.getLength. This method neither checks handle nor
     * takes lock.
     */
    public long play(String path, String e) {
        Effect.stop(handle);
        Effect.pause(handle);
        Effect.playMM(handle, buildEffect(e), newEmptyEffect(), "", path, "", effectParams);
        // Mute goes on here whatever muted holds; the flag is applied only by setMuted and
        // startPlayback.
        Effect.getInstance().MuteOn(handle);
        duration = Effect.getLength(handle);
        Text2VideoLog.writeLogLine(TAG, "duration = " + duration);
        return duration;
    }

    public void seekTo(int msec) {
        if (handle <= 0) {
            return;
        }
        synchronized (lock) {
            Effect.setPosition(handle, msec);
        }
    }

    public void setFinishedListener(OnFinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    // 原画音音乐的播放名称
    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    /**
     * Stores the flag for later startPlayback calls and applies it to the handle right away.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        synchronized (lock) {
            if (muted) {
                Effect.getInstance().MuteOn(handle);
            } else {
                Effect.getInstance().MuteOff(handle);
            }
        }
    }

    public String getPositionText() {
        return formatTime(getPosition());
    }

    /**
     * Truncates to whole seconds, then splits them into hours, minutes and seconds; hours appear
     * only when nonzero. Example: 3,725,000 ms is 3725 s, which is 1 h, 2 min and 5 s, giving
     * 01:02:05, while 65,400 ms gives 01:05.
     */
    public String formatTime(int milli) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        final int totalSeconds = milli / 1000;
        final int seconds = totalSeconds % 60;
        final int minutes = (totalSeconds / 60) % 60;
        final int hours = totalSeconds / 3600;
        return (hours > 0 ?
                formatter.format("%02d:%02d:%02d", hours, minutes, seconds)
                : formatter.format("%02d:%02d", minutes, seconds)).toString();
    }

    /**
     * Also fixes outputPath to changevoi.wav in the temp folder under the app cache, which restart
     * passes to playMM.
     */
    public void setSource(String sourcePath) {
        this.sourcePath = sourcePath;
        this.outputPath = AppHolder.getApplication().getCacheDir() + "/temp/changevoi.wav";
    }

    public String getOutputPath() {
        return outputPath;
    }

    /**
     * Returns the length cached by the last play call, or 0 before any.
     */
    public long getDuration() {
        Text2VideoLog.writeLogLine(TAG, "mDuration = " + duration);
        return duration;
    }

    public int getGain() {
        return 0;
    }

    // 重新播放，并将结果写入 outputPath
    public void restart() {
        if (handle <= 0) {
            return;
        }
        synchronized (lock) {
            // Same stop, resume and playMM sequence as startPlayback, except that outputPath fills
            // the fourth argument where startPlayback passes an empty string.
            Effect.stop(handle);
            Effect.resume(handle);
            Effect.playMM(handle, buildEffect(sourcePath), newEmptyEffect(), outputPath, sourceTitle, "", effectParams);
        }
    }

    /**
     * Restarts the source with the current title, reapplies the stored mute flag, then watches the
     * playback from a new thread.
     */
    public void startPlayback() {
        if (handle <= 0) {
            return;
        }
        synchronized (lock) {
            Effect.stop(handle);
            Effect.resume(handle);
            Effect.playMM(handle, buildEffect(sourcePath), newEmptyEffect(), "", sourceTitle, "", effectParams);
            if(muted){
                Effect.getInstance().MuteOn(handle);
            }else {
                Effect.getInstance().MuteOff(handle);
            }
        }
        // A new thread is started on every call. The listener runs on that thread, not the
        // caller's, and only after isPlaying has been seen true and then false in 100 ms steps.
        // Any exception, interruption included, is logged instead of reaching the listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Text2VideoLog.writeLogLine(TAG, "wait start playing");
                    while (!Effect.isPlaying(handle)) {
                        Thread.sleep(100);
                    }
                    Text2VideoLog.writeLogLine(TAG, "start playing");
                    while (Effect.isPlaying(handle)) {
                        Thread.sleep(100);
                    }
                    // Reads the field at the moment playback ends, so a listener set or cleared
                    // while playing takes effect.
                    if (finishedListener != null) {
                        finishedListener.onFinished();
                    }
                } catch (Exception e) {
                    Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
                }
            }
        }).start();
    }

    /**
     * stop, pause and resume each forward to Effect under lock when handle is positive, and
     * otherwise do nothing.
     */
    public void stop() {
        if (handle <= 0) {
            return;
        }
        synchronized (lock) {
            Effect.stop(handle);
        }
    }

    public void pause() {
        if (handle <= 0) {
            return;
        }
        synchronized (lock) {
            Effect.pause(handle);
        }
    }

    public void resume() {
        if (handle <= 0) {
            return;
        }
        synchronized (lock) {
            Effect.resume(handle);
        }
    }

    /**
     * Called from startPlayback's watcher thread once the handle stops playing.
     */
    public interface OnFinishedListener {
        void onFinished();
    }

}
