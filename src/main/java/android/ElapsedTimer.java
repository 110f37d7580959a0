package android;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.FloatRange;

/**
 * A basic timer that can be used to keep track of items that have a float speed factor. For instance, if the system is playing a video at .7x
 * speed; this will make sure the current progress maintains that given speed.
 */
public class ElapsedTimer {
    protected Handler handler;
    protected HandlerThread thread;

    protected ProgressTask task = new ProgressTask();

    protected OnProgressListener listener;
    /**
     * Volatile because stop() and the tick task may run on different threads.
     */
    protected volatile boolean running = false;
    protected int interval = 33;
    protected boolean useThread = false;
    /**
     * Start time for the first tick. Nothing shown assigns it, so it stays 0 unless a subclass
     * sets it.
     */
    protected long startMillis = 0;
    /**
     * Elapsed time from finished sessions; stop() folds sessionMillis into it.
     */
    protected long baseMillis = 0;
    protected long sessionMillis = 0;

    @FloatRange(from = 0)
    protected float speed = 1;

    public ElapsedTimer() {
        this(true);
    }

    public ElapsedTimer(boolean useMain) {
        if (useMain) {
            handler = new Handler();
        } else {
            useThread = true;
        }
    }

    /**
     * Will halt the timer and update the elapsed
     */
    public void stop() {
        // Returning early on a stopped timer keeps stop() from adding sessionMillis into
        // baseMillis twice.
        if (!isRunning()) return;

        // Pending ticks are removed first, so no run() can add time after the session is folded
        // into baseMillis.
        handler.removeCallbacksAndMessages(null);
        if (thread != null) thread.quit();

        // After stop(), getElapsed() still returns the same total, but sessionMillis starts again
        // from zero for the next session.
        baseMillis += sessionMillis;
        sessionMillis = 0;
        running = false;
    }

    /**
     * Will set the speed of the timer. This is used to calculate from system millis.
     */
    public void setSpeed(@FloatRange(from = 0) float speed) {
        // Applies to later ticks only. Time already added to sessionMillis is not recalculated.
        this.speed = speed;
    }

    /**
     * @return Whether or not the timer is currently running
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * @return The total elapsed millis of the timer
     */
    public long getElapsed() {
        return baseMillis + sessionMillis;
    }

    /**
     * The progress task that will call itself as long as the timer is set to running
     */
    public class ProgressTask implements Runnable {
        protected long now = 0;
        /**
         * -1 marks that no tick has happened yet. It is never reset, so a second session measures
         * from the last tick of the first one.
         */
        protected long last = -1;

        protected ProgressTask() {
        }

        /**
         * Schedules the timer to run again in the set interval after running
         */
        public void schedule() {
            handler.postDelayed(task, interval);
        }

        @Override
        public void run() {
            if (last == -1) {
                // we just started, use the start time as the elapsed progress
                last = startMillis;
            }

            now = System.currentTimeMillis();
            // Wall time is scaled by speed. Example: 100 ms passing at speed 0.7 adds 70 ms. The
            // float result is truncated when stored in the long.
            sessionMillis += (now - last) * speed;
            last = now;

            // The next tick is scheduled before the listener runs, so slow listener code does not
            // push back the next tick.
            if (running) {
                schedule();
            }

            if (listener != null) {
                listener.onProgress(baseMillis + sessionMillis);
            }
        }
    }

    /**
     * Listener for when the timer has elapsed progress to report
     */
    public interface OnProgressListener {
        void onProgress(long elapsedMillis);
    }
}
