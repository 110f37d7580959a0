/*
 * Wraps one native player handle obtained from PtrManager and drives it through Effect, which
 * plays a voice file with an effect and optional background music. Every native call is made while
 * holding lock, and most methods that reach the player skip the call when the handle is not
 * positive. start begins playback and spawns a thread that waits for playback to finish and then
 * calls stop. A session counter keeps a thread from an earlier start from stopping a later one.
 */
package android;

import android.text.TextUtils;

import com.android.media.handler.Effect;
import com.android.media.handler.EffectUtils;
import com.android.media.handler.PtrManager;

public class FmodManager
{
    /**
     * Ten -1 entries, passed unchanged as the band array to every playMM call.
     */
    public static final int[] emptyEqBands = new int[] { -1 , -1 ,-1 ,-1 ,-1 ,-1 ,-1 ,-1 ,-1 ,-1 };
    /**
     * Read once in the constructor; a value of zero or below turns most methods into no-ops.
     */
    private long fmodPtr;
    private final Object lock = new Object();
    private Thread playbackThread;
    private float gainLevel = 0.6f;
    private String bgmPath = "";
    private float bgmVolume = 4, volume = 3.5f;
    /**
     * Incremented by each start while holding lock; a playback thread compares its own copy with
     * it to tell whether a newer start has happened.
     */
    private int sessionId;

    public  FmodManager() {
        synchronized (lock) {
            fmodPtr = PtrManager.getInstance().getPtr();
        }
    }

    public int getPosition() {
        if (fmodPtr <= 0)
            return 0;
        synchronized (lock) {
            return Effect.getInstance().getPosition(fmodPtr);
        }
    }

    /**
     * Measures the length by loading the configured effect and voice file with no background
     * music, reading the length, then stopping. Whatever this player had is paused and stopped as
     * a result.
     */
    public int getAudioLength(CartoonConfig config) {
        int audioLength = -1;
        synchronized (lock) {
            Effect.pause(fmodPtr);
            Effect.playMM(fmodPtr,
                    EffectUtils.getHadMmEffect(config.getEffectName()),
                    EffectUtils.getNoMmEffect(),
                    "",
                    config.getAudioPath(),
                    "",
                    emptyEqBands
            );
            audioLength = Effect.getLength(fmodPtr);
            Effect.stop(fmodPtr);
        } return  audioLength;
    }

    public void setBgmVolume(float amount) {
        bgmVolume = amount;
    }

    /**
     * The values are stored even when the handle is invalid, so start can apply them later. The
     * background volume is sent only after start has recorded a non-empty background path.
     */
    public void setVolumes(float volume, float bgmVolume) {
        this.volume = volume;
        this.bgmVolume = bgmVolume;
        if (fmodPtr <= 0)
            return;
        synchronized (lock) {
            if (!this.bgmPath.isEmpty())
                Effect.setBgmVolume(fmodPtr, bgmVolume);
            Effect.setVolume(fmodPtr, volume);

        }
    }

    public void setPosition(int pos) {
        if (fmodPtr <= 0)
            return;
        synchronized (lock) {
            Effect.getInstance().setPosition(fmodPtr, pos);
        }
    }

    public boolean start(CartoonConfig config, boolean preview) {
        String resourceDir = config.getResourceDir();
        CartoonLog.log("start this = " + this);
        CartoonLog.log("mFmodPtr = " + fmodPtr);
        // Remembered so that setVolumes knows whether a background track is present.
        this.bgmPath = config.getBgmPath();
        CartoonLog.log("bgmPath = " + this.bgmPath);
        final int session;
        synchronized(lock) {
            // Taking the new session number inside the lock ties it to this play request.
            session = ++sessionId;
            // Stops any current playback and applies the volumes before playMM and again after it
            // succeeds. A non-zero playMM result returns false, and the watcher thread is never
            // created.
            Effect.stop(fmodPtr);
            Effect.setVolume(fmodPtr, volume);
                Effect.setBgmVolume(fmodPtr, bgmVolume);
            Effect.resume(fmodPtr);
            // The resource directory is passed only in preview mode; otherwise an empty string is
            // passed.
            int result = Effect.playMM(fmodPtr,
                    EffectUtils.getHadMmEffect(config.getEffectName()),
                    EffectUtils.getNoMmEffect(),
                    preview ? config.getResourceDir() : "",
                    config.getAudioPath(),
                    this.bgmPath,
                    emptyEqBands
            );
            if (result != 0) return false;

            Effect.setVolume(fmodPtr, volume);
                Effect.setBgmVolume(fmodPtr, bgmVolume);
        }
        playbackThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final long ptr = fmodPtr;
                try {
                    CartoonLog.log("fmodManager ptr==" + ptr + " " +fmodPtr);
                    // With no resource directory, the thread first waits, polling every 200 ms,
                    // for playback to start; otherwise it goes straight to waiting for playback to
                    // end.
                    if (TextUtils.isEmpty(resourceDir))
                        while (ptr > 0 && ptr == fmodPtr && !isPlaying())
                            Thread.sleep(200);

                    CartoonLog.log("start playing");
                    while (ptr > 0 && ptr == fmodPtr && isPlaying())
                        Thread.sleep(200);

                    CartoonLog.log("nice 2");
                    synchronized (lock) {
                        // Stops only if the same player and session are still current, so a
                        // restarted session is not cut off.
                        if (ptr == fmodPtr && session == sessionId) {
                            stop();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        playbackThread.start();

        return true;
    }

    /**
     * Interrupts the last playback thread so its sleep ends without a second stop, then stops the
     * player while holding lock.
     */
    public void stop() {
        if (playbackThread != null)
            playbackThread.interrupt();
        synchronized (lock) {
            if (fmodPtr > 0) {
                Effect.stop(fmodPtr);
            }
        }
    }
    public void setVolume(float volume) {
        this.volume = volume;
    }

    /**
     * Returns 0 when the handle is invalid; otherwise returns the value of Effect.getAmplifide.
     */
    public int getAmplitude() {
        if(fmodPtr <= 0) return 0;

        synchronized (lock) {
            return Effect.getInstance().getAmplifide(fmodPtr);
        }
    }

    public long getPtr() {
        return fmodPtr;
    }

    public void pause() {
        if (fmodPtr <= 0)
            return;
        synchronized(lock) {
            Effect.getInstance().pause(fmodPtr);
        }
    }

    public void resume() {
        if (fmodPtr <= 0)
            return;

        synchronized (lock) {
            Effect.getInstance().resume(fmodPtr);
        }
    }

    public boolean isPlaying() {
        if (fmodPtr <= 0)
            return false;
        synchronized (lock) {
            return Effect.getInstance().isPlaying(fmodPtr);
        }
    }
}
