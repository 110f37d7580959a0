package android;

public interface ResultSource<T> {
    /**
     * The returned Disposable cancels the fetch.
     */
    Disposable fetchResults(Callback<T> callback);
}
