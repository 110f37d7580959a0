/*
 * Callback that receives either a typed result on success or an error message.
 */
package android;

public interface ResultCallback<T> {
    void onSuccess(final T result);

    void onError(final String message);
}
