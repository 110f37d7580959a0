/*
 * Asynchronous page fetch; the result reaches the callback and the Disposable cancels it.
 */
package android;

import io.reactivex.disposables.Disposable;

public interface PageSource<T> {
    Disposable fetchPages(Callback<T> callback);
}
