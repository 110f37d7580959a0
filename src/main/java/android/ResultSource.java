/*
 * Asynchronous result fetch; the value reaches the callback and the Disposable cancels it.
 */
package android;

import io.reactivex.disposables.Disposable;

public interface ResultSource<T> {
    Disposable fetchResults(Callback<T> callback);
}
