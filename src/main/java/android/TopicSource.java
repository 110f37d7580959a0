/*
 * Asynchronous topic fetch; the result reaches the callback and the Disposable cancels it.
 */
package android;

import io.reactivex.disposables.Disposable;

public interface TopicSource<T> {
    Disposable fetchTopics(Callback<T> callback);
}
