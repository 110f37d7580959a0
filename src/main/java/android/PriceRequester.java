/*
 * Contract for fetching a product's price: it reports through a callback and returns a Disposable
 * for cancelling.
 */
package android;

import io.reactivex.disposables.Disposable;

public interface PriceRequester<T> {
    Disposable requestPrice(String productId, ResultCallback<T> callback);
}
