package android;

public interface TopicSource<T> {
    /**
     * The returned Disposable cancels the fetch.
     */
    Disposable fetchTopics(Callback<T> callback);
}
