/*
 * Generic contract for sending feedback text and contact to a callback.
 */
package android;

import io.reactivex.disposables.Disposable;

public interface FeedbackService<T> {

    public Disposable submitFeedback(String content, String contact, final ResultCallback<T>
            callback);
}
