/*
 * Asynchronous value fetch; the result reaches the callback and the Disposable cancels it.
 */
package android;

import io.reactivex.disposables.Disposable;

public interface ValueSource<T> {
    Disposable fetchValues(Callback<T> callback);
}
