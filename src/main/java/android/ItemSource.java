/*
 * Asynchronous item fetch; the result reaches the callback and the Disposable cancels it.
 */
package android;

import io.reactivex.disposables.Disposable;

public interface ItemSource<T> {
    Disposable fetchItems(Callback<T> callback);
}
