package android;

public interface ItemSource<T> {
    /**
     * The returned Disposable cancels the fetch.
     */
    Disposable fetchItems(Callback<T> callback);
}
