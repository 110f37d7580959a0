package android;

/**
 * Reacts to the events a TaskHost reports through TargetCallback.
 */
interface TaskRunner {
    /**
     * Called once for each event the TaskHost reports.
     */
    void handleEvent();
}
