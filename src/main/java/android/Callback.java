/*
 * Receives an asynchronous result: data on success, an error message on failure.
 */
package android;

/**
 * 回调
 */
public interface Callback<T> {
    void onSuccess(T data);

    void onFailure(String error);
}
