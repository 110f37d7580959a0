package android;

/**
 * A piece of work queued to be carried out later, by TaskRunnable or directly.
 */
interface PendingTask {
    /**
     * Runs on whatever thread calls it; the interface sets no thread of its own.
     */
    void execute();
}
