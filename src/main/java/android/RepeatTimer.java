package android;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;

/**
 * A very basic repeating Timer that will tick at a fixed rate. This can be operated on both the main thread or a background thread.
 */
public class RepeatTimer {
    /**
     * Null until start() on a worker-thread timer; built in the constructor when running on the
     * main thread.
     */
    protected Handler handler;
    protected OnRepeatListener listener;
    protected HandlerThread handlerThread;
    /**
     * Volatile because stop() may be called from a different thread than the one running the tick
     * task.
     */
    protected volatile boolean running = false;
    /**
     * Tick interval in milliseconds; 33 ms gives roughly 30 ticks per second.
     */
    protected int interval = 33;
    protected boolean useThread = false;
    protected RepeatTask task = new RepeatTask();

    public RepeatTimer() {
        this(true);
    }

    /**
     * When main is true, the Handler binds to the calling thread's Looper, so the constructor must
     * run on a Looper thread.
     */
    public RepeatTimer(boolean main) {
        if (main) {
            handler = new Handler();
        } else {
            useThread = true;
        }
    }

    public void start() {
        if (!running) {
            running = true;

            if (useThread) {
                // Each start() creates a fresh HandlerThread because stop() quits the previous
                // one, and a quit looper cannot be reused.
                handlerThread = new HandlerThread("ExoMedia_Repeater_HandlerThread");
                handlerThread.start();

                handler = new Handler(handlerThread.getLooper());
            }

            // kick off the first tick
            task.schedule();
        }
    }

    /**
     * Sets the interval in which the ticks will occur.
     *
     * @param intervalInMs The interval to trigger ticks
     */
    public void setInterval(int intervalInMs) {
        interval = intervalInMs;
    }

    /**
     * Sets the listener to receive ticks through
     *
     * @param listener The listener
     */
    public void setListener(@Nullable OnRepeatListener listener) {
        this.listener = listener;
    }

    /**
     * The timer will stop processing ticks.
     */
    public void stop() {
        // Stopping removes the pending callback so a queued tick cannot resume the loop after a
        // quick restart.
        if (handler != null) handler.removeCallbacks(task);
        if (handlerThread != null) handlerThread.quit();
        running = false;
    }

    /**
     * The runnable that will kick-off the ticks
     */
    public class RepeatTask implements Runnable {
        protected RepeatTask() {
        }

        /**
         * Schedules the task for the next tick
         */
        public void schedule() {
            // The Handler's delay fixes the gap between the end of one tick and the next, so
            // listener time adds drift on top of the interval.
            handler.postDelayed(task, interval);
        }

        /**
         * The task that will propagate the ticks
         */
        @Override
        public void run() {
            // The listener is called before the running check, so a tick that is already running
            // when stop() is called still reaches the listener.
            if (listener != null) {
                listener.onTick();
            }

            if (running) {
                schedule();
            }
        }
    }

    /**
     * Repeat listener for receiving the task ticks
     */
    public interface OnRepeatListener {
        void onTick();
    }
}
