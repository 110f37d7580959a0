package android;

public interface PageSource<T> {
    /**
     * The returned Disposable cancels the fetch.
     */
    Disposable fetchPages(Callback<T> callback);
}
