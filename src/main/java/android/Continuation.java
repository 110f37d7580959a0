/*
 * Step that takes a finished bolts Task and returns the value for the next step; it may throw.
 */
package android;

import bolts.Task;

public interface Continuation<TTaskResult, TContinuationResult> {
  TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
