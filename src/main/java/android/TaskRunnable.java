/*
 * Adapts a PendingTask to Runnable, so run calls the task's execute.
 */
package android;

final class TaskRunnable implements Runnable {

    final PendingTask task;

    TaskRunnable(PendingTask task) {
        this.task = task;
    }

    public final void run() {
        this.task.execute();
    }
}
