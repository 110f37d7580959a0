/*
 * Adapts TaskHost.TaskListener to TaskRunner, forwarding each onEvent to the runner's handleEvent.
 */
package android;

final class TargetCallback
        implements TaskHost.TaskListener {
    TargetCallback(TaskRunner taskRunner) {
        this.target = taskRunner;
    }

    @Override
    public final void onEvent() {
        this.target.handleEvent();
    }

    final TaskRunner target;
}
